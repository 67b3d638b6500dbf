/*
 * Rx action subscribed to the file download in prepareFile. For each response body it calls
 * onFileResponse with the two callbacks it captured. Saving and the success-or-failure decision
 * therefore run on the thread the download emits on, which is the io scheduler.
 */
package cn.zenrevik.piano.music;

import rx.functions.Action1;

import okhttp3.ResponseBody;

final class FileResponseAction implements Action1 {
    private final MusicPresenter presenter;
    /**
     * Both callbacks are passed through unchanged; this class decides nothing and leaves the save
     * result to onFileResponse.
     */
    private final MusicPresenter.SuccessCallback successCallback;
    private final MusicPresenter.FailureCallback failureCallback;

    private FileResponseAction(MusicPresenter presenter, MusicPresenter.SuccessCallback successCallback, MusicPresenter.FailureCallback failureCallback) {
        this.presenter = presenter;
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    public static Action1 create(MusicPresenter presenter, MusicPresenter.SuccessCallback successCallback, MusicPresenter.FailureCallback failureCallback) {
        return new FileResponseAction(presenter, successCallback, failureCallback);
    }

    @Override
    public void call(Object t1) {
        // The cast assumes the request stream emits okhttp3.ResponseBody values.
        presenter.onFileResponse(successCallback, failureCallback, ((ResponseBody) t1));
    }
}
