/*
 * Adapts a raw rx Action1 to the fragment's typed click handler. The cast to Void passes only a
 * null item; any other object throws ClassCastException before the fragment is reached.
 */
package cn.zenrevik.piano.student;

import rx.functions.Action1;

/**
 * Routes the confirm event to DeleteStudentFragment.onConfirmClick, casting its argument to Void.
 */
final class DeleteStudentConfirmAction implements Action1 {
  private final DeleteStudentFragment fragment;

  private DeleteStudentConfirmAction(DeleteStudentFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(DeleteStudentFragment fragment) {
    return new DeleteStudentConfirmAction(fragment);
  }

  @Override public void call(Object o) {
    fragment.onConfirmClick((Void) o);
  }
}
