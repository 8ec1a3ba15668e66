package com.android.btgame.model;

/**
 * A screenshot of a game.
 */
public class ScreenShot {
}
