/*
 * A Parcelable score entry holding id, name and file address, passed whole between screens.
 * getLocalSavePath derives where its downloaded score is kept from the id and the address's
 * extension.
 */
package cn.zenrevik.piano.common.request.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.zenrevik.piano.common.util.PianoPaths;

/**
 * 乐曲
 */
public class Music implements Parcelable {
    private String id;
    private String name;
    private String fileurl;// 曲谱文件地址

    public Music() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFileurl() {
        return fileurl;
    }

    /**
     * 曲谱下载后的本地路径：以乐曲id命名，保留文件地址的扩展名
     */
    public String getLocalSavePath() {
        String ext = "";
        // An extension is taken only when the last dot comes after the last slash. Example: id
        // "42" and "files/score.xml" give "42.xml"; "files.v2/score" has no dot after the slash,
        // so it gives "42"; a null address also gives "42".
        if (fileurl != null && fileurl.lastIndexOf('.') > fileurl.lastIndexOf('/')) {
            ext = fileurl.substring(fileurl.lastIndexOf('.'));
        }
        return PianoPaths.getDownloadFilePath(id + ext);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor below, or fields get
        // swapped.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.fileurl);
    }

    protected Music(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.fileurl = in.readString();
    }

    /**
     * Required by Parcelable for Intents and Bundles to rebuild the object.
     */
    public static final Parcelable.Creator<Music> CREATOR = new Parcelable.Creator<Music>() {
        @Override
        public Music createFromParcel(Parcel source) {
            return new Music(source);
        }

        @Override
        public Music[] newArray(int size) {
            return new Music[size];
        }
    };
}
