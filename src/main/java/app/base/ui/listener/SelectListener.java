/*
 * Single-method callback passing a chosen category together with its title.
 */
package app.base.ui.listener;

/**
 * Told which category was picked.
 */
public interface SelectListener {

    void onItemClick(String category, String title);
}
