package cn.zenrevik.piano.music.homework;

import android.view.View;

/**
 * Add button for the row at index; forwards each click to onBeatAddClicked with that index.
 */
final class ArrangeIndexedTapListener implements View.OnClickListener {
  private final ArrangeHomeworkDialog dialog;
  private final int index;

  private ArrangeIndexedTapListener(ArrangeHomeworkDialog arrangeHomeworkDialog, int i) {
    this.dialog = arrangeHomeworkDialog;
    this.index = i;
  }

  public static View.OnClickListener create(ArrangeHomeworkDialog arrangeHomeworkDialog, int i) {
    return new ArrangeIndexedTapListener(arrangeHomeworkDialog, i);
  }

  @Override
  public void onClick(View view) {
    this.dialog.onBeatAddClicked(this.index, view);
  }
}
