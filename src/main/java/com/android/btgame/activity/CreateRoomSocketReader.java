/*
 * Serves one guest connection in a loop: it wraps the socket captured at construction, publishes
 * its reader and writer on the activity and joins the shared writer list. Each line is parsed as a
 * GameNetBean and either answered or broadcast, and members and the writer list are changed only
 * while holding the writers lock. When the stream ends or fails, the finally block removes this
 * writer, so later broadcasts skip the guest.
 */
package com.android.btgame.activity;

import com.alibaba.fastjson.JSON;
import com.android.btgame.common.JsonUtil;
import com.android.btgame.model.GameNetBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import app.event.bus.core.BusHelper;
import app.event.bus.core.UserListEvent;

/**
 * The host's side of one guest's socket: a guest of another game gets "1"; a join (content "2")
 * adds the player, or gets "ingame" once the game runs; a leave (content "3") removes it. Each
 * change goes to every guest as "players,&./&]content,&./&]ip" and to the room list.
 */
class CreateRoomSocketReader implements Runnable {
    final CreateARoomUI activity;
    private final Socket socket;

    CreateRoomSocketReader(CreateARoomUI activity) {
        this.activity = activity;
        // clientSocket is read once here; changing that field later doesn't affect this reader.
        this.socket = activity.clientSocket;
    }

    @Override
    public void run() {
        PrintWriter writer = null;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            writer = new PrintWriter(socket.getOutputStream());
            // Every new reader overwrites these two activity fields, so they hold the streams of
            // the latest connection.
            activity.reader = reader;
            activity.writer = writer;
            synchronized (activity.writers) {
                activity.writers.add(writer);
            }
            String line;
            while ((line = reader.readLine()) != null) {
                GameNetBean bean = JsonUtil.parseObject(line, GameNetBean.class);
                // Lines that don't parse, or that have no data, are skipped without a reply.
                if (bean == null || bean.getData() == null) {
                    continue;
                }
                // gamePath comes first in equals, so a bean without a game path also gets the "1"
                // reply.
                if (!activity.gamePath.equals(bean.getData().getGamepath())) {
                    writer.write("1\n");
                    writer.flush();
                    continue;
                }
                String content = bean.getData().getContent();
                String ip = bean.getData().getIp();
                synchronized (activity.writers) {
                    // A copy is changed and swapped in at the end. members must hold at least one
                    // entry, because get(0) is read for every join.
                    List<GameNetBean> members = new ArrayList<>(activity.members);
                    String reply;
                    if ("2".equals(content)) {
                        // An info type of "7" on the first member means the game runs: the joiner
                        // is not added, yet the "ingame" reply still goes to every writer, for
                        // example "ingame,&./&]7,&./&]" followed by the joiner's ip.
                        if ("7".equals(members.get(0).getInfoType())) {
                            reply = "ingame,&./&]7,&./&]" + ip;
                        } else {
                            members.add(bean);
                            reply = JSON.toJSONString(members) + ",&./&]2,&./&]" + ip;
                        }
                    } else if ("3".equals(content)) {
                        // Starting at 1 means the first member is never removed; only the first ip
                        // match goes, and a leave with no match still broadcasts the unchanged
                        // list.
                        for (int i = 1; i < members.size(); i++) {
                            if (ip != null && ip.equals(members.get(i).getData().getIp())) {
                                members.remove(i);
                                break;
                            }
                        }
                        reply = JSON.toJSONString(members) + ",&./&]3,&./&]" + ip;
                    } else {
                        // Other contents are ignored; continue leaves the lock with members
                        // untouched.
                        continue;
                    }
                    activity.members = members;
                    // Broadcast under the same lock this class takes for adding and removing
                    // writers; each reply gets a trailing newline.
                    for (PrintWriter printWriter : activity.writers) {
                        printWriter.write(reply + "\n");
                        printWriter.flush();
                    }
                    // Posted while still holding the lock; subscribers get the very list now
                    // stored in members.
                    BusHelper.post(new UserListEvent(members));
                }
            }
        } catch (IOException e) {
            // the guest is gone
        } finally {
            // Runs at a normal end of stream as well as on IOException; writer is still null if
            // opening the streams failed.
            synchronized (activity.writers) {
                activity.writers.remove(writer);
            }
        }
    }
}
