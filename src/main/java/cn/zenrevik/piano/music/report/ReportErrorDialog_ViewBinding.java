/*
 * Finds ReportErrorDialog's note field, title and commit button in the dialog content and routes
 * commit clicks to onViewClicked. ButterKnife.bind(this, this) in the dialog constructor creates
 * it, and unbind undoes every assignment.
 */
package cn.zenrevik.piano.music.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenrevik.piano.teacher.R;

public class ReportErrorDialog_ViewBinding<T extends ReportErrorDialog>
    implements Unbinder {
  protected T target;

  private View commitButton;

  @UiThread
  public ReportErrorDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field or method when the id is
    // missing from source.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    // The button is kept here only so that unbind can remove its listener.
    commitButton = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a double tap submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is nulled at the end, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtContent = null;
    target.mTvTitle = null;

    // Removing the listener drops the button's reference to the dialog.
    commitButton.setOnClickListener(null);
    commitButton = null;

    this.target = null;
  }
}
