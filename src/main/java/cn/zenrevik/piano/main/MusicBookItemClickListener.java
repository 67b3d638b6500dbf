/*
 * Forwards taps on music-book items to MainFragment.onMusicBookClick, which opens the tapped
 * book's music list; the adapter, view and position are passed through unchanged.
 */
package cn.zenrevik.piano.main;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class MusicBookItemClickListener implements BaseQuickAdapter.OnItemClickListener
{
    private final MainFragment fragment;

    private MusicBookItemClickListener(MainFragment fragment)
    {
        this.fragment = fragment;
    }

    public static BaseQuickAdapter.OnItemClickListener create(MainFragment fragment)
    {
        return new MusicBookItemClickListener(fragment);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        fragment.onMusicBookClick(adapter, view, position);
    }
}
