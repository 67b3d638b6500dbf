package cn.zenrevik.piano.student;

import cn.zenrevik.piano.request.bean.Homework;
import cn.zenrevik.piano.request.bean.HomeworkListResult;

import java.util.List;

/**
 * Captures the target list and the result so each Homework item goes to
 * StudentDetailFragment$2.bindHomeworkItem; an item that is not a Homework fails the cast.
 */
final class HomeworkLoadAction implements b.c.b_2 {

    private final List list;
    private final HomeworkListResult result;

    private HomeworkLoadAction(List list, HomeworkListResult result) {
        this.list = list;
        this.result = result;
    }

    public static b.c.b_2 create(List list, HomeworkListResult result) {
        return new HomeworkLoadAction(list, result);
    }

    @Override
    public void call(Object item) {
        StudentDetailFragment$2.bindHomeworkItem(list, result, (Homework) item);
    }
}
