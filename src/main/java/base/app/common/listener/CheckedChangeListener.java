/*
 * Callback reporting a position together with its new checked state.
 */
package base.app.common.listener;

/**
 * Told when the item at a position is checked or unchecked.
 */
public interface CheckedChangeListener {

    void onItemChecked(int position, boolean checked);
}
