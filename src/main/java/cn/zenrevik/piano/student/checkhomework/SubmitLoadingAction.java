/*
 * Wraps CorrectPresenter as an rx Action0 that takes no arguments. create() is the only way to
 * make one, and every call() goes straight to showSubmitting.
 */
package cn.zenrevik.piano.student.checkhomework;

import rx.functions.Action0;

/**
 * Action passed to request in submitComment. call() forwards to showSubmitting, which
 * shows the loading state.
 */
final class SubmitLoadingAction implements Action0 {
  private final CorrectPresenter presenter;

  private SubmitLoadingAction(CorrectPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action0 create(CorrectPresenter presenter) {
    return new SubmitLoadingAction(presenter);
  }

  @Override
  public void call() {
    presenter.showSubmitting();
  }
}
