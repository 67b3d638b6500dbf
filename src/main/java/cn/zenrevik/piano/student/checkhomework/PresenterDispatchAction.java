package cn.zenrevik.piano.student.checkhomework;

import b.c.a_2;

/**
 * Action passed to executeWithAction in submitComment. call() forwards to onPlaybackEnded, which
 * shows the loading state.
 */
final class PresenterDispatchAction implements a_2 {
  private final CorrectPresenter presenter;

  private PresenterDispatchAction(CorrectPresenter presenter) {
    this.presenter = presenter;
  }

  public static a_2 create(CorrectPresenter presenter) {
    return new PresenterDispatchAction(presenter);
  }

  @Override
  public void call() {
    presenter.onPlaybackEnded();
  }
}
