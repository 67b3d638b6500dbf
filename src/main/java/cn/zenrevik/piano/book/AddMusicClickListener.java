/*
 * Forwards each view click to the AddMusicDialog's onPickSourceClicked with the clicked view
 * unchanged; the private constructor leaves create as the only way to get one.
 */
package cn.zenrevik.piano.book;

import android.view.View;

final class AddMusicClickListener implements View.OnClickListener {
  private final AddMusicDialog dialog;

  private AddMusicClickListener(AddMusicDialog dialog) {
    this.dialog = dialog;
  }

  public static View.OnClickListener create(AddMusicDialog dialog) {
    return new AddMusicClickListener(dialog);
  }

  @Override
  public void onClick(View view) {
    dialog.onPickSourceClicked(view);
  }
}
