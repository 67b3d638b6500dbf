/*
 * Carries one newly added Student to subscribers; MainFragment.onAddStudent inserts it at the top
 * of its student list.
 */
package cn.zenrevik.piano.event;

import cn.zenrevik.piano.common.request.bean.Student;

public class AddStudentEvent
{
    private Student mStudent;

    public AddStudentEvent(Student student)
    {
        mStudent = student;
    }

    public Student getStudent()
    {
        return mStudent;
    }

    public void setStudent(Student student)
    {
        mStudent = student;
    }
}
