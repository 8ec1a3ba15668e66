package com.android.btgame.common.socket;

/**
 * A player of the local room the host runs; CreateARoomUI keeps the list.
 */
public class RoomPlayer {
}
