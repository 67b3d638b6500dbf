/*
 * Filter predicate for one WorkCommitEvent: keeps a student whose id equals the event's uid, so
 * only that student's unchecked count is updated.
 */
package cn.zenrevik.piano.main;

import android.text.TextUtils;

import cn.zenrevik.piano.common.request.bean.Student;
import cn.zenrevik.piano.event.WorkCommitEvent;

final class UidMatchFunc implements rx.functions.Func1
{
    private final WorkCommitEvent event;

    private UidMatchFunc(WorkCommitEvent event)
    {
        this.event = event;
    }

    public static rx.functions.Func1 create(WorkCommitEvent event)
    {
        return new UidMatchFunc(event);
    }

    @Override
    public Object call(Object obj)
    {
        // TextUtils.equals returns true when both strings are null and false when only one of them
        // is.
        return TextUtils.equals(event.getUid(), ((Student) obj).getId());
    }
}
