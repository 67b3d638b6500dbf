package cn.zenrevik.piano.student;

import cn.zenrevik.piano.student.adapter.HomeworkListItem;

/**
 * Hands each item to markHomeworkChecked on the held fragment; an item that is not a
 * HomeworkListItem makes the cast throw.
 */
final class HomeworkItemAction implements b.c.b_2 {

    private final StudentDetailFragment fragment;

    private HomeworkItemAction(StudentDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static b.c.b_2 create(StudentDetailFragment fragment) {
        return new HomeworkItemAction(fragment);
    }

    @Override
    public void call(Object item) {
        fragment.markHomeworkChecked((HomeworkListItem) item);
    }
}
