package cn.zenrevik.piano.student;

import rx.functions.Action1;

import cn.zenrevik.piano.request.bean.Homework;
import cn.zenrevik.piano.request.bean.HomeworkListResult;

import java.util.List;

/**
 * Captures the target list and the result so each Homework item goes to
 * StudentDetailFragmentCallback.addHomeworkItem; an item that is not a Homework fails the cast.
 */
final class HomeworkLoadAction implements Action1 {

    private final List list;
    private final HomeworkListResult result;

    private HomeworkLoadAction(List list, HomeworkListResult result) {
        this.list = list;
        this.result = result;
    }

    public static Action1 create(List list, HomeworkListResult result) {
        return new HomeworkLoadAction(list, result);
    }

    @Override
    public void call(Object item) {
        StudentDetailFragmentCallback.addHomeworkItem(list, result, (Homework) item);
    }
}
