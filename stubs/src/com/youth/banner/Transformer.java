// Stand-in for the banner library's page animations (com.youth.banner, not served).
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The library's Transformer fields hold classes, not instances.
 */
public class Transformer {
    /** The plain slide of a ViewPager: pages are left as they are. */
    public static final ViewPager.PageTransformer Default = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
        }
    };
}
