/*
 * Forwards retry clicks from the status view to MusicListFragment.onRetryClick, which reloads the
 * book detail.
 */
package cn.zenrevik.piano.book;

import android.view.View;

final class MusicListRetryListener implements View.OnClickListener {
  private final MusicListFragment fragment;

  private MusicListRetryListener(MusicListFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(MusicListFragment fragment) {
    return new MusicListRetryListener(fragment);
  }

  @Override
  public void onClick(View view) {
    this.fragment.onRetryClick(view);
  }
}
