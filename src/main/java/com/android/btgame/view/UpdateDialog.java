/*
 * Shows the update text with a cancel button and a confirm button, and downloads the APK on a
 * background thread. That thread streams the body into a .part file, renames it to apkPath when
 * done, and posts progress and the result as DownloadEvent on the default EventBus.
 * onDownloadEvent receives these on the main thread to move the bar, relabel the button and start
 * the install. showUpdateInfo must run before confirm is pressed, since it sets the URLs and
 * apkPath.
 */
package com.android.btgame.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.btgame.util.GameUtils;
import com.android.btgame.util.PackageUtil;
import com.oem.zhyxt.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Offers a new version of the app: "立即更新" downloads its APK (from the backup address if the
 * first fails) to GameUtils.getApkPath(url, versionCode) and opens the installer. While it is
 * registered on the bus it shows the download's progress; a forced update has no "以后再说".
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {
    private final TextView infoView;
    private final ProgressBar progressBar;
    private final Button cancelButton;
    private final Button okButton;
    private String url;
    private String backupUrl;
    private String apkPath;
    /**
     * The request in flight, kept so that dismiss() on the UI thread can cancel it while the
     * download thread blocks on it.
     */
    private volatile Call call;
    private volatile boolean downloading;
    /**
     * Set by dismiss() and not cleared anywhere, so once the dialog is dismissed the backup
     * address is not tried.
     */
    private volatile boolean cancelled;

    /** Posted on the bus by the download: progress 0 to 100, done, or failed. */
    public static class DownloadEvent {
        final int progress;
        final boolean done;
        final boolean failed;

        DownloadEvent(int progress, boolean done, boolean failed) {
            this.progress = progress;
            this.done = done;
            this.failed = failed;
        }
    }

    public UpdateDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_update_dialog);
        infoView = (TextView) findViewById(R.id.update_dialog_info);
        progressBar = (ProgressBar) findViewById(R.id.update_dialog_progress);
        cancelButton = (Button) findViewById(R.id.update_dialog_cancel);
        okButton = (Button) findViewById(R.id.update_dialog_ok);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    public void showUpdateInfo(String info, String url, String versionCode, String backupUrl) {
        infoView.setText(info);
        this.url = url;
        this.backupUrl = backupUrl;
        this.apkPath = GameUtils.getApkPath(url, versionCode);
    }

    /** Whether the update may be put off. */
    public void setCancelEnabled(boolean enabled) {
        cancelButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view == cancelButton) {
            dismiss();
        } else if (downloading) {
            // Taps while a download runs are ignored; the button is also disabled during that
            // time.
            return;
        } else if (new File(apkPath).length() > 0) {
            // Partial data only ever lives in the .part file, so a non-empty file at apkPath is a
            // finished download and is installed without downloading again.
            PackageUtil.installApk(getContext(), apkPath);
        } else {
            downloading = true;
            okButton.setEnabled(false);
            okButton.setText("下载中...");
            progressBar.setVisibility(View.VISIBLE);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The backup address is tried only when the first download fails, the dialog
                    // was not dismissed and a backup is set. The final event carries progress 100
                    // and exactly one of done and failed.
                    boolean ok = download(url)
                            || (!cancelled && !TextUtils.isEmpty(backupUrl) && download(backupUrl));
                    // Cleared before the final post, so a retry tapped right after the failure
                    // event is not ignored.
                    downloading = false;
                    EventBus.getDefault().post(new DownloadEvent(100, ok, !ok));
                }
            }).start();
        }
    }

    @Override
    public void dismiss() {
        cancelled = true;
        Call running = call;
        if (running != null) {
            // Cancelling makes the blocked execute or read throw IOException, which download()
            // turns into false after deleting the part file.
            running.cancel();
        }
        super.dismiss();
    }

    private boolean download(String from) {
        File target = new File(apkPath);
        File part = new File(apkPath + ".part");
        // Creates apkPath's folders so that the .part file can be opened.
        target.getParentFile().mkdirs();
        try {
            call = new OkHttpClient().newCall(new Request.Builder().url(from).build());
            Response response = call.execute();
            if (!response.isSuccessful()) {
                response.close();
                return false;
            }
            long total = response.body().contentLength();
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(part);
            byte[] buffer = new byte[8192];
            long read = 0;
            int lastShown = -1;
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                read += n;
                // Whole percent of bytes read: 1,000,000 of 2,000,000 gives 50, and an unknown
                // length of -1, or 0, keeps it at 0.
                int progress = total > 0 ? (int) (read * 100 / total) : 0;
                // Posting only when the percent changes limits each download to about 101 progress
                // events.
                if (progress != lastShown) {
                    lastShown = progress;
                    EventBus.getDefault().post(new DownloadEvent(progress, false, false));
                }
            }
            out.close();
            response.close();
            // The rename makes the finished file appear at apkPath in one step, and a failed
            // rename counts as a failed download.
            return part.renameTo(target);
        } catch (IOException | IllegalArgumentException e) {
            // Reached on a malformed address (IllegalArgumentException from Request.Builder.url),
            // a cancelled call or a network error; the partial file is removed.
            part.delete();
            return false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadEvent event) {
        progressBar.setProgress(event.progress);
        // A failure re-enables the button as a retry, and tapping it starts a new download in
        // onClick.
        if (event.failed) {
            okButton.setEnabled(true);
            okButton.setText("重试");
        } else if (event.done) {
            okButton.setEnabled(true);
            okButton.setText("安装");
            PackageUtil.installApk(getContext(), apkPath);
        }
    }
}
