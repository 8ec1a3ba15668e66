/*
 * Runs the guest side of the room connection as one blocking Runnable: connect, announce, then
 * read. The socket, writer and reader are stored on LocalConfrontationUI, where
 * LocalConfrontationSendTask writes through os and readMessage reads from read.
 */
package com.android.btgame.activity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Joins the host at scannedAddress (the room's port 3218): sends this player (content "2"), then
 * hands each line from the host to readMessage until the socket closes. A failed connection sends
 * 277.
 */
class LocalConnectTask implements Runnable {
    final LocalConfrontationUI activity;

    LocalConnectTask(LocalConfrontationUI activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BufferedReader read;
        try {
            Socket socket = new Socket();
            // The connect waits at most 10000 ms. A timeout, like any other failure in this block,
            // posts 277 and ends the task.
            socket.connect(new InetSocketAddress(activity.scannedAddress, 3218), 10000);
            activity.socket = socket;
            activity.os = new PrintWriter(socket.getOutputStream());
            read = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            activity.read = read;
            activity.buildGameInfo("2");
            activity.os.write(activity.infoJson + "\n");
            activity.os.flush();
        } catch (Exception e) {
            activity.handler.sendEmptyMessage(277);
            return;
        }
        try {
            // until the host closes the socket or closeSocket drops this reader
            while (activity.read == read) {
                // One char is peeked and pushed back, so the end of the stream is seen here,
                // before readMessage takes the next line from the same reader.
                read.mark(1);
                if (read.read() < 0) {
                    break;
                }
                read.reset();
                activity.readMessage();
            }
        } catch (IOException | RuntimeException e) {
            // closed here or by closeSocket
        }
    }
}
