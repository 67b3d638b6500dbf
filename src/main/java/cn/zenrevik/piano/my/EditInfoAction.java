/*
 * Adapts an EditInfoFragment to RxJava's Action0, so that each call() shows that fragment's saving
 * hint. Instances come only from create.
 */
package cn.zenrevik.piano.my;

import rx.functions.Action0;

final class EditInfoAction implements Action0 {
    private final EditInfoFragment fragment;

    private EditInfoAction(EditInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(EditInfoFragment fragment) {
        return new EditInfoAction(fragment);
    }

    @Override
    public void call() {
        fragment.showSavingHint();
    }
}
