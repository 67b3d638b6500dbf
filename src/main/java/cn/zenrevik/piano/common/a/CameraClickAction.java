package cn.zenrevik.piano.common.a;

/**
 * Casts each emitted value to Void and forwards it to onCameraClicked.
 */
final class CameraClickAction implements b.c.b_2 {
  private final ChoosePicDialog owner;

  private CameraClickAction(ChoosePicDialog owner) {
    this.owner = owner;
  }

  @Override public void call(Object v) {
    owner.onCameraClicked((Void) v);
  }

  public static b.c.b_2 create(ChoosePicDialog owner) {
    return new CameraClickAction(owner);
  }
}
