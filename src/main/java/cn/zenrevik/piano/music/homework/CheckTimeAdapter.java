/*
 * Shows each chosen date as a row formatted "M.d" and joins the whole list into one
 * comma-separated string of "yyyy-MM-dd" dates. The rows come from the adapter's own data list,
 * mData.
 */
package cn.zenrevik.piano.music.homework;

import rx.Observable;

import cn.zenrevik.piano.common.util.DateUtil;
import cn.zenrevik.piano.common.util.EmptyUtil;
import cn.zenrevik.piano.teacher.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

public class CheckTimeAdapter extends BaseQuickAdapter<Date, BaseViewHolder> {
    public CheckTimeAdapter(List<Date> data) {
        super(R.layout.dialog_arrange_homework_time_item, data);
    }

    public CheckTimeAdapter() {
        this(null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Date item) {
        bindDate(helper, item);
    }

    protected void bindDate(BaseViewHolder helper, Date item) {
        helper.setText(R.id.tv_times, DateUtil.formatDate(item, "M.d"));
    }

    public String getSelectedDatesText() {
        String selectedDatesText;
        // Returning early keeps deleteCharAt from running on an empty builder; two dates give two
        // yyyy-MM-dd strings joined by one comma.
        if (EmptyUtil.isEmpty(mData)) {
            selectedDatesText = "";
        } else {
            StringBuilder dateBuilder = new StringBuilder();
            // append each formatted date followed by a comma, then drop the trailing comma
            Observable.from(mData).subscribe(s -> dateBuilder.append(DateUtil.formatDate(s, "yyyy-MM-dd")).append(","));
            dateBuilder.deleteCharAt(dateBuilder.length() - 1);
            selectedDatesText = dateBuilder.toString();
        }
        return selectedDatesText;
    }
}
