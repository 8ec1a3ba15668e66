/*
 * A tap reports the thread id and position; a deletion reports only the position.
 */
package base.app.common.listener;

/**
 * Told when a feedback thread is tapped to reply, or was deleted.
 */
public interface FeedBackListener {

    void onItemClick(String id, int position);

    void onItemDeleted(int position);
}
