/*
 * Adapts SwipeRefreshLayout's pull-to-refresh callback to MainFragment.refreshData, which reloads
 * both the music books and the students.
 */
package cn.zenrevik.piano.main;

import android.support.v4.widget.SwipeRefreshLayout;

final class MainRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    private final MainFragment fragment;

    private MainRefreshListener(MainFragment fragment)
    {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(MainFragment fragment)
    {
        return new MainRefreshListener(fragment);
    }

    @Override
    public void onRefresh()
    {
        fragment.refreshData();
    }
}
