package cn.zenrevik.piano.student;

/**
 * Calls the fragment's onDeleteStudentClick; the item is cast to Void, so a non-null item throws.
 */
final class StudentsRefreshAction implements b.c.b_2 {

    private final StudentsFragment fragment;

    private StudentsRefreshAction(StudentsFragment fragment) {
        this.fragment = fragment;
    }

    public static b.c.b_2 create(StudentsFragment fragment) {
        return new StudentsRefreshAction(fragment);
    }

    @Override
    public void call(Object item) {
        fragment.onDeleteStudentClick((Void) item);
    }
}
