/*
 * Forwards each emitted value, cast to Integer, with the held list to
 * ArrangeHomeworkDialog.appendInteger.
 */
package cn.zenrevik.piano.music.homework;

import rx.functions.Action1;

import java.util.List;

final class IntegerListAppender implements Action1 {
  private final List list;

  private IntegerListAppender(List list) {
    this.list = list;
  }

  public static Action1 create(List list) {
    return new IntegerListAppender(list);
  }

  @Override
  public void call(Object obj) {
    ArrangeHomeworkDialog.appendInteger(this.list, (Integer) obj);
  }
}
