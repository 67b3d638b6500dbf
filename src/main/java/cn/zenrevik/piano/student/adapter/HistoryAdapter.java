/*
 * Renders a history list built from HomeworkListItem rows of two types. The constructor maps the
 * title type and the item type to their layouts, and convert hands each row to convertHistoryItem,
 * which fills in either a title or a numbered homework row. Unlike HomeworkAdapter, these rows
 * show no correct button.
 */
package cn.zenrevik.piano.student.adapter;

import android.view.View;

import cn.zenrevik.piano.request.bean.HistoryHomework;
import cn.zenrevik.piano.teacher.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HistoryAdapter extends BaseMultiItemQuickAdapter<HomeworkListItem, BaseViewHolder> {

    public HistoryAdapter(List data) {
        super(data);
        addItemType(HomeworkListItem.TYPE_TITLE, R.layout.homework_first_title);
        addItemType(HomeworkListItem.TYPE_ITEM, R.layout.frgment_homework_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeworkListItem item) {
        convertHistoryItem(helper, item);
    }

    protected void convertHistoryItem(BaseViewHolder helper, HomeworkListItem<HistoryHomework> item) {
        switch (item.getItemType()) {
            case HomeworkListItem.TYPE_TITLE:
                helper.setText(R.id.homework_title, item.getTitle());
                break;
            case HomeworkListItem.TYPE_ITEM:
                // Indexes below 10 get a leading zero, so index 7 shows as "07" and index 12 as
                // "12".
                helper.setText(R.id.tv_music_index, item.getIndex() < 10 ? "0" + String.valueOf(item.getIndex()) : String.valueOf(item.getIndex()))
                        .setText(R.id.tv_music_name, item.getData().getName());
                // GONE rather than INVISIBLE, so the hidden button takes no space in the row.
                helper.getView(R.id.btn_correct).setVisibility(View.GONE);
                break;
        }
    }
}
