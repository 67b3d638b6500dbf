/*
 * Holds the logged-in user's UserInfo and a logged-in flag, mirrored to preferences under the key
 * "LoginResult". restore loads the stored object. login, updateIcon and updateProfile change the
 * in-memory user and write it back. logout clears memory and the stored value and unregisters
 * push. With no user, the id getters return "0" and the update methods do nothing.
 */
package cn.zenrevik.piano.session;

import android.text.TextUtils;

import cn.zenrevik.piano.app.TeacherApp;
import cn.zenrevik.piano.common.util.prefs.PreferenceHolder;
import cn.zenrevik.piano.request.bean.UserInfo;

import com.pridevik.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

public class UserSession implements SessionListener {

    private boolean loggedIn = false;
    private UserInfo user;

    public void restore() {
        Object obj = PreferenceHolder.getPrefs().getObject("LoginResult");
        // A stored value that is null or not a UserInfo leaves user untouched and marks the
        // session logged out.
        if (obj != null && obj instanceof UserInfo) {
            this.user = (UserInfo) obj;
            loggedIn = true;
        } else {
            loggedIn = false;
        }
    }

    /**
     * @param icon 用户头像地址
     */
    public void updateIcon(String icon) {
        // An empty icon is ignored, so the existing icon is never erased through this path.
        if (TextUtils.isEmpty(icon) || user == null) {
            return;
        }
        user.setIcon(icon);
        saveUser();
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * 用户id 程序唯一标识
     */
    public String getUserId() {
        return user != null ? user.getId() : "0";
    }

    /**
     * session id sessionid
     */
    public String getSessionId() {
        return user != null ? user.getSessionid() : "0";

    }

    public UserInfo getUser() {
        return user;
    }

    public void updateProfile(String nickname, String schoolage, String company, String college) {
        if (user == null) {
            return;
        }
        user.setNickname(nickname);
        user.setSchoolage(schoolage);
        user.setCompany(company);
        user.setCollege(college);
        saveUser();
    }

    /**
     * 保存用户信息并将用户状改为已登录
     *
     * @param user 用户信息
     */
    public void login(UserInfo user) {
        Logger.logFormat("登录成功");
        this.user = user;
        loggedIn = true;
        saveUser();
        // Push registration runs only after the user has been saved.
        TeacherApp.getApp().registerPush();
    }

    public void logout() {
        Logger.logFormat("退出登录");

        user = null;
        loggedIn = false;
        // Writing null under the key makes a later restore find no user.
        PreferenceHolder.getPrefs().putObject("LoginResult", null);
        MiPushClient.unregisterPush(TeacherApp.getInstance());
    }

    private void saveUser() {
        PreferenceHolder.getPrefs().putObject("LoginResult", user);
    }
}
