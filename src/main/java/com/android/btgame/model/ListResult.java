/*
 * count is an int, while list holds JSON text, not parsed objects.
 */
package com.android.btgame.model;

/**
 * A page of search results: the number found, and the games as a JSON list.
 */
public class ListResult {

    public int count;
    public String list;
}
