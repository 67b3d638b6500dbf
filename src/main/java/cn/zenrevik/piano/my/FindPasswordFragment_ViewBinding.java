/*
 * Connects a FindPasswordFragment to its layout. The constructor finds each required view by id
 * and assigns the matching fragment field. Both buttons get a debouncing listener that forwards
 * the clicked view to onViewClicked, where the id selects the action. unbind reverses all of this
 * once: it nulls the fields, detaches both listeners and clears target.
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

public class FindPasswordFragment_ViewBinding<T extends FindPasswordFragment> implements Unbinder {
    protected T target;

    private View viewBtnSendCode;
    private View viewBtnSend;

    @UiThread
    public FindPasswordFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        View view;
        // The send-code button is both a field and a click source, so the view is found once, cast
        // for the field, kept for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'mBtnSendCode' and method 'onViewClicked'");
        target.mBtnSendCode = Utils.castView(view, R.id.btn_send_code, "field 'mBtnSendCode'", Button.class);
        viewBtnSendCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view itself is passed on, because the fragment's handler switches on
                // its id to tell the two buttons apart.
                target.onViewClicked(v);
            }
        });
        target.mPvPassword1 = Utils.findRequiredViewAsType(source, R.id.pv_password_1, "field 'mPvPassword1'", EditText.class);
        target.mPvPassword2 = Utils.findRequiredViewAsType(source, R.id.pv_password_2, "field 'mPvPassword2'", EditText.class);
        // The same view variable is reused for the second button, and its reference is kept
        // separately in viewBtnSend so that each listener can be removed later.
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onViewClicked'");
        target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", Button.class);
        viewBtnSend = view;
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
        // target is nulled at the end of unbind, so a repeated call fails here instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtMobile = null;
        target.mEtCode = null;
        target.mBtnSendCode = null;
        target.mPvPassword1 = null;
        target.mPvPassword2 = null;
        target.mBtnSend = null;

        // Both listeners hold the fragment through target, so detaching them stops the retained
        // views from calling back into a destroyed fragment.
        viewBtnSendCode.setOnClickListener(null);
        viewBtnSendCode = null;
        viewBtnSend.setOnClickListener(null);
        viewBtnSend = null;

        this.target = null;
    }
}
