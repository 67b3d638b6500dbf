/*
 * Pages a list of RecyclerViews in a ViewPager. instantiateItem sizes the view for a position,
 * adds it to the container and returns that position as the page key. isViewFromObject maps that
 * key back to its view, and destroyItem removes the view again. getCount reads the list's current
 * size on each call.
 */
package cn.zenrevik.piano.student.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.zenrevik.piano.common.App;
import cn.zenrevik.piano.common.util.DeviceUtil;

import java.util.List;

public class HomeworkPagerAdapter extends PagerAdapter {
    private List<RecyclerView> pages;

    public HomeworkPagerAdapter(List<RecyclerView> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // The key is the Integer position returned by instantiateItem, so its toString parses back
        // to the index: key 2 becomes "2" and then pages.get(2).
        return view == pages.get(Integer.parseInt(obj.toString()));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView view = pages.get(position);
        ViewPager.LayoutParams lp = new ViewPager.LayoutParams();
        // Each page is given the full screen height.
        lp.height = DeviceUtil.getScreenHeight(App.getInstance());
        view.setLayoutParams(lp);
        container.addView(view);
        // the page position serves as the key object, resolved in isViewFromObject
        return position;
    }
}
