/*
 * Forwards a switch's checked change, with the switch and its new state, to the dialog together
 * with the row index it was built for. A row that shows a different index needs a new listener.
 */
package cn.zenrevik.piano.music.homework;

import android.widget.CompoundButton;

/**
 * Holds a fixed index so onBeatSwitchChanged knows which row's switch changed; instances come only
 * from create().
 */
final class BeatSwitchListener implements CompoundButton.OnCheckedChangeListener {
  private final ArrangeHomeworkDialog dialog;
  private final int index;

  private BeatSwitchListener(ArrangeHomeworkDialog arrangeHomeworkDialog, int index) {
    this.dialog = arrangeHomeworkDialog;
    this.index = index;
  }

  public static CompoundButton.OnCheckedChangeListener create(ArrangeHomeworkDialog arrangeHomeworkDialog, int index) {
    return new BeatSwitchListener(arrangeHomeworkDialog, index);
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    // This fires for setChecked calls as well as taps, so changes made from code also reach the
    // dialog.
    this.dialog.onBeatSwitchChanged(this.index, button, isChecked);
  }
}
