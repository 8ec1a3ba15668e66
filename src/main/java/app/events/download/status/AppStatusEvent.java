/*
 * Event holding one AppInfo, fixed at construction, so subscribers read the app whose state
 * changed.
 */
package app.events.download.status;

import com.android.btgame.dao.AppInfo;

/**
 * Posted when an app's download or install state changes.
 */
public class AppStatusEvent {

    private final AppInfo appInfo;

    public AppStatusEvent(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }
}
