package cn.zenrevik.piano.music.homework;

import android.widget.CompoundButton;

/**
 * Forwards check changes to the dialog's onCorrectModeChanged; instances come only from create().
 */
final class ArrangeCheckedListener implements CompoundButton.OnCheckedChangeListener {
  private final ArrangeHomeworkDialog dialog;

  private ArrangeCheckedListener(ArrangeHomeworkDialog arrangeHomeworkDialog) {
    this.dialog = arrangeHomeworkDialog;
  }

  public static CompoundButton.OnCheckedChangeListener create(ArrangeHomeworkDialog arrangeHomeworkDialog) {
    return new ArrangeCheckedListener(arrangeHomeworkDialog);
  }

  @Override
  public void onCheckedChanged(CompoundButton tgBtn123Mode, boolean isChecked) {
    this.dialog.onCorrectModeChanged(tgBtn123Mode, isChecked);
  }
}
