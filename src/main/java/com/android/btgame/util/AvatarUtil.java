/*
 * Avatar helpers: one loads the saved head URL into a view, and the other checks a file's first
 * four bytes for the GIF signature.
 */
package com.android.btgame.util;

import android.content.Context;
import android.widget.ImageView;

import com.android.btgame.common.UserPrefs;
import com.oem.zhyxt.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The user's head picture.
 */
public class AvatarUtil {

    /**
     * Shows the saved head picture of the user in a circle, or the default head.
     */
    public static void loadAvatar(Context context, ImageView imageView) {
        // The same drawable is both placeholder and error image, so a missing or failing URL shows
        // the default head.
        ImageLoadUtil.loadImage(context, UserPrefs.getHeadUrl(context), R.drawable.admin_user_defult,
                R.drawable.admin_user_defult, imageView, true);
    }

    /**
     * Whether the file is a GIF picture (it starts with "GIF8").
     */
    public static boolean isGif(File file) {
        byte[] head = new byte[4];
        try {
            InputStream in = new FileInputStream(file);
            // A file shorter than four bytes leaves n below 4 and gives false; a missing file
            // throws FileNotFoundException, which the catch turns into false.
            int n = in.read(head);
            in.close();
            return n == 4 && "GIF8".equals(new String(head, "US-ASCII"));
        } catch (IOException e) {
            return false;
        }
    }
}
