/*
 * Lazily creates one PreferenceStore over the private preferences file piano_sp. The private
 * constructor fills the static store, and getPrefs uses double-checked locking on the volatile
 * instance so the store is built once.
 */
package cn.zenrevik.piano.common.util.prefs;

import cn.zenrevik.piano.common.App;

public class PreferenceHolder {
    private static volatile PreferenceHolder instance = null;
    private static PreferenceStore prefs;

    private PreferenceHolder() {
        prefs = new PreferenceStore(App.getInstance(), "piano_sp");
    }

    public static PreferenceStore getPrefs() {
        if (instance == null) {
            synchronized (PreferenceHolder.class) {
                if (instance == null) {
                    instance = new PreferenceHolder();
                }
            }

        }
        return prefs;
    }
}
