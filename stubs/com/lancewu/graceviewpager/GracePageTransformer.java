// Stands in for the pager library's GracePageTransformer: hands each page's position to the subclass.
package com.lancewu.graceviewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class GracePageTransformer implements ViewPager.PageTransformer {
    /** The adapter whose pages are moved; the plain pager here needs nothing from it. */
    public GracePageTransformer(GracePagerAdapter<?> adapter) {
    }

    public abstract void transformPageWithGrace(View view, float position);

    @Override
    public void transformPage(View page, float position) {
        transformPageWithGrace(page, position);
    }
}
