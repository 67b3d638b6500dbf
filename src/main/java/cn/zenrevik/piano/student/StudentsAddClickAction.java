/*
 * Wraps StudentsFragment as a raw rx Action1, so an add-click stream can be subscribed to it.
 * create() is the only constructor path, and the action holds a single final fragment reference.
 */
package cn.zenrevik.piano.student;

import rx.functions.Action1;

/**
 * Calls the fragment's onAddStudentClick; the item is cast to Void, so a non-null item throws.
 */
final class StudentsAddClickAction implements Action1 {

    private final StudentsFragment fragment;

    private StudentsAddClickAction(StudentsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(StudentsFragment fragment) {
        return new StudentsAddClickAction(fragment);
    }

    @Override
    public void call(Object item) {
        fragment.onAddStudentClick((Void) item);
    }
}
