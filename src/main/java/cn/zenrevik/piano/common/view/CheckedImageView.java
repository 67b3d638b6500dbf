/*
 * Image view that carries a checked flag and reports it to its drawables as the standard checked
 * state, so a state-list drawable can change its look when checked. setChecked and toggle change
 * the flag, and the drawable state is then rebuilt through onCreateDrawableState.
 */
package cn.zenrevik.piano.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import com.rey.material.widget.ImageView;

public class CheckedImageView extends ImageView implements Checkable {

    /**
     * Single-entry state array, merged into the drawable state only while the view is checked.
     */
    private final static int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

    private boolean checked;

    public CheckedImageView(Context context) {
        super(context);
        checked = false;
    }

    public CheckedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        checked = false;
    }

    public CheckedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        checked = false;
    }

    @Override
    public void setChecked(boolean checked) {
        // An unchanged value skips the refresh; otherwise refreshDrawableState makes the framework
        // call onCreateDrawableState again.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so mergeDrawableStates has room for the checked state.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        int[] states = null;
        if (checked) {
            states = CHECKED_STATE_SET;
        }
        if (states != null) {
            mergeDrawableStates(drawableState, states);
        }
        return drawableState;
    }
}
