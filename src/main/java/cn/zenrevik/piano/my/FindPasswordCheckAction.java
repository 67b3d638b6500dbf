/*
 * Adapts a FindPasswordFragment to RxJava's Action0, so each call() shows the code-sending state.
 * FindPasswordAction shows the password reset on the same fragment instead.
 */
package cn.zenrevik.piano.my;

import rx.functions.Action0;

final class FindPasswordCheckAction implements Action0 {
    private final FindPasswordFragment fragment;

    private FindPasswordCheckAction(FindPasswordFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(FindPasswordFragment fragment) {
        return new FindPasswordCheckAction(fragment);
    }

    @Override
    public void call() {
        fragment.showSendingCode();
    }
}
