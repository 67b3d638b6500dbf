package cn.zenrevik.piano.common;

import android.content.Context;

import com.github.moduth.blockcanary.BlockCanaryContext;

import java.util.LinkedList;
import java.util.List;

/**
 * Fixed settings handed to BlockCanary in App.onCreate. e() returns d(), so both give 1000 and
 * change together.
 */
public class BlockCanaryConfig extends BlockCanaryContext {

    @Override
    public String a() {
        return "unknown";
    }

    @Override
    public String b() {
        return "uid";
    }

    @Override
    public String c() {
        return "unknown";
    }

    @Override
    public int d() {
        return 1000;
    }

    @Override
    public String f() {
        return "/blockcanary/";
    }

    @Override
    public boolean g() {
        return true;
    }

    @Override
    public List<String> h() {
        // h() returns null rather than an empty list, while j() holds only "org.chromium".
        return null;
    }

    @Override
    public boolean i() {
        return false;
    }

    @Override
    public List<String> j() {
        LinkedList<String> whiteList = new LinkedList<>();
        whiteList.add("org.chromium");
        return whiteList;
    }

    @Override
    public boolean k() {
        return true;
    }

    @Override
    public int e() {
        return d();
    }

    @Override
    public void a(Context context, com.github.moduth.blockcanary.a.a_2 info) {

    }
}
