/*
 * Wraps a DatePicker in a MaterialDialog that opens on the current month with festival and holiday
 * marks hidden. When the picker reports dates, it closes, parses them, and passes them to a
 * listener registered through setOnDatesSelectedListener. create installs a custom colour theme
 * before it builds the dialog.
 */
package cn.zenrevik.piano.music.homework;

import android.content.Context;
import android.graphics.Color;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.aigestudio.datepicker.bizs.themes.DPBaseTheme;
import cn.aigestudio.datepicker.bizs.themes.DPTManager;
import cn.aigestudio.datepicker.views.DatePicker;
import cn.zenrevik.piano.common.App;
import cn.zenrevik.piano.common.util.DateUtil;
import cn.zenrevik.piano.common.util.EmptyUtil;
import cn.zenrevik.piano.teacher.R;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DatePickerDialog extends MaterialDialog {
    @BindView(R.id.date_picker)
    DatePicker mDatePicker;

    private OnDatesSelectedListener listener;

    public DatePickerDialog(MaterialDialog.Builder builder) {
        super(builder);
        // The bound fields stay null until this runs, so it comes before the first use of
        // mDatePicker.
        ButterKnife.bind(this, getCustomView());
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so one is added to give the picker a month from 1 to
        // 12.
        mDatePicker.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        mDatePicker.setFestivalDisplay(false);
        mDatePicker.setHolidayDisplay(false);
        mDatePicker.setOnDateSelectedListener(this::handleDateSelection);
    }

    /**
     * The dialog closes first. Each "yyyy-MM-dd" string is parsed into a Date, and the listener is
     * called only when one is set and the parsed list is not empty.
     */
    void handleDateSelection(List<String> dates) {
        dismiss();
        List<Date> selected = new ArrayList<>();
        for (String dateStr : dates) {
            selected.add(DateUtil.parseDate(dateStr, "yyyy-MM-dd"));
        }
        if (listener != null && EmptyUtil.isNotEmpty(selected)) {
            listener.onDatesSelected(selected);
        }
    }

    public static DatePickerDialog create(Context context) {
        // Sets the theme on the shared manager before the builder inflates the layout that holds
        // the picker.
        DPTManager.getInstance().initCalendar(new DPCTheme());
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.customView(R.layout.dialog_date_picker, false);
        return new DatePickerDialog(builder);
    }

    public void setOnDatesSelectedListener(OnDatesSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnDatesSelectedListener {
        void onDatesSelected(List<Date> dates);
    }

    /**
     * Sets the colours for the title background, weekends, today, selected text and the selection
     * circle, and keeps the rest of the base theme.
     */
    static class DPCTheme extends DPBaseTheme {
        @Override
        public int colorTitleBG() {
            return App.getInstance().getResources().getColor(R.color.colorAccent);
        }

        @Override
        public int colorWeekend() {
            return colorG();
        }

        @Override
        public int colorToday() {
            return 0xFFE7DED9;
        }

        @Override
        public int colorSelectedText() {
            return Color.WHITE;
        }

        @Override
        public int colorBGCircle() {
            return App.getInstance().getResources().getColor(R.color.colorAccent);
        }
    }
}
