/*
 * Shortcuts to the application context held by App, plus a badge updater that counts the
 * unfinished downloads AppInfoDaoHelper lists.
 */
package com.android.btgame.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.android.btgame.app.App;
import com.android.btgame.dao.AppInfoDaoHelper;

import java.util.List;

/**
 * The app's context and resources, and the point on the download button that counts the games in
 * the download manager.
 */
public class ContextUtil {

    public static Context getContext() {
        return App.getContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static int getColor(int colorId) {
        // Resolves the colour against the application's resources without a theme, not against an
        // activity's.
        return getResources().getColor(colorId);
    }

    /**
     * Shows the point, with the number of unfinished downloads on a TextView, while there are
     * such downloads; hides it otherwise.
     */
    public static void updateDownloadPoint(View pointView) {
        if (pointView == null) return;
        // Queries the store on the calling thread on every call; a null list counts as zero.
        List<?> downloads = AppInfoDaoHelper.getInstance().getDownloadListApp();
        int count = downloads == null ? 0 : downloads.size();
        if (count > 0) {
            // A plain View only changes visibility; only a TextView gets the number, e.g. three
            // pending downloads show "3".
            if (pointView instanceof TextView) {
                ((TextView) pointView).setText(String.valueOf(count));
            }
            pointView.setVisibility(View.VISIBLE);
        } else {
            pointView.setVisibility(View.GONE);
        }
    }
}
