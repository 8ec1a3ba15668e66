/*
 * No-argument callback; the listener learns only that data has arrived.
 */
package base.app.common.listener;

/**
 * Told when a list's first data has arrived.
 */
public interface RefreshListener {

    void onSuccess();
}
