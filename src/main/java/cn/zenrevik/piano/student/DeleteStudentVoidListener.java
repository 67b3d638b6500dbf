package cn.zenrevik.piano.student;

/**
 * Routes the confirm event to DeleteStudentFragment.onConfirmClick, casting its argument to Void.
 */
final class DeleteStudentVoidListener implements b.c.b_2 {
  private final DeleteStudentFragment fragment;

  private DeleteStudentVoidListener(DeleteStudentFragment fragment) {
    this.fragment = fragment;
  }

  public static b.c.b_2 create(DeleteStudentFragment fragment) {
    return new DeleteStudentVoidListener(fragment);
  }

  @Override public void call(Object o) {
    fragment.onConfirmClick((Void) o);
  }
}
