/*
 * Wraps a StudentDetailFragment as an RxJava Action1. Each emitted item is cast to
 * HomeworkListItem and handed to markHomeworkChecked, so an item of any other type throws
 * ClassCastException.
 */
package cn.zenrevik.piano.student;

import rx.functions.Action1;

import cn.zenrevik.piano.student.adapter.HomeworkListItem;

final class HomeworkItemAction implements Action1 {

    private final StudentDetailFragment fragment;

    private HomeworkItemAction(StudentDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(StudentDetailFragment fragment) {
        return new HomeworkItemAction(fragment);
    }

    @Override
    public void call(Object item) {
        fragment.markHomeworkChecked((HomeworkListItem) item);
    }
}
