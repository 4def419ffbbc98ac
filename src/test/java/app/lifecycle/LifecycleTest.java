/*
 * Robolectric tests that each lifecycle step of SettingView reaches an AnalyticsService behind
 * AppBootstrap's queue. Each event carries a code, the activity wrapped in an ObjectWrapper, and a
 * time. expect() takes them one at a time from the service's queue, so every test must consume
 * exactly the events it causes, in order, or later checks see the wrong code.
 */
package app.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import analytics.AnalyticsService;

import bootstrap.AppBootstrap;

import compan.video.chat.call.mr.funny.quinn.view.SettingView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import wrapper.ObjectWrapper;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

    /**
     * Unwraps the proxy held by the bootstrap queue to the service that records events and holds
     * savedState.
     */
    private static AnalyticsService service() {
        return (AnalyticsService) ((ServiceProxy) AppBootstrap.queue.service).remote;
    }

    /** Takes the next recorded event and checks its code, activity and time window. */
    private static void expect(int code, Object activity, long from) throws InterruptedException {
        // Events arrive asynchronously, so this waits up to 5 s and fails naming the missing code
        // rather than hanging.
        AnalyticsService.Event e = service().events.poll(5, TimeUnit.SECONDS);
        assertNotNull("no event " + code, e);
        assertEquals(code, e.code);
        // The activity reaches the service inside an ObjectWrapper; comparing by identity proves
        // the event names this exact instance.
        assertSame(activity, ((ObjectWrapper) e.activity).wrapped);
        // A from of 0 leaves only the upper bound, for events whose start time the caller does not
        // track.
        assertTrue(e.time >= from && e.time <= System.currentTimeMillis());
    }

    private static ActivityController<SettingView> launch() throws InterruptedException {
        long from = System.currentTimeMillis();
        ActivityController<SettingView> c = Robolectric.buildActivity(SettingView.class).setup();
        // setup() runs the activity through its opening steps, which must yield these three codes
        // in this order.
        expect(27, c.get(), from);
        expect(25, c.get(), from);
        expect(30, c.get(), from);
        return c;
    }

    @Test
    public void screenEventsReachTheServiceInOrder() throws InterruptedException {
        ActivityController<SettingView> c = launch();
        long from = System.currentTimeMillis();
        c.pause().stop().destroy();
        expect(29, c.get(), from);
        expect(26, c.get(), from);
        expect(28, c.get(), from);
    }

    @Test
    public void savedStateTakesTheServiceBundleOrLeavesOutStateAlone() throws InterruptedException {
        ActivityController<SettingView> c = launch();
        Bundle answer = new Bundle();
        answer.putString("analytics", "state");
        service().savedState = answer;
        Bundle out = new Bundle();
        c.saveInstanceState(out);
        assertEquals("state", out.getString("analytics"));
        expect(31, c.get(), 0);

        service().savedState = null;
        Bundle left = new Bundle();
        c.saveInstanceState(left);
        assertFalse(left.containsKey("analytics"));
        expect(31, c.get(), 0);
    }

    @Test
    public void appStartsTheDispatcherOnce() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        List<Object> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        // Exactly one LifecycleDispatcher sits in the application's private callback list; the
        // empty queue after launch shows no second source repeats the events.
        assertEquals(1, callbacks.stream().filter(o -> o instanceof LifecycleDispatcher).count());
        launch();
        assertTrue(service().events.isEmpty());
    }
}
