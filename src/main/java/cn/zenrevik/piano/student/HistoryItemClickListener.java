/*
 * Adapts the list adapter's item-click callback into a call on StudentDetailFragment. create() is
 * the only way in, and the listener holds one final fragment reference. Each click passes the
 * adapter, view and position through unchanged.
 */
package cn.zenrevik.piano.student;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Bridges the adapter's item-click callback to StudentDetailFragment.onHistoryItemClick, passing
 * the adapter, view and position unchanged.
 */
final class HistoryItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private final StudentDetailFragment fragment;

    private HistoryItemClickListener(StudentDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static BaseQuickAdapter.OnItemClickListener create(StudentDetailFragment fragment) {
        return new HistoryItemClickListener(fragment);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Any mapping of position to data is left to onHistoryItemClick.
        fragment.onHistoryItemClick(adapter, view, position);
    }
}
