/*
 * Implemented by BaseFragment and MusicCoreActivity, both backed by a LoadingDialog made on first
 * use.
 */
package cn.zenrevik.piano.common.base;

/**
 * A screen that can show and hide a loading hint while a presenter's request runs.
 */
public interface LoadingView {
    void showLoading();

    void hideLoading();
}
