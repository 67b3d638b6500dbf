/*
 * Adapts the adapter's row-click callback to the book list fragment. Each click on a list row is
 * passed unchanged, with its adapter, view and position, to onBookItemClick on the fragment given
 * to create.
 */
package cn.zenrevik.piano.student.checkhomework;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class StudyBookItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final StudyBookListFragment fragment;

  private StudyBookItemClickListener(StudyBookListFragment fragment) {
    this.fragment = fragment;
  }

  public static BaseQuickAdapter.OnItemClickListener create(StudyBookListFragment fragment) {
    return new StudyBookItemClickListener(fragment);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    fragment.onBookItemClick(adapter, view, position);
  }
}
