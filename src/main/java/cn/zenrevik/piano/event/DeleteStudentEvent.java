/*
 * Wraps the list it is given without copying it, so the sender and every receiver share the same
 * List object.
 */
package cn.zenrevik.piano.event;

import cn.zenrevik.piano.common.request.bean.Student;

import java.util.List;

/**
 * Carries the students left after a deletion, which replace the lists that show them.
 */
public class DeleteStudentEvent
{
    private List<Student> students;

    public DeleteStudentEvent(List<Student> students)
    {
        this.students = students;
    }

    public List<Student> getStudents()
    {
        return students;
    }
}
