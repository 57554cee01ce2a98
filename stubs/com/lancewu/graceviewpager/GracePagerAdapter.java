// Stands in for the pager library's GracePagerAdapter: one page per item, made and bound by the subclass.
package com.lancewu.graceviewpager;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class GracePagerAdapter<T> extends PagerAdapter {
    private final List<T> items;

    public GracePagerAdapter(List<T> items) {
        this.items = items;
    }

    /** Makes the page's view. */
    protected abstract View instantiateItemView(ViewGroup container, T item, int position);

    /** Fills the page's view; isSelect tells whether it is the current page. */
    protected abstract void bindItemView(View view, T item, int position, boolean isSelect);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = instantiateItemView(container, items.get(position), position);
        container.addView(view);
        bindItemView(view, items.get(position), position, ((ViewPager) container).getCurrentItem() == position);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
