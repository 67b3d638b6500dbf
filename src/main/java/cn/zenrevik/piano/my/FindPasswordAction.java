/*
 * Adapts a FindPasswordFragment to RxJava's Action0, so each call() shows that the password is
 * being reset. FindPasswordCheckAction shows code sending on the same fragment instead.
 */
package cn.zenrevik.piano.my;

import rx.functions.Action0;

final class FindPasswordAction implements Action0 {
    private final FindPasswordFragment fragment;

    private FindPasswordAction(FindPasswordFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(FindPasswordFragment fragment) {
        return new FindPasswordAction(fragment);
    }

    @Override
    public void call() {
        fragment.showResettingPassword();
    }
}
