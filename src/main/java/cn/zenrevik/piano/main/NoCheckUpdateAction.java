/*
 * Receives each student that UidMatchFunc let through for one WorkCommitEvent, and has
 * MainFragment write the event's unchecked count into that student and redraw it.
 */
package cn.zenrevik.piano.main;

import cn.zenrevik.piano.common.request.bean.Student;
import cn.zenrevik.piano.event.WorkCommitEvent;

final class NoCheckUpdateAction implements rx.functions.Action1 {

  private final MainFragment fragment;

  private final WorkCommitEvent event;

  private NoCheckUpdateAction(MainFragment fragment, WorkCommitEvent event) {
    this.fragment = fragment;
    this.event = event;

  }

  public static rx.functions.Action1 create(MainFragment fragment, WorkCommitEvent event) {
    return new NoCheckUpdateAction(fragment, event);
  }

  @Override
  public void call(Object obj) {
    // The cast holds because the stream is built from the adapter's Student list.
    fragment.updateNoCheckCount(event,(Student) obj);
  }
}
