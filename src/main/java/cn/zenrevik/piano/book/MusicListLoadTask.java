package cn.zenrevik.piano.book;

/**
 * Runs retryLoad, which closes the page.
 */
final class MusicListLoadTask implements Runnable {
  private final MusicListFragment fragment;

  private MusicListLoadTask(MusicListFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(MusicListFragment fragment) {
    return new MusicListLoadTask(fragment);
  }

  @Override
  public void run() {
    this.fragment.retryLoad();
  }
}
