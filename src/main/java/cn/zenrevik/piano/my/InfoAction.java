/*
 * Adapts an InfoFragment to RxJava's Action0, so each call() shows the head upload hint through
 * showUploadingHead.
 */
package cn.zenrevik.piano.my;

import rx.functions.Action0;

final class InfoAction implements Action0 {
    private final InfoFragment fragment;

    private InfoAction(InfoFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(InfoFragment fragment) {
        return new InfoAction(fragment);
    }

    @Override
    public void call() {
        fragment.showUploadingHead();
    }
}
