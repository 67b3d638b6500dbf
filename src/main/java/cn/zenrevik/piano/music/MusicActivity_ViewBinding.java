/*
 * Assigns MusicActivity's toolbar and arrange-homework button from a source view through
 * Utils.findRequiredView, which fails when either view is missing; unbind clears both fields. The
 * toolbar id is resolved from the TakePhoto library's R class, while the button id comes from the
 * app's own R.
 */
package cn.zenrevik.piano.music;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jph.takephoto.R;

public class MusicActivity_ViewBinding<T extends MusicActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MusicActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBtnArrangeHomework = Utils.findRequiredView(source, cn.zenrevik.piano.teacher.R.id.btn_arrange_homework, "field 'mBtnArrangeHomework'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mBtnArrangeHomework = null;

    this.target = null;
  }
}
