package cn.zenrevik.piano.student;

import rx.functions.Action1;

/**
 * Routes the confirm event to DeleteStudentFragment.onConfirmClick, casting its argument to Void.
 */
final class DeleteStudentVoidListener implements Action1 {
  private final DeleteStudentFragment fragment;

  private DeleteStudentVoidListener(DeleteStudentFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(DeleteStudentFragment fragment) {
    return new DeleteStudentVoidListener(fragment);
  }

  @Override public void call(Object o) {
    fragment.onConfirmClick((Void) o);
  }
}
