/*
 * Sends item clicks from the music list to MusicListFragment.onMusicItemClick. The fragment then
 * looks up the item by position in its own adapter, so it does not read the adapter argument
 * passed through.
 */
package cn.zenrevik.piano.book;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class MusicListClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final MusicListFragment fragment;

  private MusicListClickListener(MusicListFragment fragment) {
    this.fragment = fragment;
  }

  public static BaseQuickAdapter.OnItemClickListener create(MusicListFragment fragment) {
    return new MusicListClickListener(fragment);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    this.fragment.onMusicItemClick(adapter, view, position);
  }
}
