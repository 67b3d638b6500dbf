/*
 * Lets ArrangeHomeworkDialog take a CompoundButton's check callback through an ordinary method.
 * create() wraps the dialog in a listener that holds a single final reference to it. Each toggle
 * then calls onTestPlayModeChanged with the same view and state.
 */
package cn.zenrevik.piano.music.homework;

import android.widget.CompoundButton;

/**
 * Forwards check changes to the dialog's onTestPlayModeChanged; instances come only from create().
 */
final class TestPlayModeCheckListener implements CompoundButton.OnCheckedChangeListener {
  private final ArrangeHomeworkDialog dialog;

  private TestPlayModeCheckListener(ArrangeHomeworkDialog arrangeHomeworkDialog) {
    this.dialog = arrangeHomeworkDialog;
  }

  public static CompoundButton.OnCheckedChangeListener create(ArrangeHomeworkDialog arrangeHomeworkDialog) {
    return new TestPlayModeCheckListener(arrangeHomeworkDialog);
  }

  @Override
  public void onCheckedChanged(CompoundButton view, boolean isChecked) {
    // Forwards the view and state unchanged, with no state kept between calls.
    this.dialog.onTestPlayModeChanged(view, isChecked);
  }
}
