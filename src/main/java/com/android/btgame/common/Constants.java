/*
 * Holds the server hosts, signing key and storage paths the app shares as statics. The host fields
 * are not final: App.applySavedHosts overwrites them in onCreate, so code should read them when it
 * builds a request rather than keep a copy made earlier. START_FLAGS stays null until it is set,
 * so "1".equals(START_FLAGS) is false before that. The ROOT_DIR paths are relative and are
 * resolved under the public external storage directory. HEAD_ICON_DIC is an absolute path built
 * once, when the class loads.
 */
package com.android.btgame.common;

import android.os.Environment;

import java.io.File;

/**
 * Server hosts and the app's folders and keys.
 */
public class Constants {

    /** The API host; the host saved in UserPrefs replaces it at start. */
    public static String URL_BASE_HOST = "http://www.123.com";

    /** The host that takes the usage events. */
    public static String DATA_BASE_HOST = "http://www.123.com";

    /** The net-play supernode, host and port, as the app config sends them. */
    public static String SERVICE = "";
    public static String SERVICE_PORT = "";

    /** The address of a net-play room's host on the VPN; the one saved in UserPrefs replaces it at start. */
    public static String ROOM_HOST = "192.168.1.4";

    /** The key requests are signed with (the real key is not known). */
    public static final String UN_KEY = "btgame";

    /** "1" while the app was started from outside by DanbaoStartIntent. */
    public static String START_FLAGS;

    /** Where the cropped avatar is kept. */
    public static final String HEAD_ICON_DIC = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "OEM_jieji_game" + File.separator + ".head";

    /** Files another app leaves for this one: a game to install, or an error message. */
    public static final String ROOT_DIR_XML_SINGLE = "OEM_jieji_game/.xml/single.txt";
    /**
     * Sits in the same .xml folder as single.txt.
     */
    public static final String ROOT_DIR_XML_ERROR = "OEM_jieji_game/.xml/error.txt";

    /** Where the key layout files are unpacked. */
    public static final String ROOT_DIR_EMU_FLAT = "OEM_jieji_game/.flat";

    /** Games per emulator type, under the public storage folder; emulator cores in .lib. */
    public static final String ROOT_DIR_EMU_FBA = "OEM_jieji_game/fba";
    public static final String ROOT_DIR_EMU_FBA_LIB = "OEM_jieji_game/fba/.lib";
    /**
     * Each _LIB_SO path is its _LIB path with a trailing separator, so a core file name can be
     * appended directly: ROOT_DIR_EMU_FBA_LIB_SO + name gives OEM_jieji_game/fba/.lib/name.
     */
    public static final String ROOT_DIR_EMU_FBA_LIB_SO = "OEM_jieji_game/fba/.lib/";
    public static final String ROOT_DIR_EMU_FC = "OEM_jieji_game/fc";
    public static final String ROOT_DIR_EMU_FC_LIB = "OEM_jieji_game/fc/.lib";
    public static final String ROOT_DIR_EMU_FC_LIB_SO = "OEM_jieji_game/fc/.lib/";
    public static final String ROOT_DIR_EMU_SFC = "OEM_jieji_game/sfc";
    public static final String ROOT_DIR_EMU_SFC_LIB = "OEM_jieji_game/sfc/.lib";
    public static final String ROOT_DIR_EMU_SFC_LIB_SO = "OEM_jieji_game/sfc/.lib/";
    public static final String ROOT_DIR_EMU_GBA = "OEM_jieji_game/gba";
    public static final String ROOT_DIR_EMU_GBA_LIB = "OEM_jieji_game/gba/.lib";
    public static final String ROOT_DIR_EMU_GBA_LIB_SO = "OEM_jieji_game/gba/.lib/";
    public static final String ROOT_DIR_EMU_GBC = "OEM_jieji_game/gbc";
    public static final String ROOT_DIR_EMU_GBC_LIB = "OEM_jieji_game/gbc/.lib";
    public static final String ROOT_DIR_EMU_GBC_LIB_SO = "OEM_jieji_game/gbc/.lib/";
    public static final String ROOT_DIR_EMU_MD = "OEM_jieji_game/md";
    public static final String ROOT_DIR_EMU_MD_LIB = "OEM_jieji_game/md/.lib";
    public static final String ROOT_DIR_EMU_MD_LIB_SO = "OEM_jieji_game/md/.lib/";
    public static final String ROOT_DIR_EMU_NDS = "OEM_jieji_game/nds";
    public static final String ROOT_DIR_EMU_NDS_LIB = "OEM_jieji_game/nds/.lib";
    public static final String ROOT_DIR_EMU_NDS_LIB_SO = "OEM_jieji_game/nds/.lib/";
    public static final String ROOT_DIR_EMU_N64 = "OEM_jieji_game/n64";
    public static final String ROOT_DIR_EMU_N64_LIB = "OEM_jieji_game/n64/.lib";
    public static final String ROOT_DIR_EMU_N64_LIB_SO = "OEM_jieji_game/n64/.lib/";
    public static final String ROOT_DIR_EMU_PSP = "OEM_jieji_game/psp";
    public static final String ROOT_DIR_EMU_PSP_LIB = "OEM_jieji_game/psp/.lib";
    public static final String ROOT_DIR_EMU_PSP_LIB_SO = "OEM_jieji_game/psp/.lib/";
    /**
     * MAME has only core folders here, with no games folder.
     */
    public static final String ROOT_DIR_EMU_MAME_LIB = "OEM_jieji_game/mame/.lib";
    public static final String ROOT_DIR_EMU_MAME_LIB_SO = "OEM_jieji_game/mame/.lib/";
}
