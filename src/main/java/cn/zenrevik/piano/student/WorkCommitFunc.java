package cn.zenrevik.piano.student;

import cn.zenrevik.piano.common.request.bean.Student;
import cn.zenrevik.piano.event.WorkCommitEvent;

/**
 * Holds one WorkCommitEvent and maps each Student through StudentsFragment.checkWorkCommit,
 * returning that method's result.
 */
final class WorkCommitFunc implements b.c.e {

    private final WorkCommitEvent event;

    private WorkCommitFunc(WorkCommitEvent event) {
        this.event = event;
    }

    public static b.c.e create(WorkCommitEvent event) {
        return new WorkCommitFunc(event);
    }

    @Override
    public Object call(Object item) {
        return StudentsFragment.checkWorkCommit(event, (Student) item);
    }
}
