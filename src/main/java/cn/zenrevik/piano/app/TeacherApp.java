/*
 * Startup for the main process: it keeps a static handle to the application, sends push events to
 * TeacherPushCallback, registers for push only when a user is logged in, and then starts Bugly
 * crash reporting.
 */
package cn.zenrevik.piano.app;

import android.content.Context;

import cn.zenrevik.piano.common.App;
import cn.zenrevik.piano.common.push.PushCallbackHolder;
import cn.zenrevik.piano.session.SessionManager;

import com.tencent.bugly.crashreport.CrashReport;

public class TeacherApp extends App {
    /**
     * Null until onMainProcessCreate has run.
     */
    private static TeacherApp instance;
    public static TeacherApp getApp() {
        return instance;
    }

    @Override
    protected void onMainProcessCreate() {
        super.onMainProcessCreate();
        instance = this;
        //配置推送接收器
        PushCallbackHolder.getInstance().setCallback(new TeacherPushCallback());
        //每次启动APP，如果没有登录不需要注册。
        if (SessionManager.getUserSession().isLoggedIn()) {
            // Registration is skipped while logged out, because onRegistered sets the push alias
            // from the user id.
            registerPush();
        }
        //配置Bugly
        initCrashReport();
    }

    public void registerPush() {
        initPush("YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY");
    }

    private void initCrashReport() {
        Context context = getApplicationContext();
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setUploadProcess(true);
        // The false argument turns off Bugly's debug mode, and setUploadProcess(true) marks this
        // process as the one that uploads reports.
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
    }
}
