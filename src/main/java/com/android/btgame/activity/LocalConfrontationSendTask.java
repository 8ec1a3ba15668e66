/*
 * Sends one command string to the host as a newline-ended line over the activity's PrintWriter.
 */
package com.android.btgame.activity;

import java.io.PrintWriter;

/**
 * Writes one line to the host, if this guest is connected.
 */
class LocalConfrontationSendTask implements Runnable {
    final LocalConfrontationUI activity;
    final String command;

    LocalConfrontationSendTask(LocalConfrontationUI activity, String command) {
        this.activity = activity;
        this.command = command;
    }

    @Override
    public void run() {
        // os is read when the task runs. While it is null, the command is dropped without an
        // error.
        PrintWriter os = activity.os;
        if (os != null) {
            os.write(command + "\n");
            os.flush();
        }
    }
}
