/*
 * Process-wide singleton holding a listener list, plus a lazily built static UserSession. The
 * first getUserSession call creates the session, restores it from preferences and registers it as
 * a listener. Later calls return that same object.
 */
package cn.zenrevik.piano.session;

import java.util.ArrayList;
import java.util.List;

public class SessionManager {

    private static SessionManager instance = null;
    private static UserSession userSession;

    private List<SessionListener> listeners = new ArrayList<>();

    private SessionManager() {
    }

    /**
     * Duplicates are not filtered; the same listener can be added twice.
     */
    public void addListener(SessionListener l) {
        listeners.add(l);
    }


    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    public static UserSession getUserSession() {
        if (userSession == null) {
            userSession = new UserSession();
            userSession.restore();
            getInstance().addListener(userSession);
        }
        return userSession;
    }
}
