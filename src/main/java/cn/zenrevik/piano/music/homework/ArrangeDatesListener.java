/*
 * Adapts the date picker's selection callback to an ArrangeHomeworkDialog by passing the chosen
 * dates list unchanged to its setTimeList; instances come only from the static create factory.
 */
package cn.zenrevik.piano.music.homework;

import java.util.List;

final class ArrangeDatesListener implements DatePickerDialog.OnDatesSelectedListener {
  private final ArrangeHomeworkDialog dialog;

  private ArrangeDatesListener(ArrangeHomeworkDialog arrangeHomeworkDialog) {
    this.dialog = arrangeHomeworkDialog;
  }

  public static DatePickerDialog.OnDatesSelectedListener create(ArrangeHomeworkDialog arrangeHomeworkDialog) {
    return new ArrangeDatesListener(arrangeHomeworkDialog);
  }

  @Override
  public void onDatesSelected(List dates) {
    this.dialog.setTimeList(dates);
  }
}
