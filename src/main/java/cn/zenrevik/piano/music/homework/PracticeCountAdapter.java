/*
 * Shows practice-count choices as single-choice text rows, with the count 2 chosen at the start.
 */
package cn.zenrevik.piano.music.homework;

import android.view.View;
import android.widget.CheckedTextView;

import cn.zenrevik.piano.teacher.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PracticeCountAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int selectedCount = 2;

    public PracticeCountAdapter(List<String> data) {
        super(R.layout.dialog_pratice_count_item, data);
    }

    public PracticeCountAdapter() {
        this(null);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindCount(helper, item);
    }

    protected void bindCount(BaseViewHolder helper, String item) {
        CheckedTextView cbPracticeCount = helper.getView(R.id.tv_practice_count);
        cbPracticeCount.setText(item);
        // Each item must be an integer string, or parseInt throws NumberFormatException.
        cbPracticeCount.setChecked(selectedCount == Integer.parseInt(item));
        cbPracticeCount.setOnClickListener(v -> selectCount(cbPracticeCount, item, v));
    }

    /**
     * Tapping an unchecked row stores its count and rebinds every row so only that one stays
     * checked; with items 1, 2 and 3, tapping 3 unchecks 2. Tapping the checked row does nothing,
     * so a choice is never cleared.
     */
    void selectCount(CheckedTextView cb, String item, View v) {
        if (!cb.isChecked()) {
            cb.setChecked(true);
            selectedCount = Integer.parseInt(item);
            notifyDataSetChanged();
        }
    }

    public int getSelectedCount() {
        return selectedCount;
    }
}
