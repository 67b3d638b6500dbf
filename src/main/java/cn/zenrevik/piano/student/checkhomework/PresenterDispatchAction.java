package cn.zenrevik.piano.student.checkhomework;

import rx.functions.Action0;

/**
 * Action passed to request in submitComment. call() forwards to onPlaybackEnded, which
 * shows the loading state.
 */
final class PresenterDispatchAction implements Action0 {
  private final CorrectPresenter presenter;

  private PresenterDispatchAction(CorrectPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action0 create(CorrectPresenter presenter) {
    return new PresenterDispatchAction(presenter);
  }

  @Override
  public void call() {
    presenter.onPlaybackEnded();
  }
}
