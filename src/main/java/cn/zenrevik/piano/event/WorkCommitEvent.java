/*
 * Reports a homework commit: MainFragment finds each student whose id equals uid and writes
 * noCheckCount into that student's unchecked count, then redraws it.
 */
package cn.zenrevik.piano.event;

public class WorkCommitEvent
{

    private String uid;
    private int noCheckCount;

    public WorkCommitEvent(String uid, int noCheckCount)
    {
        this.uid = uid;
        this.noCheckCount = noCheckCount;
    }

    public String getUid()
    {
        return uid;
    }

    public void setUid(String uid)
    {
        this.uid = uid;
    }

    public int getNoCheckCount()
    {
        return noCheckCount;
    }

    public void setNoCheckCount(int noCheckCount)
    {
        this.noCheckCount = noCheckCount;
    }
}
