/*
 * Passes back a picked entry as its display name plus its id.
 */
package app.base.ui.listener;

/**
 * Told which suggested game name was picked.
 */
public interface GameNameCallback {

    void onReply(String name, String id);
}
