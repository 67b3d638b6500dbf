/*
 * Parcelable bean for one past homework entry, with helpers that turn raw codes and timestamps
 * into Chinese labels and dates. The date is stored in seconds, and every date helper goes through
 * getDate, which converts it to milliseconds. The Parcel writes and reads the raw fields in one
 * fixed order.
 */
package cn.zenrevik.piano.request.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.zenrevik.piano.common.util.DateUtil;

import java.util.Calendar;

public class HistoryHomework implements Parcelable {
    private long date;
    private String name;// 作业名称
    private String sectionid;// 作业段落id
    private String type; // 乐曲的左右手设置
    private String ask;//乐曲要求
    private String mode;// 乐曲模式：1.识谱模式，2.节奏跟弹，3.考级评测
    private String number;
    public String getMode() {
        return mode;
    }
    public void setMode(String mode) {
        this.mode = mode;
    }
    /**
     * "1", "2" and "3" map to the three mode labels; any other value gives an empty string.
     */
    public String getModeDesc() {
        return mode.equals("1") ? "识谱模式" : mode.equals("2") ? "节奏跟弹" : mode.equals("3") ? "考级评测" : "";
    }
    public String getNumber() {
        return number;
    }
    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Scales the stored seconds to milliseconds, so 1,600 becomes 1,600,000; use this, not the
     * field, for Calendar or DateUtil.
     */
    public long getDate() {
        return date * 1000;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSectionid() {
        return sectionid;
    }

    /**
     * Shows a comma list as first-last: "3,4,5" gives "3-5", "7" stays "7", and "3," gives "3-3"
     * because split drops trailing empty parts.
     */
    public String getFormatSectionid() {
        if (sectionid.contains(",")) {
            String[] split = sectionid.split(",");
            return split[0] + "-" + split[split.length - 1];
        } else
            return sectionid;
    }

    public void setSectionid(String sectionid) {
        this.sectionid = sectionid;
    }

    public String getType() {
        return type;
    }

    /**
     * "1" is left hand and "2" is right hand; "3", any other value and null all mean both hands,
     * since TextUtils.equals accepts null.
     */
    public String getTypeDesc() {
        return TextUtils.equals(type, "3") ? "双手" : (TextUtils.equals(type, "1") ? "左手" : (TextUtils.equals(type, "2") ? "右手" : "双手"));
    }


    public void setType(String type) {
        this.type = type;
    }

    public String getAsk() {
        return ask;
    }

    public void setAsk(String ask) {
        this.ask = ask;
    }

    public String getFormatDate() {
        return DateUtil.isToday(getDate()) ? "今天" : DateUtil.formatTime(getDate(), "yyyy年MM月dd日");
    }

    /**
     * 是否是同一天
     */
    public boolean isSameDay(HistoryHomework nextData) {
        // A null partner or a negative time means no match; the sign check is made on
        // milliseconds, which keep the sign of the stored seconds.
        if (nextData == null || getDate() < 0 || nextData.getDate() < 0) {
            return false;
        }

        // Both Calendars use the default time zone, so the day boundary is local midnight.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(getDate());
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(nextData.getDate());

        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
                && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }


    public HistoryHomework() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly; a new field has to go at
        // the same place in both.
        dest.writeLong(this.date);
        dest.writeString(this.name);
        dest.writeString(this.sectionid);
        dest.writeString(this.type);
        dest.writeString(this.ask);
        dest.writeString(this.mode);
        dest.writeString(this.number);
    }

    protected HistoryHomework(Parcel in) {
        this.date = in.readLong();
        this.name = in.readString();
        this.sectionid = in.readString();
        this.type = in.readString();
        this.ask = in.readString();
        this.mode = in.readString();
        this.number = in.readString();
    }

    public static final Parcelable.Creator<HistoryHomework> CREATOR = new Parcelable.Creator<HistoryHomework>() {
        @Override
        public HistoryHomework createFromParcel(Parcel source) {
            return new HistoryHomework(source);
        }

        @Override
        public HistoryHomework[] newArray(int size) {
            return new HistoryHomework[size];
        }
    };
}
