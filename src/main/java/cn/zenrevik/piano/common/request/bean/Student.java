/*
 * A Parcelable student with id, nickname, avatar address and count of homework not yet checked;
 * unlike the other beans it has setters, so screens can change it in place, for example lowering
 * the count. The parcel stores three strings and then the int.
 */
package cn.zenrevik.piano.common.request.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 学生
 */
public class Student implements Parcelable {
    private String id;
    private String nickname;
    private String icon;// 头像地址
    private int nochecknum;// 未批阅的作业数

    public Student() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getNochecknum() {
        return nochecknum;
    }

    public void setNochecknum(int nochecknum) {
        this.nochecknum = nochecknum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Three strings and then the int; the Parcel constructor must read in exactly this order,
        // or the count is read from the wrong position.
        dest.writeString(this.id);
        dest.writeString(this.nickname);
        dest.writeString(this.icon);
        dest.writeInt(this.nochecknum);
    }

    protected Student(Parcel in) {
        this.id = in.readString();
        this.nickname = in.readString();
        this.icon = in.readString();
        this.nochecknum = in.readInt();
    }

    /**
     * Lets a Student travel in an Intent or Bundle and come back as a new instance.
     */
    public static final Parcelable.Creator<Student> CREATOR = new Parcelable.Creator<Student>() {
        @Override
        public Student createFromParcel(Parcel source) {
            return new Student(source);
        }

        @Override
        public Student[] newArray(int size) {
            return new Student[size];
        }
    };
}
