package com.android.btgame.model;

/**
 * A rank category.
 */
public class RankClassilyBean {
}
