/*
 * Failure callback that loadAndPlay hands to prepareFile. When the file is missing and cannot be
 * fetched or saved, it calls back into the presenter, which shows an error toast on the main
 * thread.
 */
package cn.zenrevik.piano.music;

final class DownloadFailureAction implements MusicPresenter.FailureCallback {
    private final MusicPresenter presenter;

    private DownloadFailureAction(MusicPresenter presenter) {
        this.presenter = presenter;
    }

    public static MusicPresenter.FailureCallback create(MusicPresenter presenter) {
        return new DownloadFailureAction(presenter);
    }

    @Override
    public void onFailure() {
        presenter.onDownloadFailed();
    }
}
