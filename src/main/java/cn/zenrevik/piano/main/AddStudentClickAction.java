/*
 * Forwards each throttled click of the add-student button to MainFragment.showAddStudentDialog,
 * which opens the add-student dialog.
 */
package cn.zenrevik.piano.main;

final class AddStudentClickAction implements rx.functions.Action1
{
    private final MainFragment fragment;

    private AddStudentClickAction(MainFragment fragment)
    {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(MainFragment fragment)
    {
        return new AddStudentClickAction(fragment);
    }

    @Override
    public void call(Object obj)
    {
        // The click stream emits Void items, so the cast only passes the value through.
        fragment.showAddStudentDialog((Void) obj);
    }
}
