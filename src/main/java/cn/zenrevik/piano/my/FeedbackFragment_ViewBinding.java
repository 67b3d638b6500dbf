/*
 * Connects a FeedbackFragment to its inflated layout. The constructor finds the three text fields
 * and the send button by id, stores them in the fragment's fields and routes send-button clicks to
 * onViewClicked. unbind later clears those fields and detaches the listener, and it may run only
 * once per binding.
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

public class FeedbackFragment_ViewBinding<T extends FeedbackFragment> implements Unbinder {
    protected T target;

    private View viewBtnSend;

    @UiThread
    public FeedbackFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        target.mEtQq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'mEtQq'", EditText.class);
        target.mEtWechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'mEtWechat'", EditText.class);
        View view;
        // The button view is looked up once and kept in viewBtnSend, because unbind needs that
        // reference to detach the listener after the fragment's field has been cleared.
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onViewClicked'");
        target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", Button.class);
        viewBtnSend = view;
        // A debouncing listener drops further clicks until a re-enable posted to the main thread
        // has run, so a fast double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so each binding can be released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtContent = null;
        target.mEtQq = null;
        target.mEtWechat = null;
        target.mBtnSend = null;

        viewBtnSend.setOnClickListener(null);
        viewBtnSend = null;

        this.target = null;
    }
}
