/*
 * Lets ArrangeHomeworkDialog take a CompoundButton's check callback through an ordinary method.
 * create() wraps the dialog in a listener that holds a single final reference to it. Each toggle
 * then calls onCorrectModeChanged with the same button and state.
 */
package cn.zenrevik.piano.music.homework;

import android.widget.CompoundButton;

/**
 * Forwards check changes to the dialog's onCorrectModeChanged; instances come only from create().
 */
final class CorrectModeCheckListener implements CompoundButton.OnCheckedChangeListener {
  private final ArrangeHomeworkDialog dialog;

  private CorrectModeCheckListener(ArrangeHomeworkDialog arrangeHomeworkDialog) {
    this.dialog = arrangeHomeworkDialog;
  }

  public static CompoundButton.OnCheckedChangeListener create(ArrangeHomeworkDialog arrangeHomeworkDialog) {
    return new CorrectModeCheckListener(arrangeHomeworkDialog);
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Passes the button and its new state on unchanged, so the dialog can tell which control
    // fired.
    this.dialog.onCorrectModeChanged(buttonView, isChecked);
  }
}
