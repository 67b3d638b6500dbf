/*
 * Relays clicks on child views inside a category list item to
 * BookCategoryFragment.onCategoryItemClick, passing the adapter, clicked child view and position
 * through untouched, so the fragment holds the handling logic rather than the adapter.
 */
package cn.zenrevik.piano.book;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class BookCategoryChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
  private final BookCategoryFragment fragment;

  private BookCategoryChildClickListener(BookCategoryFragment fragment) {
    this.fragment = fragment;
  }

  public static BaseQuickAdapter.OnItemChildClickListener create(BookCategoryFragment fragment) {
    return new BookCategoryChildClickListener(fragment);
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    this.fragment.onCategoryItemClick(adapter, view, position);
  }
}
