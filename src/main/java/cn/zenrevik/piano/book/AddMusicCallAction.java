/*
 * Adapts AddMusicDialog to an RxJava Action0, so that each call() asks the dialog to show its
 * submitting state.
 */
package cn.zenrevik.piano.book;

final class AddMusicCallAction implements rx.functions.Action0 {
  private final AddMusicDialog dialog;

  private AddMusicCallAction(AddMusicDialog dialog) {
    this.dialog = dialog;
  }

  public static rx.functions.Action0 create(AddMusicDialog dialog) {
    return new AddMusicCallAction(dialog);
  }

  @Override
  public void call() {
    dialog.showSubmitting();
  }
}
