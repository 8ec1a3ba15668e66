package app.event.bus.core;

/**
 * Posted after a new avatar was uploaded.
 */
public class AvatarChangedEvent {
}
