/*
 * Wraps a Calendar and a list as an RxJava Action1, so each emitted value is cast to Integer and
 * handed with both to ArrangeHomeworkDialog.appendCalendarDay; a non-Integer value fails the cast.
 */
package cn.zenrevik.piano.music.homework;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.Calendar;

final class CalendarDayAppender implements Action1 {
  private final Calendar calendar;
  private final ArrayList list;

  private CalendarDayAppender(Calendar calendar, ArrayList arrayList) {
    this.calendar = calendar;
    this.list = arrayList;
  }

  public static Action1 create(Calendar calendar, ArrayList arrayList) {
    return new CalendarDayAppender(calendar, arrayList);
  }

  @Override
  public void call(Object obj) {
    ArrangeHomeworkDialog.appendCalendarDay(this.calendar, this.list, (Integer) obj);
  }
}
