/*
 * Binds one row index to a click handler, so ArrangeHomeworkDialog can serve every row with a
 * single onBeatAddClicked method; create() is the only way to build one, and the index stays fixed
 * for the listener's life.
 */
package cn.zenrevik.piano.music.homework;

import android.view.View;

/**
 * Add button for the row at index; forwards each click to onBeatAddClicked with that index.
 */
final class BeatAddClickListener implements View.OnClickListener {
  private final ArrangeHomeworkDialog dialog;
  private final int index;

  private BeatAddClickListener(ArrangeHomeworkDialog arrangeHomeworkDialog, int index) {
    this.dialog = arrangeHomeworkDialog;
    this.index = index;
  }

  public static View.OnClickListener create(ArrangeHomeworkDialog arrangeHomeworkDialog, int index) {
    return new BeatAddClickListener(arrangeHomeworkDialog, index);
  }

  @Override
  public void onClick(View view) {
    this.dialog.onBeatAddClicked(this.index, view);
  }
}
