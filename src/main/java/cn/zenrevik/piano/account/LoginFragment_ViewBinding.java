/*
 * Connects LoginFragment's fields and click handler to views in the inflated layout, and undoes
 * that in unbind. The constructor finds each required id in source and casts it to the field's
 * type. It wraps both clickable views in debouncing listeners that call onViewClicked. The two
 * views are kept so unbind can detach their listeners and drop every reference.
 */
package cn.zenrevik.piano.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenrevik.piano.teacher.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  protected T target;

  private View viewFindPassword;

  private View viewBtnLogin;

  @UiThread
  public LoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    // The login view serves as both a field and a click source, so it is fetched untyped once and
    // cast afterwards.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", ImageView.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_password, "method 'onViewClicked'");
    viewFindPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtMobile = null;
    target.mEtPassword = null;
    target.mBtnLogin = null;

    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewFindPassword.setOnClickListener(null);
    viewFindPassword = null;

    this.target = null;
  }
}
