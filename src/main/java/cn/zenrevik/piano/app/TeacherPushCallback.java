/*
 * Handles Xiaomi push events in three ways. After registration it tags the device with the
 * logged-in user's id, and pauses push when the "pushTip" preference is false. Each arriving
 * message is parsed as JSON and posted on EventBus as a WorkCommitEvent. A clicked message whose
 * type is 10 opens MainActivity for the student id it carries.
 */
package cn.zenrevik.piano.app;

import android.content.Context;
import android.content.Intent;

import cn.zenrevik.piano.common.push.PushCallback;
import cn.zenrevik.piano.common.util.prefs.PreferenceHolder;
import cn.zenrevik.piano.event.WorkCommitEvent;
import cn.zenrevik.piano.main.MainActivity;
import cn.zenrevik.piano.session.SessionManager;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import com.pridevik.Logger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class TeacherPushCallback extends PushCallback {

    @Override
    public void onRegistered(Context context) {
        Logger.logFormat("uid:" + SessionManager.getUserSession().getUserId());
        MiPushClient.setAlias(context, SessionManager.getUserSession().getUserId(), null);
        // A missing "pushTip" key reads as true, so push stays on unless the preference was stored
        // as false.
        if (!PreferenceHolder.getPrefs().getBoolean("pushTip", true)) {
            MiPushClient.pausePush(context, null);
        }
    }

    @Override
    public void onMessageArrived(Context context, MiPushMessage message) {
        // JSONObject throws if "uid" or an int "nochecknum" is absent, and then no WorkCommitEvent
        // is posted.
        try {
            String content = message.getContent();
            JSONObject jsonObject = new JSONObject(content);
            String uid = jsonObject.getString("uid");
            int noCheckCount = jsonObject.getInt("nochecknum");
            EventBus.getDefault().post(new WorkCommitEvent(uid, noCheckCount));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessageClicked(Context context, MiPushMessage message) {
        try {
            // Clicks that arrive while logged out are ignored before any parsing.
            if (!SessionManager.getUserSession().isLoggedIn()) {
                return;
            }
            String content = message.getContent();
            JSONObject jsonObject = new JSONObject(content);
            String studentId = jsonObject.getString("suid");
            // The value is discarded, but a message without an int "nochecknum" throws here, so
            // nothing is opened.
            jsonObject.getInt("nochecknum");
            int messageType = jsonObject.getInt("mess_type");
            // Only type 10 opens a screen; any other type is parsed and then dropped.
            if (messageType == 10) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("studentId", studentId);
                // Starting an activity from a Context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

        } catch (Exception e) {
            // Any parse or start failure is only printed, so the click has no visible effect.
            e.printStackTrace();
        }
    }

}
