/*
 * Binds one row index to a click handler, so ArrangeHomeworkDialog can serve every row with a
 * single onBeatMinusClicked method; create() is the only way to build one, and the index stays
 * fixed for the listener's life.
 */
package cn.zenrevik.piano.music.homework;

import android.view.View;

/**
 * Minus button for the row at index; forwards each click to onBeatMinusClicked with that index.
 */
final class BeatMinusClickListener implements View.OnClickListener {
  private final ArrangeHomeworkDialog dialog;
  private final int index;

  private BeatMinusClickListener(ArrangeHomeworkDialog arrangeHomeworkDialog, int index) {
    this.dialog = arrangeHomeworkDialog;
    this.index = index;
  }

  public static View.OnClickListener create(ArrangeHomeworkDialog arrangeHomeworkDialog, int index) {
    return new BeatMinusClickListener(arrangeHomeworkDialog, index);
  }

  @Override
  public void onClick(View view) {
    this.dialog.onBeatMinusClicked(this.index, view);
  }
}
