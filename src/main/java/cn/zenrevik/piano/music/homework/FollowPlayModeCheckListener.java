/*
 * Lets ArrangeHomeworkDialog take a CompoundButton's check callback through an ordinary method.
 * create() wraps the dialog in a listener that holds a single final reference to it. Each toggle
 * then calls onFollowPlayModeChanged with the same view and state.
 */
package cn.zenrevik.piano.music.homework;

import android.widget.CompoundButton;

/**
 * Forwards check changes to the dialog's onFollowPlayModeChanged; instances come only from
 * create().
 */
final class FollowPlayModeCheckListener implements CompoundButton.OnCheckedChangeListener {
  private final ArrangeHomeworkDialog dialog;

  private FollowPlayModeCheckListener(ArrangeHomeworkDialog arrangeHomeworkDialog) {
    this.dialog = arrangeHomeworkDialog;
  }

  public static CompoundButton.OnCheckedChangeListener create(ArrangeHomeworkDialog arrangeHomeworkDialog) {
    return new FollowPlayModeCheckListener(arrangeHomeworkDialog);
  }

  @Override
  public void onCheckedChanged(CompoundButton view, boolean isChecked) {
    // Forwards the view and state unchanged; this class adds no filtering or state of its own.
    this.dialog.onFollowPlayModeChanged(view, isChecked);
  }
}
