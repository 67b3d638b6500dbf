package cn.zenrevik.piano.student;

/**
 * Calls the fragment's onAddStudentClick; the item is cast to Void, so a non-null item throws.
 */
final class StudentsDeleteAction implements b.c.b_2 {

    private final StudentsFragment fragment;

    private StudentsDeleteAction(StudentsFragment fragment) {
        this.fragment = fragment;
    }

    public static b.c.b_2 create(StudentsFragment fragment) {
        return new StudentsDeleteAction(fragment);
    }

    @Override
    public void call(Object item) {
        fragment.onAddStudentClick((Void) item);
    }
}
