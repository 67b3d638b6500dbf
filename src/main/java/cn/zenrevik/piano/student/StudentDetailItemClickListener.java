/*
 * Passes item clicks, with adapter, view and position unchanged, to
 * StudentDetailFragment.onMusicBookClick; setListeners installs it on the adapter of the
 * books-in-study strip.
 */
package cn.zenrevik.piano.student;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class StudentDetailItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final StudentDetailFragment fragment;

  private StudentDetailItemClickListener(StudentDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static BaseQuickAdapter.OnItemClickListener create(StudentDetailFragment fragment) {
    return new StudentDetailItemClickListener(fragment);
  }

  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    fragment.onMusicBookClick(adapter, view, position);
  }
}
