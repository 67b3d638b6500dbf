/*
 * Binds BookCategoryFragment's add button, list and status view by id, and sends add-button clicks
 * to onViewClicked through a debounced listener. unbind clears all three fields and that listener.
 * Each lookup is required, so a missing view fails at bind time with an exception that names the
 * field.
 */
package cn.zenrevik.piano.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenrevik.piano.common.view.MultipleStatusView;
import cn.zenrevik.piano.teacher.R;

public class BookCategoryFragment_ViewBinding<T extends BookCategoryFragment> implements Unbinder {
  protected T target;

  private View viewIvAddMusic;

  @UiThread
  public BookCategoryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_add_music, "field 'mIvAddMusic' and method 'onViewClicked'");
    target.mIvAddMusic = Utils.castView(view, R.id.iv_add_music, "field 'mIvAddMusic'", ImageView.class);
    viewIvAddMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked takes no view, so the click is forwarded without it.
        target.onViewClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'mMultipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAddMusic = null;
    target.mRecyclerView = null;
    target.mMultipleStatusView = null;

    // Dropping the listener releases the add button's reference to the fragment.
    viewIvAddMusic.setOnClickListener(null);
    viewIvAddMusic = null;

    this.target = null;
  }
}
