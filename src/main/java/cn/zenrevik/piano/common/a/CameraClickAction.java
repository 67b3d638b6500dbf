/*
 * Forwards each click emitted by RxView to ChoosePicDialog.onCameraClicked, casting the emitted
 * item to Void.
 */
package cn.zenrevik.piano.common.a;

final class CameraClickAction implements rx.functions.Action1 {
  private final ChoosePicDialog owner;

  private CameraClickAction(ChoosePicDialog owner) {
    this.owner = owner;
  }

  @Override public void call(Object v) {
    owner.onCameraClicked((Void) v);
  }

  public static rx.functions.Action1 create(ChoosePicDialog owner) {
    return new CameraClickAction(owner);
  }
}
