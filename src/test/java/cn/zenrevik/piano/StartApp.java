/*
 * Follows the app from its launch intent under Robolectric, building each started activity in turn
 * until one starts nothing. A permission prompt met on the way is answered with a grant. The last
 * activity's class and every visible text are then printed. The server runs for the whole walk and
 * is stopped in finally even when a step throws.
 */
package cn.zenrevik.piano;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import cn.zenrevik.piano.stub.StandInServer;

/**
 * Starts the app in its host (not a test; README's start command runs it): the stand-in server, the
 * launcher activity, the storage permission granted as a user would, then the activities it starts,
 * and prints the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = null;
            // Each pass builds the activity named by the previous intent. The loop ends when an
            // activity starts nothing, and activity keeps the last one built.
            while (intent != null) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, intent).setup().get();
                idle();
                // A permission request arrives as a started-for-result intent carrying the
                // permission names. The plain started-activity queue is drained of it first, so
                // the loop does not treat the prompt as the next screen.
                ShadowActivity.IntentForResult prompt = shadowOf(activity).getNextStartedActivityForResult();
                if (prompt != null && prompt.intent.hasExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) {
                    shadowOf(activity).getNextStartedActivity();
                    grant(activity, prompt);
                }
                intent = shadowOf(activity).getNextStartedActivity();
            }
            System.out.println("Screen: " + activity.getClass().getName());
            print(activity.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    /**
     * Answers the prompt the way the system permission screen would. It grants every requested
     * permission on the shadow application, then returns RESULT_OK with the names and a result for
     * each.
     */
    private static void grant(Activity activity, ShadowActivity.IntentForResult prompt) {
        String[] asked = prompt.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // A new int array holds only zeros, which is PackageManager.PERMISSION_GRANTED, so every
        // asked permission reads as granted.
        int[] results = new int[asked.length];
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // Delivers the answer through the prompt's request. The idle after it lets the activity's
        // follow-up work run before the loop reads the next started intent.
        shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_OK, answer);
        idle();
    }

    /**
     * Runs everything queued on the main looper, so work posted during setup or after a result is
     * done before the test looks at started activities.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks the view tree depth first and skips hidden subtrees. A TextView prints its text, or
     * its hint when the text is empty, and prints nothing when both are empty.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
