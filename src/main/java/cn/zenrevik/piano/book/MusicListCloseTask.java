/*
 * Defers MusicListFragment.closePage behind a Runnable built only by create(), so the call can be
 * run later; the fragment reference is held until then.
 */
package cn.zenrevik.piano.book;

/**
 * Runs closePage.
 */
final class MusicListCloseTask implements Runnable {
  private final MusicListFragment fragment;

  private MusicListCloseTask(MusicListFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(MusicListFragment fragment) {
    return new MusicListCloseTask(fragment);
  }

  @Override
  public void run() {
    this.fragment.closePage();
  }
}
