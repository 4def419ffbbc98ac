// Stand-in for the analytics SDK's measurement service (not served by any registry), which receives
// the activity lifecycle events app.lifecycle sends. It only records each transaction it is sent.
package analytics;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class AnalyticsService extends Binder {

    /** One transaction: its code, the wrapped activity's binder and the event time. */
    public static final class Event {
        public final int code;
        public final IBinder activity;
        public final long time;

        Event(int code, IBinder activity, long time) {
            this.code = code;
            this.activity = activity;
            this.time = time;
        }
    }

    public final BlockingQueue<Event> events = new LinkedBlockingQueue<>();
    /** The answer to a saved-state event (code 31); null answers no bundle. */
    public volatile Bundle savedState;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        final IBinder activity = data.readStrongBinder();
        if (code == 27) data.readBundle(getClass().getClassLoader());
        events.add(new Event(code, activity, data.readLong()));
        reply.writeNoException();
        if (code == 31) reply.writeBundle(savedState);
        return true;
    }
}
