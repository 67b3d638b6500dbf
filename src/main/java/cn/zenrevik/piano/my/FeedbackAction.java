/*
 * Adapts a FeedbackFragment to RxJava's Action0, so each call() shows its submitting state. create
 * is the only way to build one.
 */
package cn.zenrevik.piano.my;

import rx.functions.Action0;

final class FeedbackAction implements Action0 {
    private final FeedbackFragment fragment;

    private FeedbackAction(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(FeedbackFragment fragment) {
        return new FeedbackAction(fragment);
    }

    @Override
    public void call() {
        fragment.showSubmitting();
    }
}
