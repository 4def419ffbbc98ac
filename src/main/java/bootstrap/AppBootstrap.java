/*
 * Builds the analytics chain on each start: an EventQueue around a ServiceProxy for a new
 * AnalyticsService, given to a LifecycleDispatcher that the application registers.
 */
package bootstrap;

import android.app.Application;

import analytics.AnalyticsService;

import app.lifecycle.EventQueue;
import app.lifecycle.LifecycleDispatcher;
import app.lifecycle.ServiceProxy;

/**
 * Sends the activities' lifecycle events to the analytics service; App starts it once.
 */
public final class AppBootstrap {

    /** The queue of the last registered application. */
    public static EventQueue queue;

    private AppBootstrap() {
    }

    public static synchronized void start(Application app) {
        // A second call replaces queue and registers one more dispatcher beside the first.
        queue = new EventQueue(new ServiceProxy(new AnalyticsService()));
        app.registerActivityLifecycleCallbacks(new LifecycleDispatcher(queue));
    }
}
