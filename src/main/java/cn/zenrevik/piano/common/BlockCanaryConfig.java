/*
 * Supplies BlockCanary's monitoring settings as constants. The qualifier, uid and network type are
 * fixed strings, reports go under the /blockcanary/ path with a notification, and stacks are not
 * filtered by concern packages.
 */
package cn.zenrevik.piano.common;

import android.content.Context;

import com.github.moduth.blockcanary.BlockCanaryContext;

import java.util.LinkedList;
import java.util.List;

/**
 * Fixed settings handed to BlockCanary in App.onCreate. provideDumpInterval() returns
 * provideBlockThreshold(), so both give 1000 and change together.
 */
public class BlockCanaryConfig extends BlockCanaryContext {

    @Override
    public String provideQualifier() {
        return "unknown";
    }

    @Override
    public String provideUid() {
        return "uid";
    }

    @Override
    public String provideNetworkType() {
        return "unknown";
    }

    @Override
    public int provideBlockThreshold() {
        // Threshold in milliseconds: a main-thread message that runs longer than this is reported
        // as a block.
        return 1000;
    }

    @Override
    public String providePath() {
        return "/blockcanary/";
    }

    @Override
    public boolean displayNotification() {
        return true;
    }

    @Override
    public List<String> concernPackages() {
        // concernPackages() returns null rather than an empty list, while provideWhiteList() holds only
        // "org.chromium".
        return null;
    }

    @Override
    public boolean filterNonConcernStack() {
        return false;
    }

    @Override
    public List<String> provideWhiteList() {
        LinkedList<String> whiteList = new LinkedList<>();
        whiteList.add("org.chromium");
        return whiteList;
    }

    @Override
    public boolean deleteFilesInWhiteList() {
        // Block reports whose stacks match the white list are deleted rather than kept.
        return true;
    }

    @Override
    public int provideDumpInterval() {
        return provideBlockThreshold();
    }

    /**
     * Left empty, so a detected block triggers no app-side action beyond what BlockCanary does
     * itself.
     */
    @Override
    public void onBlock(Context context, com.github.moduth.blockcanary.internal.BlockInfo info) {

    }
}
