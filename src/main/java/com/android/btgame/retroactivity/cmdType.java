/*
 * Holds integer codes for the quit, screenshot, save state, load state and fullscreen commands,
 * each a distinct single bit.
 */
package com.android.btgame.retroactivity;

public class cmdType {
    public static int CMD_EVENT_QUIT = 0x04;
    public static int CMD_EVENT_TAKE_SCREENSHOT = 0x02;
    public static int CMD_EVENT_SAVE_STATE = 0x08;
    public static int CMD_EVENT_LOAD_STATE = 0x10;
    public static int CMD_EVENT_FULLSCREEN_TOGGLE = 0x20;
}
