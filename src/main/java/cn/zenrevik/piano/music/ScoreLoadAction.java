/*
 * Success callback built by loadAndPlay that remembers the requested position and LoadedCallback.
 * Once the score file is present, it calls onDownloadSuccess, which loads the score. It runs on
 * whichever thread prepareFile reports success from.
 */
package cn.zenrevik.piano.music;

final class ScoreLoadAction implements MusicPresenter.SuccessCallback {
    private final MusicPresenter presenter;
    /**
     * Passed to player.load unchanged.
     */
    private final int position;
    private final MusicPresenter.LoadedCallback callback;

    private ScoreLoadAction(MusicPresenter presenter, int position, MusicPresenter.LoadedCallback callback) {
        this.presenter = presenter;
        this.position = position;
        this.callback = callback;
    }

    public static MusicPresenter.SuccessCallback create(MusicPresenter presenter, int position, MusicPresenter.LoadedCallback callback) {
        return new ScoreLoadAction(presenter, position, callback);
    }

    @Override
    public void onSuccess() {
        presenter.onDownloadSuccess(position, callback);
    }
}
