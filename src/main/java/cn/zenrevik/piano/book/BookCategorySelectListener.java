/*
 * Passes a book chosen in the BookCategoryAdapter on to BookCategoryFragment.onBookSelected, so
 * the adapter needs only the listener interface, not the fragment type; build one with create.
 */
package cn.zenrevik.piano.book;

import cn.zenrevik.piano.common.request.bean.MusicBook;

final class BookCategorySelectListener implements BookCategoryAdapter.OnBookSelectedListener {
  private final BookCategoryFragment fragment;

  private BookCategorySelectListener(BookCategoryFragment fragment) {
    this.fragment = fragment;
  }

  public static BookCategoryAdapter.OnBookSelectedListener create(BookCategoryFragment fragment) {
    return new BookCategorySelectListener(fragment);
  }

  @Override
  public void onBookSelected(MusicBook musicBook) {
    this.fragment.onBookSelected(musicBook);
  }
}
