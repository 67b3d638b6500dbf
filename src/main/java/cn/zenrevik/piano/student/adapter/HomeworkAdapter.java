/*
 * Renders the pending-homework list from HomeworkListItem rows that wrap Homework. Title rows show
 * their heading. Item rows show a zero-padded index, the piece's name and a correct button whose
 * taps go to the adapter's child-click listener.
 */
package cn.zenrevik.piano.student.adapter;

import cn.zenrevik.piano.request.bean.Homework;
import cn.zenrevik.piano.teacher.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeworkAdapter extends BaseMultiItemQuickAdapter<HomeworkListItem, BaseViewHolder> {

    public HomeworkAdapter(List data) {
        super(data);
        addItemType(HomeworkListItem.TYPE_TITLE, R.layout.homework_first_title);
        addItemType(HomeworkListItem.TYPE_ITEM, R.layout.frgment_homework_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeworkListItem item) {
        convertHomeworkItem(helper, item);
    }

    protected void convertHomeworkItem(BaseViewHolder helper, HomeworkListItem<Homework> item) {
        switch (item.getItemType()) {
            case HomeworkListItem.TYPE_TITLE:
                helper.setText(R.id.homework_title, item.getTitle());
                break;
            case HomeworkListItem.TYPE_ITEM:
                // Same padding as the history list: index 3 becomes "03", while index 15 stays
                // "15".
                helper.setText(R.id.tv_music_index, item.getIndex() < 10 ? "0" + item.getIndex() : String.valueOf(item.getIndex()))
                        .setText(R.id.tv_music_name, item.getData().getName());
                // Registering the button routes its taps, with the row position, to whatever
                // OnItemChildClickListener the owner has set.
                helper.addOnClickListener(R.id.btn_correct);
                break;
        }
    }
}
