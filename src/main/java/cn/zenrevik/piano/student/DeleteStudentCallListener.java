package cn.zenrevik.piano.student;

import rx.functions.Action0;

/**
 * A no-argument callback that calls DeleteStudentFragment.navigateBack.
 */
final class DeleteStudentCallListener implements Action0 {
  private final DeleteStudentFragment fragment;

  private DeleteStudentCallListener(DeleteStudentFragment fragment) {
    this.fragment = fragment;
  }

  public static Action0 create(DeleteStudentFragment fragment) {
    return new DeleteStudentCallListener(fragment);
  }

  @Override public void call() {
    fragment.navigateBack();
  }
}
