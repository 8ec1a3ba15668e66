// Stand-in for the hin2n VPN service (wang.switchy.hin2n, not served): no tunnel is built; it only reports the edge states the app waits for.
package wang.switchy.hin2n.service;

import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import wang.switchy.hin2n.event.ConnectingEvent;
import wang.switchy.hin2n.event.ErrorEvent;
import wang.switchy.hin2n.event.StartEvent;
import wang.switchy.hin2n.event.StopEvent;
import wang.switchy.hin2n.model.EdgeStatus;
import wang.switchy.hin2n.model.N2NSettingInfo;

/**
 * Started with the settings as "n2nSettingInfo" in the "Setting" bundle extra. With settings it
 * goes CONNECTING then CONNECTED, posting ConnectingEvent and StartEvent; without, it is FAILED
 * and posts ErrorEvent. stop() makes it DISCONNECT at once and posts StopEvent.
 */
public class N2NService extends VpnService {
    public static N2NService INSTANCE;

    private EdgeStatus.RunningStatus status = EdgeStatus.RunningStatus.DISCONNECT;

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle setting = intent == null ? null : intent.getBundleExtra("Setting");
        if (setting != null) {
            setting.setClassLoader(N2NSettingInfo.class.getClassLoader());
        }
        N2NSettingInfo info = setting == null ? null : (N2NSettingInfo) setting.getParcelable("n2nSettingInfo");
        if (info == null) {
            status = EdgeStatus.RunningStatus.FAILED;
            EventBus.getDefault().post(new ErrorEvent());
            stopSelf();
        } else {
            status = EdgeStatus.RunningStatus.CONNECTING;
            EventBus.getDefault().post(new ConnectingEvent());
            status = EdgeStatus.RunningStatus.CONNECTED;
            EventBus.getDefault().post(new StartEvent());
        }
        return START_NOT_STICKY;
    }

    public EdgeStatus.RunningStatus getCurrentStatus() {
        return status;
    }

    public void stop() {
        status = EdgeStatus.RunningStatus.DISCONNECT;
        EventBus.getDefault().post(new StopEvent());
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (INSTANCE == this) {
            INSTANCE = null;
        }
    }
}
