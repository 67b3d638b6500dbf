/*
 * Passes the homework list's child-view clicks, with adapter, view and position unchanged, to
 * StudentDetailFragment.onHomeworkChildClick; setListeners installs it on the unchecked-homework
 * adapter.
 */
package cn.zenrevik.piano.student;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class StudentDetailItemChildClickListener
    implements BaseQuickAdapter.OnItemChildClickListener {
  private final StudentDetailFragment fragment;

  private StudentDetailItemChildClickListener(StudentDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static BaseQuickAdapter.OnItemChildClickListener create(StudentDetailFragment fragment) {
    return new StudentDetailItemChildClickListener(fragment);
  }

  @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    fragment.onHomeworkChildClick(adapter, view, position);
  }
}
