/*
 * A checkable image view that behaves like a radio button: a click can turn it on but never off.
 * The constructor installs a RadioClickListener, which routes taps to handleClick and then to the
 * overridden toggle, which notifies the registered listener.
 */
package cn.zenrevik.piano.common.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.rey.material.widget.CheckedImageView;

public class RadioImageView extends CheckedImageView {

    private OnCheckedChangeListener listener;

    public RadioImageView(Context context) {
        this(context, null);
    }

    public RadioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Installed in the constructor that the other two delegate to. A later setOnClickListener
        // call replaces it and removes the radio behaviour.
        setOnClickListener(RadioClickListener.create(this));
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return RadioImageView.class.getName();
    }

    void handleClick(View v) {
        toggle();
    }

    @Override
    public void toggle() {
        // When already checked, it returns without toggling or notifying, so repeated taps leave
        // it checked.
        if (isChecked()) {
            return;
        }
        super.toggle();
        // The listener is optional. It runs only after a real state change and receives the new
        // checked state.
        if (listener != null) {
            listener.onCheckedChanged(isChecked());
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }

    public void setOnCheckedChange(OnCheckedChangeListener listener) {
        this.listener = listener;
    }
}
