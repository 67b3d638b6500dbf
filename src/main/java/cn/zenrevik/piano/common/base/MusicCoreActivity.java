/*
 * Gives the music core's activity the same LoadingView contract that BaseFragment has, with one
 * LoadingDialog per activity.
 */
package cn.zenrevik.piano.common.base;

import cn.zenrevik.piano.common.a.LoadingDialog;

/**
 * The app's base for score screens: the music core's host screen plus the loading dialog of
 * LoadingView. Finishing after a short delay is the core's onDelayFinish.
 */
public class MusicCoreActivity extends com.soltevo.musiccore.app.MusicCoreActivity implements LoadingView {
    private LoadingDialog loadingDialog;

    @Override
    public void showLoading() {
        showLoading("加载中...");
    }

    public void showLoading(String message) {
        // The dialog is built on first show and reused; hideLoading before any show does nothing.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show(message);
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
