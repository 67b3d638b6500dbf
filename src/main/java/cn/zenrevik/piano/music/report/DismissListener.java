/*
 * Hides the activity's loading overlay once MusicPresenter calls onLoaded, by forwarding that
 * callback to ReportErrorActivity.hideStatusView.
 */
package cn.zenrevik.piano.music.report;

import cn.zenrevik.piano.music.MusicPresenter;

final class DismissListener implements MusicPresenter.LoadedCallback {
    private final ReportErrorActivity activity;

    private DismissListener(ReportErrorActivity activity) {
        this.activity = activity;
    }

    public static MusicPresenter.LoadedCallback create(ReportErrorActivity activity) {
        return new DismissListener(activity);
    }

    @Override public void onLoaded() {
        activity.hideStatusView();
    }
}
