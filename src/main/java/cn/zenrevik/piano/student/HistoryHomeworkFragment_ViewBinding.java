/*
 * Binds HistoryHomeworkFragment's seven text views by id in the constructor. unbind nulls them and
 * clears target, so a second call throws. There are no click listeners here, so nothing else needs
 * detaching.
 */
package cn.zenrevik.piano.student;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenrevik.piano.teacher.R;

/**
 * Binds HistoryHomeworkFragment's text views; each lookup throws if the layout lacks the id.
 */
public class HistoryHomeworkFragment_ViewBinding<T extends HistoryHomeworkFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HistoryHomeworkFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup also casts to TextView, so a view of another type fails here rather than later
    // in the fragment.
    target.mTvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'mTvMusicName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvSection = Utils.findRequiredViewAsType(source, R.id.tv_section, "field 'mTvSection'", TextView.class);
    target.mTvHand = Utils.findRequiredViewAsType(source, R.id.tv_hand, "field 'mTvHand'", TextView.class);
    target.mTvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'mTvMode'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvAsk = Utils.findRequiredViewAsType(source, R.id.tv_ask, "field 'mTvAsk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled in declaration order, which is the same set the constructor filled.
    target.mTvMusicName = null;
    target.mTvDate = null;
    target.mTvSection = null;
    target.mTvHand = null;
    target.mTvMode = null;
    target.mTvCount = null;
    target.mTvAsk = null;

    this.target = null;
  }
}
