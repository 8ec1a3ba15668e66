/*
 * Runs on GuideActivity's schedule. It applies a decrypted built-in config, and a second one when
 * the base host equals the default. It then either posts message 0 to the guide handler directly
 * or requests the remote config.
 */
package com.android.btgame.activity;

import com.android.btgame.common.Constants;

class GuideStartRunnable implements Runnable {
    private final GuideActivity activity;

    GuideStartRunnable(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    @android.support.annotation.RequiresApi(api = 19)
    public void run() {
        activity.applyConfig(activity.cipher.decrypt("6+q5EGsMgMdV3T+DQ7IVH5yzWjwZKiB/FE0ax3+R5+y3fjQSdxm1lZoCowWUdscl"));
        if (Constants.URL_BASE_HOST.equals("http://www.123.com")) {
            activity.applyConfig(activity.cipher.decrypt("qShlZxZtGo4voGaXHf5PndynVN7ldprMDQMXWnYaSJiLKz2EueYg5gbv67vFmmpU"));
        }
        // With the default host no remote config is requested
        if (Constants.URL_BASE_HOST.equals("http://www.123.com")) {
            activity.handler.sendEmptyMessage(0);
        } else {
            activity.requestConfig();
        }
    }
}
