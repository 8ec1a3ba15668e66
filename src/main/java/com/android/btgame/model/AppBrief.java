/*
 * Game detail reply whose list and changshang fields hold JSON text, not parsed objects.
 */
package com.android.btgame.model;

/**
 * A game's detail reply: the game as JSON, and the games of the same maker as a JSON list.
 */
public class AppBrief {

    public int status;
    public String list;
    public String changshang;
}
