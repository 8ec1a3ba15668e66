/*
 * Holds the Mode enum that RecyclerSwipeAdapter reads to decide whether opening a row closes the
 * others.
 */
package com.android.btgame.view.swipe.util;

/**
 * How the rows of a swipe list open: any number at a time, or a single one.
 */
public class Attributes {
    public enum Mode {
        Single, Multiple
    }
}
