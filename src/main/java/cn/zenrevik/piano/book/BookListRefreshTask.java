/*
 * A Runnable wrapper whose run() only calls the BookListFragment's retry, so a reload can be
 * scheduled as a task.
 */
package cn.zenrevik.piano.book;

final class BookListRefreshTask implements Runnable {
  private final BookListFragment fragment;

  private BookListRefreshTask(BookListFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(BookListFragment fragment) {
    return new BookListRefreshTask(fragment);
  }

  @Override
  public void run() {
    this.fragment.retry();
  }
}
