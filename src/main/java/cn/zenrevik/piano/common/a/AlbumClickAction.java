/*
 * Forwards each click emitted by RxView to ChoosePicDialog.onAlbumClicked, casting the emitted
 * item to Void.
 */
package cn.zenrevik.piano.common.a;

final class AlbumClickAction implements rx.functions.Action1 {
  private final ChoosePicDialog owner;

  private AlbumClickAction(ChoosePicDialog owner) {
    this.owner = owner;
  }

  @Override public void call(Object v) {
    owner.onAlbumClicked((Void) v);
  }

  public static rx.functions.Action1 create(ChoosePicDialog owner) {
    return new AlbumClickAction(owner);
  }
}
