/*
 * Reports an icon tap with its location, list id, title and position.
 */
package app.base.ui.listener;

/**
 * Told which home icon was tapped.
 */
public interface ItemClickListener {

    void onIconClick(String location, String listId, String title, int position);
}
