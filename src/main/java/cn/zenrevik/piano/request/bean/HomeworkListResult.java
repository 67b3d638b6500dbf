/*
 * Response body of the homework list call. Gson fills the studying, nocheck and history lists by
 * JSON key, holding MusicBook, Homework and HistoryHomework items. A key absent from the JSON
 * leaves its list null, so callers check before iterating.
 */
package cn.zenrevik.piano.request.bean;

import cn.zenrevik.piano.common.request.bean.MusicBook;

import java.util.List;

public class HomeworkListResult {

    private List<MusicBook> studying;
    private List<Homework> nocheck;
    private List<HistoryHomework> history;

    public List<MusicBook> getStudying() {
        return studying;
    }

    public void setStudying(List<MusicBook> studying) {
        this.studying = studying;
    }

    public List<Homework> getNocheck() {
        return nocheck;
    }

    public void setNocheck(List<Homework> nocheck) {
        this.nocheck = nocheck;
    }

    public List<HistoryHomework> getHistory() {
        return history;
    }

    public void setHistory(List<HistoryHomework> history) {
        this.history = history;
    }
}
