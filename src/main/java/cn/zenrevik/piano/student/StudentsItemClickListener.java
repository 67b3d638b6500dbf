/*
 * Bridges list-item clicks from a BaseQuickAdapter to StudentsFragment.onStudentClick. The
 * adapter, the clicked view and the position pass through untouched, so the fragment holds all the
 * click handling and this class keeps only the fragment reference.
 */
package cn.zenrevik.piano.student;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class StudentsItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private final StudentsFragment fragment;

    private StudentsItemClickListener(StudentsFragment fragment) {
        this.fragment = fragment;
    }

    public static BaseQuickAdapter.OnItemClickListener create(StudentsFragment fragment) {
        return new StudentsItemClickListener(fragment);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.onStudentClick(adapter, view, position);
    }
}
