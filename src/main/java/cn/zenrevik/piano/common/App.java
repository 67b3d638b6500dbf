/*
 * Application base class that installs BlockCanary monitoring in every process, then runs app-wide
 * setup only in the process whose name equals the package name. In that process onCreate publishes
 * the instance for getInstance, sets the initialized flag and calls the onMainProcessCreate hook.
 * Other processes leave the instance unset. Subclasses can register for MiPush through initPush
 * and read a per-process eight-digit id from getUniqueId.
 */
package cn.zenrevik.piano.common;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.github.moduth.blockcanary.BlockCanary;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class App extends Application {

    /**
     * Null until onCreate runs in the main process, and stays null in every other process.
     */
    protected static App                     instance;
    private static   boolean             initialized = false;
    private static   String              uniqueId    = "";
    private static   long                mainThreadId = Thread.currentThread().getId();

    public App() {

    }

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BlockCanary.install(this, new BlockCanaryConfig()).start();
        if (isMainProcess()) {
            instance = this;
            initialized = true;
            // Runs after instance is set, so a subclass hook can already call getInstance.
            onMainProcessCreate();
        } else {
            initialized = false;
        }
    }

    protected void onMainProcessCreate() {

    }

    public static String getUniqueId() {
        if (TextUtils.isEmpty(uniqueId)) {
            long time = System.currentTimeMillis();
            // Keeps the last 8 digits of the millisecond clock. A time of 1500000012345 gives
            // "00012345", so processes started a millisecond apart get different ids.
            String digits = "12345678" + time;
            // The fixed eight-character prefix makes the string at least eight long, so the
            // substring start index is never negative.
            uniqueId = digits.substring(digits.length() - 8);
        }
        return uniqueId;
    }

    /**
     * True only when some running process entry has both this process's pid and a name equal to
     * the package name; secondary processes run under a different name.
     */
    private boolean isMainProcess() {
        boolean isMainProcess = false;
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppsList = activityManager
                .getRunningAppProcesses();
        String packageName = getPackageName();
        final int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : runningAppsList) {
            if (process.pid == myPid && packageName.equals(process.processName)) {
                isMainProcess = true;
                break;
            }
        }
        return isMainProcess;
    }

    /**
     * Registers with MiPush using the given id and key, and routes the SDK's log output to Log.d
     * under the tag mipush, with or without a throwable.
     */
    protected void initPush(String mipushAppId, String mipushAppKey) {
        MiPushClient.registerPush(this, mipushAppId, mipushAppKey);
        Logger.setLogger(this, new LoggerInterface() {
            @Override
            public void log(String content, Throwable throwable) {
                Log.d("mipush", content, throwable);
            }

            @Override
            public void log(String content) {
                Log.d("mipush", content);
            }
        });
    }
}
