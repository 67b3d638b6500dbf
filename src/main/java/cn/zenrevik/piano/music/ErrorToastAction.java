/*
 * Shared stateless Rx action that ignores its value and shows a fixed download-failure toast.
 * showDownloadError subscribes it on the main thread so the toast is shown from the UI thread.
 */
package cn.zenrevik.piano.music;

import rx.functions.Action1;

import cn.zenrevik.piano.common.util.ToastUtil;

final class ErrorToastAction implements Action1 {
    private static final ErrorToastAction INSTANCE = new ErrorToastAction();

    private ErrorToastAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object t1) {
        ToastUtil.showToast("下载失败");
    }
}
