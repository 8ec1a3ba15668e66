/*
 * Checks BusHelper's guards around the event bus. Registering one subscriber twice must not throw.
 * A posted FeedbackEvent must reach it exactly once, and after two unregisters it must not arrive
 * at all. The test runs on Robolectric's main thread, so a MAIN-mode subscriber is called before
 * post returns, which lets the sizes be asserted right away.
 */
package app.event.bus.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.bus.event.model.FeedbackEvent;

@RunWith(RobolectricTestRunner.class)
public class BusHelperTest {

    /** Stands where MainActivity and MineFragment wait for the feedback badge. */
    public static class BadgeSubscriber {
        /**
         * Keeps the flag from each delivery, so duplicates would show up in the size.
         */
        final List<Boolean> received = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(FeedbackEvent event) {
            received.add(event.hasNewFeedback());
        }
    }

    @Test
    public void postedFeedbackEventReachesItsSubscriberOnce() {
        BadgeSubscriber subscriber = new BadgeSubscriber();
        // Pages register again on every resume; the second registration must be harmless.
        BusHelper.register(subscriber);
        // EventBus itself throws when the same object registers twice, so this line only passes if
        // BusHelper guards the second call.
        BusHelper.register(subscriber);
        assertTrue(BusHelper.isRegistered(subscriber));

        FeedbackEvent event = new FeedbackEvent();
        event.setHasNew(true);
        BusHelper.post(event);
        // A size of 1 shows that only one registration is live.
        assertEquals(1, subscriber.received.size());
        assertTrue(subscriber.received.get(0));

        BusHelper.unregister(subscriber);
        BusHelper.unregister(subscriber);
        BusHelper.post(event);
        // Still 1: after unregistering, the post reaches nobody.
        assertEquals(1, subscriber.received.size());
    }
}
