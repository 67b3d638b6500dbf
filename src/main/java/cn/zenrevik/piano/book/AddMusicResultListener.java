/*
 * Bridges PhotoFragment photo results to the AddMusicDialog: each successful take passes its
 * TResult straight to showSelectedImage. Instances are built only through the static create
 * factory.
 */
package cn.zenrevik.piano.book;

import cn.zenrevik.piano.common.base.PhotoFragment;

import com.jph.takephoto.model.TResult;

final class AddMusicResultListener implements PhotoFragment.PhotoResultListener {
  private final AddMusicDialog dialog;

  private AddMusicResultListener(AddMusicDialog dialog) {
    this.dialog = dialog;
  }

  public static PhotoFragment.PhotoResultListener create(AddMusicDialog dialog) {
    return new AddMusicResultListener(dialog);
  }

  @Override
  public void onTakeSuccess(TResult result) {
    dialog.showSelectedImage(result);
  }
}
