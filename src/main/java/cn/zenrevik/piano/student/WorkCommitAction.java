/*
 * Binds one WorkCommitEvent to a StudentsFragment as an RxJava Action1. Each emitted item is cast
 * to Student and passed with the event to updateNoCheckCount, so an item of another type throws
 * ClassCastException.
 */
package cn.zenrevik.piano.student;

import rx.functions.Action1;

import cn.zenrevik.piano.common.request.bean.Student;
import cn.zenrevik.piano.event.WorkCommitEvent;

final class WorkCommitAction implements Action1 {

    private final StudentsFragment fragment;
    private final WorkCommitEvent event;

    private WorkCommitAction(StudentsFragment fragment, WorkCommitEvent event) {
        this.fragment = fragment;
        this.event = event;
    }

    public static Action1 create(StudentsFragment fragment, WorkCommitEvent event) {
        return new WorkCommitAction(fragment, event);
    }

    @Override
    public void call(Object item) {
        fragment.updateNoCheckCount(event, (Student) item);
    }
}
