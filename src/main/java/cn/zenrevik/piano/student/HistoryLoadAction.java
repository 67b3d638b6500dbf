package cn.zenrevik.piano.student;

import cn.zenrevik.piano.request.bean.HistoryHomework;
import cn.zenrevik.piano.request.bean.HomeworkListResult;

import java.util.List;

/**
 * Captures the target list and the result so each HistoryHomework item goes to
 * StudentDetailFragment$2.bindHistoryItem; any other item type fails the cast.
 */
final class HistoryLoadAction implements b.c.b_2 {

    private final List list;
    private final HomeworkListResult result;

    private HistoryLoadAction(List list, HomeworkListResult result) {
        this.list = list;
        this.result = result;
    }

    public static b.c.b_2 create(List list, HomeworkListResult result) {
        return new HistoryLoadAction(list, result);
    }

    @Override
    public void call(Object item) {
        StudentDetailFragment$2.bindHistoryItem(list, result, (HistoryHomework) item);
    }
}
