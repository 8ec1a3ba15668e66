/*
 * Event carrying a player list; the reference passed in is stored and returned as is, not copied.
 */
package app.event.bus.core;

import com.android.btgame.model.GameNetBean;

import java.util.List;

/**
 * Carries the players of a local room.
 */
public class UserListEvent {

    private final List<GameNetBean> users;

    public UserListEvent(List<GameNetBean> users) {
        this.users = users;
    }

    public List<GameNetBean> getUsers() {
        return users;
    }
}
