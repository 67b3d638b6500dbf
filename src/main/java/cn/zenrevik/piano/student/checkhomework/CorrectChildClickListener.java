/*
 * Adapts the adapter's child-click callback to the correct fragment. Each click on a child view
 * inside a list row is passed unchanged, with its adapter, view and position, to onMusicItemClick.
 */
package cn.zenrevik.piano.student.checkhomework;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class CorrectChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
  private final CorrectFragment fragment;

  private CorrectChildClickListener(CorrectFragment fragment) {
    this.fragment = fragment;
  }

  public static BaseQuickAdapter.OnItemChildClickListener create(CorrectFragment fragment) {
    return new CorrectChildClickListener(fragment);
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    fragment.onMusicItemClick(adapter, view, position);
  }
}
