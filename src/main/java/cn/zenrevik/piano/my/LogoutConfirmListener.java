/*
 * Handles the confirm button of the logout dialog. It ends the current user session and then
 * broadcasts a LogoutEvent on the default EventBus.
 */
package cn.zenrevik.piano.my;

import cn.zenrevik.piano.session.SessionManager;
import cn.zenrevik.piano.event.LogoutEvent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.greenrobot.eventbus.EventBus;

final class LogoutConfirmListener implements MaterialDialog.SingleButtonCallback {
    /**
     * The callback keeps no state, so one shared instance is enough.
     */
    private static final LogoutConfirmListener INSTANCE=new LogoutConfirmListener();

    private LogoutConfirmListener() {
    }

    public static MaterialDialog.SingleButtonCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // Logout runs first, so the session has already ended before the LogoutEvent is posted to
        // any subscriber.
        SessionManager.getUserSession().logout();
        EventBus.getDefault().post(new LogoutEvent());
    }
}
