/*
 * The base for events run on EventQueue's thread. Subclasses put their sending code in
 * dispatchEvent. run() wraps that call so a RemoteException only drops the event, logged when
 * logFailure is set.
 */
package app.lifecycle;

import android.os.RemoteException;
import android.util.Log;

/**
 * One event for the queue's service. The time is taken when the event happens, not when the queue
 * gets to it; a RemoteException drops the event and the app goes on.
 */
public abstract class QueueTask implements Runnable {

    public final EventQueue queue;
    public final long time;
    public final boolean logFailure;

    public QueueTask(EventQueue queue, boolean logFailure) {
        this.queue = queue;
        this.logFailure = logFailure;
        // The time is taken in the constructor, on the caller's thread, when the event happens.
        this.time = System.currentTimeMillis();
    }

    public abstract void dispatchEvent() throws RemoteException;

    @Override
    public final void run() {
        try {
            dispatchEvent();
        } catch (RemoteException e) {
            // Only RemoteException is caught; any other exception escapes run() on the queue's
            // thread.
            if (logFailure) Log.w("EventQueue", "event not delivered", e);
        }
    }
}
