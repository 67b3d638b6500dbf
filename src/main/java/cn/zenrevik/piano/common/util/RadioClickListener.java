/*
 * Forwards each click to the RadioImageView it was created for, so that view's radio-style toggle
 * runs on every tap.
 */
package cn.zenrevik.piano.common.util;

import android.view.View;

final class RadioClickListener implements View.OnClickListener {

    private final RadioImageView view;

    private RadioClickListener(RadioImageView view) {
        this.view = view;
    }

    public static View.OnClickListener create(RadioImageView view) {
        return new RadioClickListener(view);
    }

    @Override
    public void onClick(final View v) {
        view.handleClick(v);
    }
}
