package cn.zenrevik.piano.student;

/**
 * A no-argument callback that calls DeleteStudentFragment.navigateBack.
 */
final class DeleteStudentCallListener implements b.c.a_2 {
  private final DeleteStudentFragment fragment;

  private DeleteStudentCallListener(DeleteStudentFragment fragment) {
    this.fragment = fragment;
  }

  public static b.c.a_2 create(DeleteStudentFragment fragment) {
    return new DeleteStudentCallListener(fragment);
  }

  @Override public void call() {
    fragment.navigateBack();
  }
}
