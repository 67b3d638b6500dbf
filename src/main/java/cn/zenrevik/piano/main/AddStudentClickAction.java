package cn.zenrevik.piano.main;

/**
 * Passes each add-button event to showAddStudentDialog, with the value cast to Void.
 */
final class AddStudentClickAction implements b.c.b_2
{
    private final MainFragment fragment;

    private AddStudentClickAction(MainFragment fragment)
    {
        this.fragment = fragment;
    }

    public static b.c.b_2 create(MainFragment fragment)
    {
        return new AddStudentClickAction(fragment);
    }

    @Override
    public void call(Object obj)
    {
        fragment.showAddStudentDialog((Void) obj);
    }
}
