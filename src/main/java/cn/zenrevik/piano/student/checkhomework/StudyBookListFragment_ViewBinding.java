/*
 * Binds the book list fragment's recycler view and multiple status view from an inflated layout by
 * resource id, and nulls both on unbind. The constructor throws if either view is missing or has
 * the wrong type.
 */
package cn.zenrevik.piano.student.checkhomework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenrevik.piano.common.view.MultipleStatusView;
import cn.zenrevik.piano.teacher.R;

public class StudyBookListFragment_ViewBinding<T extends StudyBookListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StudyBookListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'mMultipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mMultipleStatusView = null;

    this.target = null;
  }
}
