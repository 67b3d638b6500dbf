/*
 * Forwards a successful photo result to the add-student dialog so the dialog can show the chosen
 * image; the dialog is fixed when the listener is created.
 */
package cn.zenrevik.piano.student;

import com.jph.takephoto.model.TResult;

import cn.zenrevik.piano.common.base.PhotoFragment;

final class AddStudentPhotoListener implements PhotoFragment.PhotoResultListener {
  private final AddStudentDialog dialog;

  private AddStudentPhotoListener(AddStudentDialog dialog) {
    this.dialog = dialog;
  }

  public static PhotoFragment.PhotoResultListener create(AddStudentDialog dialog) {
    return new AddStudentPhotoListener(dialog);
  }

  @Override public void onTakeSuccess(TResult result) {
    dialog.showPhoto(result);
  }
}
