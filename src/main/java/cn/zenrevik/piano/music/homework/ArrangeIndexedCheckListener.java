package cn.zenrevik.piano.music.homework;

import android.widget.CompoundButton;

/**
 * Holds a fixed index so onBeatSwitchChanged knows which row's switch changed; instances come only
 * from create().
 */
final class ArrangeIndexedCheckListener implements CompoundButton.OnCheckedChangeListener {
  private final ArrangeHomeworkDialog dialog;
  private final int index;

  private ArrangeIndexedCheckListener(ArrangeHomeworkDialog arrangeHomeworkDialog, int i) {
    this.dialog = arrangeHomeworkDialog;
    this.index = i;
  }

  public static CompoundButton.OnCheckedChangeListener create(ArrangeHomeworkDialog arrangeHomeworkDialog, int i) {
    return new ArrangeIndexedCheckListener(arrangeHomeworkDialog, i);
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    this.dialog.onBeatSwitchChanged(this.index, button, isChecked);
  }
}
