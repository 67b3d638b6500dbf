package cn.zenrevik.piano.student;

import rx.functions.Func1;

import cn.zenrevik.piano.event.CorrectEvent;
import cn.zenrevik.piano.student.adapter.HomeworkListItem;

/**
 * Holds one CorrectEvent and maps each HomeworkListItem through
 * StudentDetailFragment.isCorrectedHomework; any other item type fails the cast.
 */
final class CorrectEventFunc implements Func1 {

    private final CorrectEvent event;

    private CorrectEventFunc(CorrectEvent event) {
        this.event = event;
    }

    public static Func1 create(CorrectEvent event) {
        return new CorrectEventFunc(event);
    }

    @Override
    public Object call(Object item) {
        return StudentDetailFragment.isCorrectedHomework(event, (HomeworkListItem) item);
    }
}
