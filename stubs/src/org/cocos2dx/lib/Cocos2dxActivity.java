// Stand-in for cocos2d-x's Cocos2dxActivity (the game engine host, which cannot be had here): a plain
// activity whose content is the mFrameLayout that the score screens add their views to.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    protected FrameLayout mFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike cocos2d-x, no GL surface view is added here.
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
    }
}
