/*
 * A Parcelable book entry with id, name and cover address, sent between screens by parcelling its
 * three strings.
 */
package cn.zenrevik.piano.common.request.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 乐谱书
 */
public class MusicBook implements Parcelable {
    private String id;
    private String name;
    private String icon;// 封面地址

    public MusicBook() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor, which restores the
        // fields in the same sequence.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.icon);
    }

    protected MusicBook(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.icon = in.readString();
    }

    /**
     * Used by Parcel and Bundle to rebuild instances; newArray backs arrays of them.
     */
    public static final Parcelable.Creator<MusicBook> CREATOR = new Parcelable.Creator<MusicBook>() {
        @Override
        public MusicBook createFromParcel(Parcel source) {
            return new MusicBook(source);
        }

        @Override
        public MusicBook[] newArray(int size) {
            return new MusicBook[size];
        }
    };
}
