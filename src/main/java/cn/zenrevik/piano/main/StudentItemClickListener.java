/*
 * Forwards taps on student items to MainFragment.onStudentClick, which opens the tapped student's
 * detail page; the adapter, view and position are passed through unchanged.
 */
package cn.zenrevik.piano.main;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class StudentItemClickListener implements BaseQuickAdapter.OnItemClickListener
{
    private final MainFragment fragment;

    private StudentItemClickListener(MainFragment fragment)
    {
        this.fragment = fragment;
    }

    public static BaseQuickAdapter.OnItemClickListener create(MainFragment fragment)
    {
        return new StudentItemClickListener(fragment);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        fragment.onStudentClick(adapter, view, position);
    }
}
