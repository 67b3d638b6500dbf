/*
 * Passes each item from the activity's throttled report-button click stream on to
 * ReportErrorActivity.onReportCommit, after casting it to Void.
 */
package cn.zenrevik.piano.music.report;

final class CommitClickAction implements rx.functions.Action1 {
    private final ReportErrorActivity activity;

    private CommitClickAction(ReportErrorActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(ReportErrorActivity activity) {
        return new CommitClickAction(activity);
    }

    @Override public void call(Object o) {
        activity.onReportCommit((Void) o);
    }
}
