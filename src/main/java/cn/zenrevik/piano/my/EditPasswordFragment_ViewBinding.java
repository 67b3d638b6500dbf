/*
 * Binds EditPasswordFragment's three password fields, find-password link and send button from the
 * fragment layout and routes clicks on the link and the button to onViewClicked. ButterKnife.bind
 * in onCreateView creates it, and unbind clears every field and listener.
 */
package cn.zenrevik.piano.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenrevik.piano.teacher.R;

import com.rey.material.widget.Button;
import com.rey.material.widget.TextView;

public class EditPasswordFragment_ViewBinding<T extends EditPasswordFragment>
    implements Unbinder {
  protected T target;

  private View sendButton;

  private View findPasswordView;

  @UiThread
  public EditPasswordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw IllegalStateException with the quoted description when an id is
    // missing from source.
    target.mPvOldPassword = Utils.findRequiredViewAsType(source, R.id.pv_old_password, "field 'mPvOldPassword'", EditText.class);
    // A single lookup serves both the link field and its click handler; castView throws if the
    // view is not the expected TextView type.
    view = Utils.findRequiredView(source, R.id.tv_find_password, "field 'mTvFindPassword' and method 'onViewClicked'");
    target.mTvFindPassword = Utils.castView(view, R.id.tv_find_password, "field 'mTvFindPassword'", TextView.class);
    findPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPvNewPassword1 = Utils.findRequiredViewAsType(source, R.id.pv_new_password_1, "field 'mPvNewPassword1'", EditText.class);
    target.mPvNewPassword2 = Utils.findRequiredViewAsType(source, R.id.pv_new_password_2, "field 'mPvNewPassword2'", EditText.class);
    // The send button is likewise both a field and a click target, cast to its Button type.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onViewClicked'");
    target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", Button.class);
    sendButton = view;
    // The debouncing listener stops a double tap from sending two password change requests.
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
    // Target is nulled last, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPvOldPassword = null;
    target.mTvFindPassword = null;
    target.mPvNewPassword1 = null;
    target.mPvNewPassword2 = null;
    target.mBtnSend = null;

    // Both listeners are removed so that the views no longer reference the fragment.
    findPasswordView.setOnClickListener(null);
    findPasswordView = null;
    sendButton.setOnClickListener(null);
    sendButton = null;

    this.target = null;
  }
}
