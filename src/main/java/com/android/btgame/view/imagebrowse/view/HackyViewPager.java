/*
 * ViewPager that swallows the IllegalArgumentException and ArrayIndexOutOfBoundsException that the
 * base class can throw while deciding whether to intercept a touch.
 */
package com.android.btgame.view.imagebrowse.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

/**
 * 自定义ViewPager, 拦截触摸事件时捕获异常.
 */
public class HackyViewPager extends ViewPager {
    private static final String TAG = "HackyViewPager";

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException ex) {
            Log.e(TAG, "hacky viewpager error1");
            // Returning false means the pager does not intercept, so the event continues to the
            // child view instead of the exception ending the touch handling.
            return false;
        } catch (ArrayIndexOutOfBoundsException ex) {
            Log.e(TAG, "hacky viewpager error2");
            return false;
        }
    }
}
