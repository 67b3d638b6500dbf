package cn.zenrevik.piano.common.a;

/**
 * Casts each emitted value to Void and forwards it to onAlbumClicked.
 */
final class AlbumClickAction implements b.c.b_2 {
  private final ChoosePicDialog owner;

  private AlbumClickAction(ChoosePicDialog owner) {
    this.owner = owner;
  }

  @Override public void call(Object v) {
    owner.onAlbumClicked((Void) v);
  }

  public static b.c.b_2 create(ChoosePicDialog owner) {
    return new AlbumClickAction(owner);
  }
}
