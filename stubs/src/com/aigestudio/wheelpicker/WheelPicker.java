// Stand-in for the WheelPicker library (com.aigestudio.wheelpicker), which is not served: a wheel
// built on the platform NumberPicker that shows each item's toString() and reports the position
// the user scrolled to.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends NumberPicker {
    private List data = new ArrayList();

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    public void setData(List data) {
        this.data = data;
        String[] labels = new String[data.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(data.get(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, labels.length - 1));
        setDisplayedValues(labels.length == 0 ? null : labels);
        setValue(0);
    }

    public List getData() {
        return data;
    }

    public int getCurrentItemPosition() {
        return getValue();
    }
}
