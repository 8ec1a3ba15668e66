// Stand-in for the banner library's settings (com.youth.banner, not served).
package com.youth.banner;

public class BannerConfig {
    /** Indicator gravity values the callers pass: left, centre, right. */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
