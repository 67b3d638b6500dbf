/*
 * Rx action run after the 50 ms timer in loadScore's onLoad handler. It ignores the emitted value
 * and calls the caller's LoadedCallback on the main thread.
 */
package cn.zenrevik.piano.music;

import rx.functions.Action1;

final class LoadDelayAction implements Action1 {
    private final MusicPresenter.LoadedCallback callback;

    private LoadDelayAction(MusicPresenter.LoadedCallback callback) {
        this.callback = callback;
    }

    public static Action1 create(MusicPresenter.LoadedCallback callback) {
        return new LoadDelayAction(callback);
    }

    @Override
    public void call(Object t1) {
        callback.onLoaded();
    }
}
