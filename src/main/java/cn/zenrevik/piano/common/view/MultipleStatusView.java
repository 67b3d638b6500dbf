/*
 * Switches among five states (content, loading, empty, error and no network), showing the view for
 * the current state and hiding the others. Layout ids come from styleable attributes, with
 * built-in layouts as defaults. Each state view except content is inflated the first time its show
 * method runs, inserted at index 0 at full size, and cached. Every show method records viewStatus,
 * then calls updateVisibility, which makes the matching view VISIBLE and every other view created
 * so far GONE. The content state is shown once inflation finishes.
 */
package cn.zenrevik.piano.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.zenrevik.piano.common.R;

public class MultipleStatusView extends RelativeLayout {

    /**
     * Shared by every inserted state view, so each one fills the whole layout.
     */
    private final ViewGroup.LayoutParams matchParams = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    private int emptyLayoutId;
    private int errorLayoutId;
    private int loadingLayoutId;
    private int noNetworkLayoutId;
    private int contentLayoutId;
    private LayoutInflater inflater;

    // 加载布局
    private View loadingView;
    // 空数据布局
    private View emptyView;
    private View emptyRetryView;
    // 错误布局
    private View errorView;
    private View errorRetryView;

    private View noNetworkView;
    private View noNetworkRetryView;

    // 正常内容布局
    private View contentView;

    private OnClickListener retryListener;

    private OnClickListener noNetworkRetryListener;

    // 0 content, 1 loading, 2 empty, 3 error, 4 no network
    private int viewStatus;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        inflater = LayoutInflater.from(context);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.MultipleStatusView, defStyle, 0);

        emptyLayoutId = typedArray.getResourceId(
                R.styleable.MultipleStatusView_emptyView, R.layout.empty_view);
        errorLayoutId = typedArray.getResourceId(
                R.styleable.MultipleStatusView_errorView, R.layout.error_view);
        loadingLayoutId = typedArray
                .getResourceId(R.styleable.MultipleStatusView_loadingView,
                        R.layout.loading_view);
        noNetworkLayoutId = typedArray.getResourceId(R.styleable.MultipleStatusView_noNetworkView, R.layout.no_network_view);
        // -1 means no content layout was given, and showContentView then looks for an existing
        // child with id content_view.
        contentLayoutId = typedArray.getResourceId(
                R.styleable.MultipleStatusView_contentView, -1);

        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs after the XML children are attached, so showContentView can find
        // content_view among them.
        inflater = LayoutInflater.from(getContext());
        showContentView();
    }

    public int getViewStatus() {
        return this.viewStatus;
    }



    /**
     * The listener is attached only when the error or empty view is inflated, so views already
     * created keep the listener they had, or none.
     */
    public void setErrorRetryListener(OnClickListener retryListener) {
        this.retryListener = retryListener;
    }

    /**
     * Like the error listener, this reaches only a no-network view inflated after this call.
     */
    public void setNoNetworkRetryListener(OnClickListener retryListener) {
        this.noNetworkRetryListener = retryListener;
    }




    /**
     * Same as setErrorRetryListener; that listener also serves the empty view's retry control.
     */
    public void setOnRetryClickListener(OnClickListener onClickListener) {
        setErrorRetryListener(onClickListener);
    }



    /**
     * 显示空内容
     */
    public final void showEmptyView() {
        viewStatus = 2;
        if (emptyView == null) {
            // Inflated without a parent, so the root's own layout attributes are ignored and
            // matchParams sets its size.
            emptyView = inflater.inflate(emptyLayoutId, null);

            // The retry control is optional; a layout without empty_retry_view gets no click
            // handling.
            emptyRetryView = emptyView.findViewById(R.id.empty_retry_view);
            if (retryListener != null && emptyRetryView != null) {
                emptyRetryView.setOnClickListener(retryListener);
            }
            // Index 0 draws the state view beneath the existing children, including content from
            // XML.
            addView(emptyView, 0, matchParams);
        }
        updateVisibility(viewStatus);
    }

    /**
     * 显示出错
     */
    public final void showErrorView() {
        viewStatus = 3;
        if (errorView == null) {
            errorView = inflater.inflate(errorLayoutId, null);

            errorRetryView = errorView.findViewById(R.id.error_retry_view);
            if (retryListener != null && errorRetryView != null) {
                errorRetryView.setOnClickListener(retryListener);
            }

            addView(errorView, 0, matchParams);
        }
        updateVisibility(viewStatus);
    }

    /**
     * 显示加载中
     */
    public final void showLoadingView() {
        viewStatus = 1;

        if (loadingView == null) {
            loadingView = inflater.inflate(loadingLayoutId, null);
            addView(loadingView, 0, matchParams);
        }
        updateVisibility(viewStatus);
    }

    public final void showNoNetworkView() {
        viewStatus = 4;
        if (noNetworkView == null) {
            noNetworkView = inflater.inflate(noNetworkLayoutId, null);

            noNetworkRetryView = noNetworkView.findViewById(R.id.no_network_retry_view);
            if (noNetworkRetryListener != null && noNetworkRetryView != null) {
                noNetworkRetryView.setOnClickListener(noNetworkRetryListener);
            }

            addView(noNetworkView, 0, matchParams);
        }
        updateVisibility(viewStatus);
    }

    /**
     * 显示内容
     */
    public final void showContentView() {
        viewStatus = 0;

        if (contentView == null) {
            // Without a content layout id, content must already be a child with id content_view;
            // if none exists, contentView stays null, the lookup repeats on the next call, and no
            // state view is visible.
            if (contentLayoutId != -1) {
                contentView = inflater.inflate(contentLayoutId, null);
                addView(contentView, 0, matchParams);
            } else {
                contentView = findViewById(R.id.content_view);
            }
        }

        updateVisibility(viewStatus);
    }



    /**
     * 刷新布局
     *
     * @param updateStatus
     */
    private void updateVisibility(int updateStatus) {
        // Views never shown are still null and are skipped; e.g. after showLoadingView and then
        // showContentView, loading is GONE and content VISIBLE, while the other three views do not
        // exist yet.
        if (loadingView != null) {
            loadingView.setVisibility(updateStatus == 1 ? View.VISIBLE
                    : View.GONE);
        }

        if (emptyView != null) {
            emptyView.setVisibility(updateStatus == 2 ? View.VISIBLE
                    : View.GONE);
        }

        if (errorView != null) {
            errorView.setVisibility(updateStatus == 3 ? View.VISIBLE
                    : View.GONE);
        }

        if (noNetworkView != null) {
            noNetworkView.setVisibility(updateStatus == 4 ? View.VISIBLE : View.GONE);
        }

        if (contentView != null) {
            contentView.setVisibility(updateStatus == 0 ? View.VISIBLE
                    : View.GONE);
        }
    }

}
