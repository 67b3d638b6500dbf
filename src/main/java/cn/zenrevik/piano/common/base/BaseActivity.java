/*
 * Every fragment is tagged and given a back stack name equal to its class name, which is how
 * SINGLE_TASK finds an existing instance. The root fragment is added without a back stack entry,
 * so the entry count equals the number of pages above the root. loadRootFragment must run first,
 * because it records the container id that every later lookup and transaction uses.
 */
package cn.zenrevik.piano.common.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

/**
 * Hosts a stack of BaseFragments in one container: the root is loaded with loadRootFragment, each
 * started fragment is added on top (the one below is hidden) and Back pops it again.
 */
public class BaseActivity extends AppCompatActivity {
    /** Launch mode for startFragment: a plain push. */
    public static final int STANDARD = 0;
    /** Launch mode for startFragment: an existing instance of the class comes back to the top. */
    public static final int SINGLE_TASK = 2;

    /**
     * Set only by loadRootFragment; startFragment and the top-fragment lookups all depend on it.
     */
    private int containerId;

    /**
     * A recreated activity gets its fragments back from its saved state, so the root is then not
     * added again.
     */
    public void loadRootFragment(int containerId, BaseFragment fragment) {
        this.containerId = containerId;
        if (getSupportFragmentManager().findFragmentById(containerId) != null) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName())
                .commit();
    }

    public void startFragment(BaseFragment fragment) {
        startFragment(fragment, STANDARD);
    }

    /**
     * In SINGLE_TASK mode an instance of the fragment's class already in the stack is brought to
     * the top (the fragments above it are popped) and gets the new arguments through onNewBundle.
     */
    public void startFragment(BaseFragment fragment, int launchMode) {
        FragmentManager fm = getSupportFragmentManager();
        // With two instances of one class in the stack, findFragmentByTag returns the one added
        // most recently.
        String tag = fragment.getClass().getName();
        if (launchMode == SINGLE_TASK) {
            Fragment existing = fm.findFragmentByTag(tag);
            if (existing instanceof BaseFragment) {
                // An instance already on top is not popped; it only gets the new arguments.
                if (fm.findFragmentById(containerId) != existing) {
                    // Flag 0 pops the entries above the latest entry named tag and keeps that
                    // entry; false means no entry has that name.
                    if (fm.popBackStackImmediate(tag, 0)) {
                        // the instance is in the back stack: everything above it is gone now
                    } else if (fm.getBackStackEntryCount() > 0) {
                        // the instance is the root, which has no back stack entry
                        fm.popBackStackImmediate(fm.getBackStackEntryAt(0).getId(),
                                FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                }
                ((BaseFragment) existing).onNewBundle(fragment.getArguments());
                return;
            }
        }
        Fragment top = fm.findFragmentById(containerId);
        android.support.v4.app.FragmentTransaction transaction = fm.beginTransaction();
        if (top != null) {
            // Hiding keeps the lower page's view and state alive; popping the entry reverses the
            // hide and shows it again.
            transaction.hide(top);
        }
        // commit is asynchronous, so findFragmentById does not return the new page until the
        // transaction has run.
        transaction.add(containerId, fragment, tag).addToBackStack(tag).commit();
    }

    /**
     * Pops the top fragment; the root fragment's pop finishes the activity.
     */
    public void popFragment() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            // Asynchronous, so code run right after this call, such as result delivery in
            // BaseFragment, runs before the pop is applied.
            fm.popBackStack();
        } else {
            // No entries means only the root is left, so Back closes the screen.
            finish();
        }
    }
}
