package bootstrap;

import android.app.Application;

import analytics.AnalyticsService;

import app.lifecycle.EventQueue;
import app.lifecycle.LifecycleDispatcher;
import app.lifecycle.ServiceProxy;

/**
 * Sends the activities' lifecycle events to the analytics service. start may run several times
 * for one application (App calls it twice); the dispatcher is registered only once per application.
 */
public final class AppBootstrap {

    /** The queue of the last registered application. */
    public static EventQueue queue;
    private static Application registered;

    private AppBootstrap() {
    }

    public static synchronized void start(Application app) {
        if (registered == app) return;
        registered = app;
        queue = new EventQueue(new ServiceProxy(new AnalyticsService()));
        app.registerActivityLifecycleCallbacks(new LifecycleDispatcher(queue));
    }
}
