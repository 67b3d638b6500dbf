package cn.zenrevik.piano.student;

import rx.functions.Func1;

import cn.zenrevik.piano.common.request.bean.Student;
import cn.zenrevik.piano.event.WorkCommitEvent;

/**
 * Holds one WorkCommitEvent and maps each Student through StudentsFragment.isEventStudent,
 * returning that method's result.
 */
final class WorkCommitFunc implements Func1 {

    private final WorkCommitEvent event;

    private WorkCommitFunc(WorkCommitEvent event) {
        this.event = event;
    }

    public static Func1 create(WorkCommitEvent event) {
        return new WorkCommitFunc(event);
    }

    @Override
    public Object call(Object item) {
        return StudentsFragment.isEventStudent(event, (Student) item);
    }
}
