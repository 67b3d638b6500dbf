/*
 * Shows a short toast with the given text using the App instance, so no Activity is needed.
 */
package cn.zenrevik.piano.common.util;

import android.widget.Toast;

import cn.zenrevik.piano.common.App;

/**
 * <p>Toast工具类</p>
 *
 */

public class ToastUtil {

    public static void showToast(String content) {
        Toast.makeText(App.getInstance(), content, Toast.LENGTH_SHORT).show();
    }
}
