/*
 * Launch screen: on its first resume it asks for external storage read and write access. If access
 * is granted, it opens MainActivity for a logged-in session and AccountActivity otherwise. If
 * access is refused, it shows a dialog whose buttons either open the system app settings or exit.
 * Both the next-page route and each dialog button finish this activity.
 */
package cn.zenrevik.piano.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import cn.zenrevik.piano.account.AccountActivity;
import cn.zenrevik.piano.common.a.ConfirmDialog;
import cn.zenrevik.piano.session.SessionManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class SplashActivity extends Activity
{

    /**
     * Limits the permission request to the first resume; later resumes, such as after the
     * permission prompt closes, do not ask again.
     */
    private boolean mFirstResume = true;
    private MaterialDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        initPlaceholder();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        if (mFirstResume)
        {
            /**
             * 请求存储权限
             */
            requestStoragePermission();
            mFirstResume = false;
        }
    }

    private void requestStoragePermission()
    {
        com.branefen.RxPermissions rxPermissions = new com.branefen.RxPermissions(this);
        // Each Boolean the request emits is passed to onPermissionResult through
        // PermissionResultAction.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(PermissionResultAction.create(this));
    }

    void onPermissionResult(Boolean granted)
    {
        if (granted)
        {
            goToNextPage();
        }
        else
        {
            showPermissionDialog();
        }
    }

    /**
     * 在对话框中提示用户打开存储权限
     */
    private void showPermissionDialog()
    {
        // A dialog already on screen is left as it is, so repeated refusals do not stack dialogs.
        if (mDialog == null || !mDialog.isShowing())
        {
            mDialog = ConfirmDialog.create(this,
                    "获取SD卡读写权限",
                    "我们需要获取SD卡读写权限，为你保存曲谱信息；否则，您将无法正常使用软件；设置路径：设置->应用->钢琴->权限",
                    "去设置",
                    "取消",
                    SettingsClickCallback.create(this),
                    CancelClickCallback.create(this));

            mDialog.show();
        }
    }

    void openAppSettings(MaterialDialog dialog, DialogAction action)
    {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Targets the settings page of package "cn.zenrevik.piano.teacher"; the splash finishes
        // right after, so it does not wait for the user to come back.
        intent.setData(Uri.fromParts("package", "cn.zenrevik.piano.teacher", null));
        startActivity(intent);
        finish();
    }

    void exitApp(MaterialDialog dialog, DialogAction action)
    {
        finish();
    }

    private void goToNextPage()
    {
        if (SessionManager.getUserSession().isLoggedIn())
        {
            startActivity(new Intent(this, MainActivity.class));
        }
        else
        {
            startActivity(new Intent(this, AccountActivity.class));
        }

        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    private void initPlaceholder()
    {
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
}
