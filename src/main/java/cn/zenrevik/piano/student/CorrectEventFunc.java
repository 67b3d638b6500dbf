package cn.zenrevik.piano.student;

import cn.zenrevik.piano.event.CorrectEvent;
import cn.zenrevik.piano.student.adapter.HomeworkListItem;

/**
 * Holds one CorrectEvent and maps each HomeworkListItem through
 * StudentDetailFragment.handleCorrectEvent; any other item type fails the cast.
 */
final class CorrectEventFunc implements b.c.e {

    private final CorrectEvent event;

    private CorrectEventFunc(CorrectEvent event) {
        this.event = event;
    }

    public static b.c.e create(CorrectEvent event) {
        return new CorrectEventFunc(event);
    }

    @Override
    public Object call(Object item) {
        return StudentDetailFragment.handleCorrectEvent(event, (HomeworkListItem) item);
    }
}
