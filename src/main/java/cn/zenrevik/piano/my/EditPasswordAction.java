/*
 * Adapts an EditPasswordFragment to RxJava's Action0, so every call() shows the fragment's saving
 * hint. The private constructor leaves create as the only way to build one.
 */
package cn.zenrevik.piano.my;

import rx.functions.Action0;

final class EditPasswordAction implements Action0 {
    private final EditPasswordFragment fragment;

    private EditPasswordAction(EditPasswordFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(EditPasswordFragment fragment) {
        return new EditPasswordAction(fragment);
    }

    @Override
    public void call() {
        fragment.showSavingHint();
    }
}
