package app.event.bus.core;

/**
 * Asks the my-games page to reload its lists.
 */
public class GameListRefreshEvent {
}
