// Stand-in for the badge view library (q.rorbin.badgeview): what a badge offers its callers.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge bindTarget(View targetView);

    Badge setBadgeNumber(int badgeNum);

    int getBadgeNumber();

    Badge setBadgeBackgroundColor(int color);
}
