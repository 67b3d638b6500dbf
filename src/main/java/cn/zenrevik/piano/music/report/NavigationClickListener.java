/*
 * Forwards the toolbar's navigation-arrow click to ReportErrorActivity.onNavigationClick, so that
 * leaving the screen goes through the activity's own finish path.
 */
package cn.zenrevik.piano.music.report;

import android.view.View;

final class NavigationClickListener implements View.OnClickListener {
    private final ReportErrorActivity activity;

    private NavigationClickListener(ReportErrorActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ReportErrorActivity activity) {
        return new NavigationClickListener(activity);
    }

    @Override public void onClick(View v) {
        activity.onNavigationClick(v);
    }
}
