/*
 * Checks MultipleStatusView's five states, both inflated from its layout and built in code. Each
 * show call sets a status code from 0 to 4 and leaves exactly one child visible. Each retry button
 * reaches its listener.
 */
package cn.zenrevik.piano.common.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.zenrevik.piano.common.R;

@RunWith(RobolectricTestRunner.class)
public class MultipleStatusViewTest {

    @Test
    public void showsOneViewAtATimeAndRetryClicksReachListeners() {
        Application app = RuntimeEnvironment.getApplication();
        MultipleStatusView status = (MultipleStatusView) LayoutInflater.from(app)
                .inflate(R.layout.multiple_status_view, null, false);
        // Records which listener each retry click reached, in order.
        List<String> retries = new ArrayList<>();
        status.setOnRetryClickListener(v -> retries.add("error"));
        status.setNoNetworkRetryListener(v -> retries.add("network"));
        // The content child is recognised by the content_view id, so it gets that id before
        // showContentView is called.
        TextView content = new TextView(app);
        content.setId(R.id.content_view);
        status.addView(content);

        status.showContentView();
        assertShown(status, 0, R.id.content_view);
        status.showLoadingView();
        // The loading view carries no id, so the one visible child reports NO_ID.
        assertShown(status, 1, View.NO_ID);
        status.showEmptyView();
        assertShown(status, 2, R.id.empty_retry_view);
        // The empty view's retry goes to the same listener as the error view's, which is why
        // "error" appears twice in the final list.
        status.findViewById(R.id.empty_retry_view).performClick();
        status.showErrorView();
        assertShown(status, 3, R.id.error_retry_view);
        status.findViewById(R.id.error_retry_view).performClick();
        status.showNoNetworkView();
        assertShown(status, 4, R.id.no_network_retry_view);
        status.findViewById(R.id.no_network_retry_view).performClick();

        assertEquals(List.of("error", "error", "network"), retries);
    }

    @Test
    public void aViewBuiltInCodeShowsItsStatusViews() {
        // Built with no layout and no content child, it still has empty and loading views to show.
        MultipleStatusView status = new MultipleStatusView(RuntimeEnvironment.getApplication());
        status.showEmptyView();
        assertShown(status, 2, R.id.empty_retry_view);
        status.showLoadingView();
        assertShown(status, 1, View.NO_ID);
    }

    /**
     * Asserts the status code and that the ids of the visible children are exactly [id]. This
     * catches both a wanted view left hidden and two views showing at once.
     */
    private static void assertShown(MultipleStatusView status, int code, int id) {
        assertEquals(code, status.getViewStatus());
        List<Integer> visible = new ArrayList<>();
        for (int i = 0; i < status.getChildCount(); i++) {
            View child = status.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                visible.add(child.getId());
            }
        }
        assertEquals(List.of(id), visible);
    }
}
