package cn.zenrevik.piano.student;

import rx.functions.Action1;

import cn.zenrevik.piano.request.bean.HistoryHomework;
import cn.zenrevik.piano.request.bean.HomeworkListResult;

import java.util.List;

/**
 * Captures the target list and the result so each HistoryHomework item goes to
 * StudentDetailFragmentCallback.addHistoryItem; any other item type fails the cast.
 */
final class HistoryLoadAction implements Action1 {

    private final List list;
    private final HomeworkListResult result;

    private HistoryLoadAction(List list, HomeworkListResult result) {
        this.list = list;
        this.result = result;
    }

    public static Action1 create(List list, HomeworkListResult result) {
        return new HistoryLoadAction(list, result);
    }

    @Override
    public void call(Object item) {
        StudentDetailFragmentCallback.addHistoryItem(list, result, (HistoryHomework) item);
    }
}
