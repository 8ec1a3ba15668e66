/*
 * Answers login and user questions from values UserPrefs has saved, through a lazily made
 * singleton. Nothing here talks to the server.
 */
package com.android.btgame.common;

import com.android.btgame.app.App;
import com.android.btgame.model.LoginInfo;
import com.android.btgame.util.ToastUtil;

/**
 * The signed-in user as the detail and gift screens ask for it.
 */
public class CommonManager {
    private static CommonManager instance;

    /**
     * Synchronized so that two threads calling it first at the same time still share one instance.
     */
    public static synchronized CommonManager getInstance() {
        if (instance == null) {
            instance = new CommonManager();
        }
        return instance;
    }

    /** Logged in: the stored login JSON parses to a LoginInfo. */
    public boolean isLoggedIn() {
        // Login JSON that does not parse gives null here, which reads as logged out.
        return JsonUtil.parseObject(UserPrefs.getLoginInfo(App.getContext()), LoginInfo.class) != null;
    }

    /** The user's id. */
    public String getUserId() {
        // Null when no user id has been saved.
        return UserPrefs.getUserId(App.getContext());
    }

    /** Claiming a gift has no server request in the app; it answers as its other unfinished features do. */
    public void handleGiftClick() {
        ToastUtil.show(App.getContext(), "功能正在开发中...");
    }
}
