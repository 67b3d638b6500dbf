/*
 * Forwards item clicks from a BaseQuickAdapter list to BookListFragment.onBookItemClick with the
 * same adapter, view and position. The fragment handles what a click does, and this wrapper only
 * holds a reference to it.
 */
package cn.zenrevik.piano.book;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class BookListClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final BookListFragment fragment;

  private BookListClickListener(BookListFragment fragment) {
    this.fragment = fragment;
  }

  public static BaseQuickAdapter.OnItemClickListener create(BookListFragment fragment) {
    return new BookListClickListener(fragment);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    this.fragment.onBookItemClick(adapter, view, position);
  }
}
