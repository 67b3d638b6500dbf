/*
 * Each page forwards navigation to its BaseActivity, which is captured in onAttach, so the
 * navigation methods need the fragment attached. A result travels through fields on the started
 * page: startForResult stores the caller and request code on it, setFragmentResult stores the
 * answer, and popFragment hands both to the caller's onFragmentResult. EventBus registration
 * happens in onCreate only for classes that declare @Subscribe methods and is undone in onDestroy;
 * the loading dialog is dismissed and ButterKnife unbound along with the view.
 */
package cn.zenrevik.piano.common.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import butterknife.Unbinder;
import cn.zenrevik.piano.common.R;
import cn.zenrevik.piano.common.a.LoadingDialog;

/**
 * A page in a BaseActivity's fragment stack: navigation (start, pop, results), the toolbar, the
 * loading dialog, the ButterKnife unbinder and EventBus registration for pages that subscribe.
 */
public class BaseFragment extends Fragment implements LoadingView {
    /** The host activity, set while attached. */
    protected BaseActivity activity;
    /** Set by subclasses from ButterKnife.bind; unbound with the view. */
    protected Unbinder unbinder;
    /**
     * Null until setupToolbar or initToolbar runs; setNavigationEnabled needs it set.
     */
    protected Toolbar toolbar;

    /**
     * Made on the first showLoading and reused for the fragment's life.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set on the started page by the caller's startForResult; null for pages started normally,
     * which then never deliver a result.
     */
    private BaseFragment resultTarget;
    private int requestCode;
    private int resultCode;
    private Bundle resultData;
    /**
     * Tells a result that was never set apart from a result of 0 with null data.
     */
    private boolean hasResult;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails with ClassCastException for a host that is not a BaseActivity.
        activity = (BaseActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a subscriber with no @Subscribe methods, so classes without any are not
        // registered; the isRegistered check avoids a second register.
        if (hasSubscriberMethods() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private boolean hasSubscriberMethods() {
        // Walks from the runtime class up to, but not including, BaseFragment, so @Subscribe
        // methods declared in intermediate subclasses count too; BaseFragment itself yields false.
        for (Class<?> c = getClass(); c != BaseFragment.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view is torn down, so the dialog is not left showing over a
        // destroyed page.
        hideLoading();
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so a later onDestroyView does not unbind twice.
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void startFragment(BaseFragment fragment) {
        activity.startFragment(fragment);
    }

    public void startFragment(BaseFragment fragment, int launchMode) {
        activity.startFragment(fragment, launchMode);
    }

    /** Opens the fragment in this one's place: this one is popped first. */
    public void startWithPop(BaseFragment fragment) {
        FragmentManager fm = getFragmentManager();
        if (fm != null && fm.getBackStackEntryCount() > 0) {
            // Pops the top back stack entry, not necessarily this fragment; with no entries (only
            // the root) nothing is popped and the new page goes on top.
            fm.popBackStackImmediate();
        }
        activity.startFragment(fragment);
    }

    /** The fragment's setFragmentResult reaches this one's onFragmentResult when it pops. */
    public void startForResult(BaseFragment fragment, int requestCode) {
        // Written onto the started page, not this one; the caller is held by direct reference.
        fragment.resultTarget = this;
        fragment.requestCode = requestCode;
        activity.startFragment(fragment);
    }

    public void setFragmentResult(int resultCode, Bundle data) {
        this.resultCode = resultCode;
        this.resultData = data;
        this.hasResult = true;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** Called on an existing instance brought back to the top with new arguments. */
    public void onNewBundle(Bundle args) {
    }

    public void popFragment() {
        activity.popFragment();
        // Example: A calls startForResult(B, 7); B calls setFragmentResult(1, data) and then
        // popFragment; A gets onFragmentResult(7, 1, data). Without setFragmentResult, A gets no
        // callback.
        if (resultTarget != null && hasResult) {
            resultTarget.onFragmentResult(requestCode, resultCode, resultData);
        }
    }

    /** Pops the top of this page's own child fragment stack, if it has one. */
    public void popChild() {
        FragmentManager fm = getChildFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        }
    }

    /** Runs the action on the main thread after what is running now, pending transactions included. */
    public void enqueueAction(Runnable action) {
        // A new Handler is made on every call, and the posted action cannot be cancelled.
        new Handler(Looper.getMainLooper()).post(action);
    }

    /** Builds this page's view again, which runs its loading anew. */
    public void reload() {
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            // Detach then attach in one transaction destroys and recreates the view;
            // commitAllowingStateLoss avoids the exception a commit throws after state is saved.
            fm.beginTransaction().detach(this).attach(this).commitAllowingStateLoss();
        }
    }

    public void initToolbar(String title, int toolbarId) {
        setupToolbar(toolbarId);
        toolbar.setTitle(title);
    }

    public void setupToolbar(int toolbarId) {
        // getView() must be non-null, so this can only run once the view has been created.
        toolbar = (Toolbar) getView().findViewById(toolbarId);
    }

    /** Shows the back arrow, which pops this page, or hides it. */
    public void setNavigationEnabled(boolean enabled) {
        if (enabled) {
            toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            // The arrow pops through popFragment, so a pending result is delivered as it would be
            // for Back from code.
            toolbar.setNavigationOnClickListener(v -> popFragment());
        } else {
            toolbar.setNavigationIcon(null);
            toolbar.setNavigationOnClickListener(null);
        }
    }

    public void setSoftInputMode(int mode) {
        // Changes the whole activity window, so the mode stays after this page is popped.
        activity.getWindow().setSoftInputMode(mode);
    }

    @Override
    public void showLoading() {
        showLoading("加载中...");
    }

    public void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.show(message);
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            // Does nothing when the dialog was never shown.
            loadingDialog.dismiss();
        }
    }
}
