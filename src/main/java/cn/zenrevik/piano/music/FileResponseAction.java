package cn.zenrevik.piano.music;

import rx.functions.Action1;

import okhttp3.ResponseBody;

/**
 * Receives the downloaded response body and has the presenter save it to the local path. That save
 * then fires exactly one of the two callbacks.
 */
final class FileResponseAction implements Action1 {
    private final MusicPresenter presenter;
    private final MusicPresenter.SuccessCallback successCallback;
    private final MusicPresenter.FailureCallback failureCallback;

    private FileResponseAction(MusicPresenter presenter0, MusicPresenter.SuccessCallback successCallback0, MusicPresenter.FailureCallback failureCallback0) {
        this.presenter = presenter0;
        this.successCallback = successCallback0;
        this.failureCallback = failureCallback0;
    }

    public static Action1 create(MusicPresenter presenter0, MusicPresenter.SuccessCallback successCallback0, MusicPresenter.FailureCallback failureCallback0) {
        return new FileResponseAction(presenter0, successCallback0, failureCallback0);
    }

    @Override
    public void call(Object t1) {
        // The cast assumes the request stream emits okhttp3.ResponseBody values.
        presenter.onFileResponse(successCallback, failureCallback, ((ResponseBody) t1));
    }
}
