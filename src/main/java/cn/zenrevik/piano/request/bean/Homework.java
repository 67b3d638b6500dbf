/*
 * Bean for one submitted homework, with helpers that label its submit time, test whether it has
 * been reviewed and group entries by day.
 */
package cn.zenrevik.piano.request.bean;

import cn.zenrevik.piano.common.util.DateUtil;

import java.util.Calendar;

public class Homework {
    /**
     * Returned as stored, unlike subtime, which getSubtime scales from seconds to milliseconds.
     */
    private long date;
    private long subtime;//作业的提交日期
    private int homeworkid; //作业id
    private String name; //作业名称
    private int status;//作业批阅情况：2已批阅

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getSubtime() {
        return subtime * 1000;
    }

    /**
     * A submission from today shows as the word for today, and any other as year-month-day, both
     * taken from the scaled submit time.
     */
    public String getFormatSubtime() {
        return DateUtil.isToday(getSubtime()) ? "今天" : DateUtil.formatTime(getSubtime(), "yyyy年MM月dd日");
    }

    public void setSubtime(long subtime) {
        this.subtime = subtime;
    }

    public int getHomeworkid() {
        return homeworkid;
    }

    public void setHomeworkid(int homeworkid) {
        this.homeworkid = homeworkid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Only status 2 counts as reviewed; every other value returns false.
     */
    public boolean isCorrected() {
        return status == 2;
    }

    /**
     * 是否是同一天
     */
    public boolean isSameDay(Homework nextData) {
        // Days are compared by submit time, not by date. A null partner or a negative time gives
        // false, and the Calendars use the default time zone.
        if (nextData == null || getSubtime() < 0 || nextData.getSubtime() < 0) {
            return false;
        }

        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(getSubtime());
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(nextData.getSubtime());

        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
                && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }

}
