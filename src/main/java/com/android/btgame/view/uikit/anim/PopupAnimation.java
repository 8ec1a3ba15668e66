/*
 * Builds the rise and the fade as one AnimationSet that shares its interpolator. A translation
 * from 0 to -distance on y and an alpha from 1 to 0 both run over 800 ms. fillAfter keeps the
 * raised, invisible end state until the window is dismissed.
 */
package com.android.btgame.view.uikit.anim;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * How a popup notice leaves: it rises by the given distance and fades out.
 */
public class PopupAnimation {
    static final long DURATION = 800;

    public Animation create(int distance) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(0, 0, 0, -distance));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(DURATION);
        set.setFillAfter(true);
        return set;
    }
}
