/*
 * Wraps the fragment as an rx Action0, so a scheduler worker can call navigateBack later. create()
 * is the only way to build one, and it holds one final fragment reference.
 */
package cn.zenrevik.piano.student;

import rx.functions.Action0;

/**
 * A no-argument callback that calls DeleteStudentFragment.navigateBack.
 */
final class DeleteStudentBackAction implements Action0 {
  private final DeleteStudentFragment fragment;

  private DeleteStudentBackAction(DeleteStudentFragment fragment) {
    this.fragment = fragment;
  }

  public static Action0 create(DeleteStudentFragment fragment) {
    return new DeleteStudentBackAction(fragment);
  }

  @Override public void call() {
    fragment.navigateBack();
  }
}
