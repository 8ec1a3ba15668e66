/*
 * Static wrapper over EventBus.getDefault(), so callers register, unregister and post without
 * holding the bus themselves.
 */
package app.event.bus.core;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: the default EventBus. Registering an object that is already registered
 * is skipped, as is unregistering one that is not.
 */
public class BusHelper {

    public static void register(Object subscriber) {
        if (!isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static boolean isRegistered(Object subscriber) {
        // A null subscriber counts as not registered, so register and unregister both do nothing
        // for null.
        return subscriber != null && EventBus.getDefault().isRegistered(subscriber);
    }

    public static void unregister(Object subscriber) {
        if (isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
