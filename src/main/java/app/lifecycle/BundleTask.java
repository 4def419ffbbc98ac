/*
 * A QueueTask for two service events that share one parcel layout: the activity's binder first,
 * then the event data. The first constructor leaves holder null and sends code 27 with the bundle
 * and time. The second sends code 31 with only the time, then passes the bundle from the reply to
 * the waiting BundleHolder. Both log a failed delivery; if transact throws, the holder is never
 * set and its waiter gets null after its timeout.
 */
package app.lifecycle;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.bumptech.glide.util.Preconditions;

import wrapper.ObjectWrapper;

/**
 * The two events that carry a bundle: created (code 27, with the state the activity was created
 * from) and saved state (code 31, whose reply may hold a bundle for the holder).
 */
public final class BundleTask extends QueueTask {

    public final Activity activity;
    public final Bundle bundle;
    public final BundleHolder holder;

    public BundleTask(LifecycleDispatcher dispatcher, Bundle bundle, Activity activity) {
        // true turns on logging in QueueTask when delivery fails.
        super(dispatcher.queue, true);
        this.activity = activity;
        this.bundle = bundle;
        // A null holder is what marks this task as the created event in dispatchEvent.
        this.holder = null;
    }

    public BundleTask(LifecycleDispatcher dispatcher, Activity activity, BundleHolder holder) {
        super(dispatcher.queue, true);
        this.activity = activity;
        this.bundle = null;
        this.holder = holder;
    }

    @Override
    public void dispatchEvent() throws RemoteException {
        // Fails when the queue has no service; the cast assumes the service is a ServiceProxy.
        final ServiceProxy service = (ServiceProxy) Preconditions.checkNotNull(queue.service);
        final Parcel data = service.obtainData();
        // The activity goes first for both codes, wrapped so it can travel as a binder.
        ParcelUtil.writeInterface(data, new ObjectWrapper(activity));
        if (holder == null) {
            data.writeBundle(bundle);
            // time is the moment the task was constructed, not when the queue runs it.
            data.writeLong(time);
            // This reply isn't read, only recycled; transact has already recycled data.
            service.transact(data, 27).recycle();
            return;
        }
        data.writeLong(time);
        final Parcel reply = service.transact(data, 31);
        // The bundle is read with this class's loader so the classes inside it can be found;
        // setBundle also releases the waiting thread.
        holder.setBundle(reply.readBundle(getClass().getClassLoader()));
        reply.recycle();
    }
}
