/*
 * Binds BookListFragment's recycler and status views by id when it is constructed and releases
 * them in unbind. The fields it writes must stay non-private so that this class can reach them.
 */
package cn.zenrevik.piano.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenrevik.piano.common.view.MultipleStatusView;
import cn.zenrevik.piano.teacher.R;

public class BookListFragment_ViewBinding<T extends BookListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BookListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing or
    // the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'mMultipleStatusView'", MultipleStatusView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one cleared the target reference at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mMultipleStatusView = null;

    this.target = null;
  }
}
