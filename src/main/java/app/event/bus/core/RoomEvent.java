package app.event.bus.core;

/**
 * Tells the room screen that the local room changed.
 */
public class RoomEvent {
}
