/*
 * Formats and parses dates with a new SimpleDateFormat on each call. Also checks whether a
 * timestamp falls on the current calendar day in the device's default time zone.
 */
package cn.zenrevik.piano.common.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * <p>日期工具类</p>
 *
 */

public class DateUtil {

    /**
     * 时间格式化
     */
    public static String formatTime(long timeInMilliseconds, String pattern) {
        // A zero or negative time, or a null or empty pattern, gives an empty string instead of a
        // formatted date near the epoch.
        if (timeInMilliseconds <= 0 || TextUtils.isEmpty(pattern)) {
            return "";
        }

        Date date = new Date(timeInMilliseconds);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);

        return simpleDateFormat.format(date);
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    public static Date parseDate(String source, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        // Stays null when parsing fails, because the exception is only printed, so callers must
        // check the result for null.
        Date date = null;
        try {
            date = dateFormat.parse(source);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static boolean isToday(long timeStamp) {
        boolean isToday = false;
        // Negative timestamps are never reported as today.
        if (timeStamp >= 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeStamp);
            Calendar today = Calendar.getInstance();
            today.setTimeInMillis(System.currentTimeMillis());

            // Compares the year, month and day-of-month fields rather than elapsed time, so 23:59
            // yesterday and 00:01 today count as different days although they are two minutes
            // apart.
            if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                    && calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                    && calendar.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)) {
                isToday = true;
            }

        }

        return isToday;
    }
}
