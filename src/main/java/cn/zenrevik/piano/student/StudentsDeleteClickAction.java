/*
 * Wraps StudentsFragment as a raw rx Action1, so a delete-click stream can be subscribed to it.
 * create() is the only way to build one, and it keeps one final fragment reference.
 */
package cn.zenrevik.piano.student;

import rx.functions.Action1;

/**
 * Calls the fragment's onDeleteStudentClick; the item is cast to Void, so a non-null item throws.
 */
final class StudentsDeleteClickAction implements Action1 {

    private final StudentsFragment fragment;

    private StudentsDeleteClickAction(StudentsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(StudentsFragment fragment) {
        return new StudentsDeleteClickAction(fragment);
    }

    @Override
    public void call(Object item) {
        fragment.onDeleteStudentClick((Void) item);
    }
}
