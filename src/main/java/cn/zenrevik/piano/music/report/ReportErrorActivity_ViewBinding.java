/*
 * Binds ReportErrorActivity's toolbar and report button from the given source view;
 * ButterKnife.bind(this, mFrameLayout) in initViews uses it. unbind clears both fields and the
 * target.
 */
package cn.zenrevik.piano.music.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jph.takephoto.R;

public class ReportErrorActivity_ViewBinding<T extends ReportErrorActivity>
    implements Unbinder {
  protected T target;

  @UiThread
  public ReportErrorActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView-style lookups throw IllegalStateException, with the quoted field
    // description, when the id is absent from source.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBtnReportError = Utils.findRequiredView(source, cn.zenrevik.piano.teacher.R.id.btn_report_error, "field 'mBtnReportError'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is nulled at the end of unbind, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mBtnReportError = null;

    this.target = null;
  }
}
