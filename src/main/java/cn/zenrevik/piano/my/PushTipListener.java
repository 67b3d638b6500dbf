/*
 * Reacts to the push switch. It stores the new state under "pushTip", then resumes or pauses the
 * MiPush client for the whole app.
 */
package cn.zenrevik.piano.my;

import android.widget.CompoundButton;

import cn.zenrevik.piano.app.TeacherApp;
import cn.zenrevik.piano.common.util.prefs.PreferenceHolder;

import com.xiaomi.mipush.sdk.MiPushClient;

final class PushTipListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The listener is stateless, so one shared instance serves every switch.
     */
    private static final PushTipListener INSTANCE=new PushTipListener();

    private PushTipListener() {
    }

    public static CompoundButton.OnCheckedChangeListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
        // The value is saved on every toggle. MyHomeFragment reads this key, defaulting to true,
        // to restore the switch.
        PreferenceHolder.getPrefs().putBoolean("pushTip", check);
        if (check) {
            MiPushClient.resumePush(TeacherApp.getInstance(), null);
        } else {
            MiPushClient.pausePush(TeacherApp.getInstance(), null);
        }
    }
}
