/*
 * Reads device facts through a Context: whether the active network is available, the screen
 * height, dp-to-pixel conversion and a view's unconstrained size. The one-argument dipToPx uses
 * the App instance as its Context.
 */
package cn.zenrevik.piano.common.util;

import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import cn.zenrevik.piano.common.App;

/**
 * <p>设备工具类</p>
 *
 */

public class DeviceUtil {

    /**
     * 网络是否连接
     *
     * @return 网络连接状况
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context gives false without touching any system service.
        if (context != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivity.getActiveNetworkInfo();
            // No active network makes getActiveNetworkInfo return null, which counts as
            // unavailable.
            return activeNetInfo != null && activeNetInfo.isAvailable();
        }
        return false;
    }

    /**
     * dp转px
     */
    public static int dipToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 is 4.5,
        // plus 0.5 gives 5 rather than 4.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * dp转px
     */
    public static int dipToPx(float dp) {
        return dipToPx(App.getInstance(), dp);
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        // Stays 0 when the context is null.
        int screenHeight = 0;
        if (context != null) {
            Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            try {
                Class[] classes = {Point.class};
                Point point = new Point();
                // getSize is looked up and invoked by reflection. If the lookup or the call
                // throws, the catch falls back to the older getHeight.
                Display.class.getMethod("getSize", classes).invoke(defaultDisplay, point);
                screenHeight = point.y;
            } catch (Exception e) {
                screenHeight = defaultDisplay.getHeight();
            }
        }
        return screenHeight;
    }

    /**
     * 测量View的宽高
     */
    public static int[] measureView(View view) {
        int[] viewSize = new int[2];
        // UNSPECIFIED specs impose no parent limit, so the view reports the size it wants. A null
        // view throws here.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        viewSize[0] = view.getMeasuredWidth();
        viewSize[1] = view.getMeasuredHeight();
        return viewSize;
    }
}
