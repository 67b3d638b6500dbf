package cn.zenrevik.piano.music.homework;

import android.view.View;

/**
 * Minus button for the row at index; forwards each click to onBeatMinusClicked with that index.
 */
final class ArrangeIndexedClickListener implements View.OnClickListener {
  private final ArrangeHomeworkDialog dialog;
  private final int index;

  private ArrangeIndexedClickListener(ArrangeHomeworkDialog arrangeHomeworkDialog, int i) {
    this.dialog = arrangeHomeworkDialog;
    this.index = i;
  }

  public static View.OnClickListener create(ArrangeHomeworkDialog arrangeHomeworkDialog, int i) {
    return new ArrangeIndexedClickListener(arrangeHomeworkDialog, i);
  }

  @Override
  public void onClick(View view) {
    this.dialog.onBeatMinusClicked(this.index, view);
  }
}
