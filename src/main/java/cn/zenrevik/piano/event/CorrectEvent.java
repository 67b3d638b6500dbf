/*
 * An immutable payload holding only the homework id, set once in the constructor.
 */
package cn.zenrevik.piano.event;

/**
 * Posted when a homework has been corrected; the student detail marks it checked.
 */
public class CorrectEvent
{
    private int homeworkId;

    public CorrectEvent(int homeworkId)
    {
        this.homeworkId = homeworkId;
    }

    public int getHomeworkId()
    {
        return homeworkId;
    }
}
