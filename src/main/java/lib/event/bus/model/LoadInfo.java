/*
 * A single callback that gives a list page the position of its header.
 */
package lib.event.bus.model;

/**
 * A page load of a list fragment, told the position the list header takes.
 */
public interface LoadInfo {

    void setPosition(int position);
}
