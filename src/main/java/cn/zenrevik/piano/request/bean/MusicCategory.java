/*
 * Carries a category through a Parcel. writeToParcel writes id, name and the book list in that
 * order. The protected Parcel constructor reads them back in the same order, and CREATOR uses that
 * constructor to rebuild an instance or an array.
 */
package cn.zenrevik.piano.request.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.zenrevik.piano.common.request.bean.MusicBook;

import java.util.List;

/**
 * 乐谱分类及其中的乐谱书，id 为空时是推荐分类
 */
public class MusicCategory implements Parcelable {
    private String id;
    private String name;
    private List<MusicBook> list;

    public MusicCategory() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<MusicBook> getList() {
        return list;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in the Parcel constructor; swapping id and
        // name would swap them on the other side.
        dest.writeString(this.id);
        dest.writeString(this.name);
        // A null list is written as a -1 count, and createTypedArrayList turns that back into
        // null, so null survives the round trip.
        dest.writeTypedList(this.list);
    }

    protected MusicCategory(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        // Needs MusicBook.CREATOR so each element is rebuilt with its own type.
        this.list = in.createTypedArrayList(MusicBook.CREATOR);
    }

    public static final Parcelable.Creator<MusicCategory> CREATOR = new Parcelable.Creator<MusicCategory>() {
        @Override
        public MusicCategory createFromParcel(Parcel source) {
            return new MusicCategory(source);
        }

        @Override
        public MusicCategory[] newArray(int size) {
            return new MusicCategory[size];
        }
    };
}
