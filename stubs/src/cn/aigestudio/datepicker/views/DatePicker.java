// Stand-in for the DatePicker library's multi-date picker (cn.aigestudio.datepicker, not served): a
// month title, a grid of the month's days that toggle when tapped, and a confirm button that hands the
// picked days ("yyyy-MM-dd", in order) to the listener. Festival and holiday names are only kept as
// switches: no such data ships here.
package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.aigestudio.datepicker.bizs.themes.DPBaseTheme;
import cn.aigestudio.datepicker.bizs.themes.DPTManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

public class DatePicker extends LinearLayout {
    public interface OnDateSelectedListener {
        void onDateSelected(List<String> date);
    }

    private final TextView title;
    private final GridLayout days;
    private final TreeSet<String> selected = new TreeSet<>();
    private OnDateSelectedListener listener;
    /**
     * Both flags are stored by their setters, but nothing in this stub reads them, so no festival
     * or holiday names are drawn either way, unlike the library's DatePicker, which shows or hides
     * those names in its day cells.
     */
    private boolean festivalDisplay = true;
    private boolean holidayDisplay = true;

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.WHITE);
        title.setPadding(0, 24, 0, 24);
        addView(title);
        days = new GridLayout(context);
        days.setColumnCount(7);
        addView(days);
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDateSelected(new ArrayList<>(selected));
            }
        });
        addView(confirm);
    }

    /** Shows the given month (1..12) of the given year. */
    public void setDate(int year, int month) {
        DPBaseTheme theme = DPTManager.getInstance().theme();
        title.setText(year + "年" + month + "月");
        title.setBackgroundColor(theme.colorTitleBG());
        days.removeAllViews();
        selected.clear();
        for (String week : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            days.addView(cell(week, theme.colorG()));
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        for (int i = Calendar.SUNDAY; i < calendar.get(Calendar.DAY_OF_WEEK); i++) {
            days.addView(cell("", 0));
        }
        Calendar today = Calendar.getInstance();
        int count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= count; day++) {
            calendar.set(Calendar.DAY_OF_MONTH, day);
            int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
            boolean weekend = weekDay == Calendar.SUNDAY || weekDay == Calendar.SATURDAY;
            boolean isToday = calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                    && calendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
            TextView cell = cell(String.valueOf(day), weekend ? theme.colorWeekend() : theme.colorG());
            int background = isToday ? theme.colorToday() : Color.TRANSPARENT;
            cell.setBackgroundColor(background);
            String date = String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
            cell.setOnClickListener(v -> {
                if (selected.remove(date)) {
                    cell.setTextColor(weekend ? theme.colorWeekend() : theme.colorG());
                    cell.setBackgroundColor(background);
                } else {
                    selected.add(date);
                    cell.setTextColor(theme.colorSelectedText());
                    cell.setBackgroundColor(theme.colorBGCircle());
                }
            });
            days.addView(cell);
        }
    }

    private TextView cell(String text, int color) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setTextColor(color);
        cell.setGravity(Gravity.CENTER);
        cell.setMinWidth(96);
        cell.setPadding(0, 16, 0, 16);
        return cell;
    }

    public void setFestivalDisplay(boolean display) {
        festivalDisplay = display;
    }

    public void setHolidayDisplay(boolean display) {
        holidayDisplay = display;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }
}
