/*
 * Sends one activity lifecycle event to a remote service when the queue runs the task. The
 * dispatcher's queue supplies both the QueueTask base state and the service. Each branch wraps the
 * activity in an ObjectWrapper, writes it and the inherited time into a parcel from
 * ServiceProxy.obtainData, and transacts with a code chosen by kind.
 */
package app.lifecycle;

import android.app.Activity;
import android.os.Parcel;
import android.os.RemoteException;

import com.bumptech.glide.util.Preconditions;

import wrapper.ObjectWrapper;

public final class LifecycleTask extends QueueTask {

    public final Activity activity;
    /**
     * Fixed by LifecycleDispatcher. Values 0 to 3 each select their own code, and any other value,
     * including 4 for destroy, uses the default branch.
     */
    public final int kind;
    public final LifecycleDispatcher dispatcher;
    public LifecycleTask(LifecycleDispatcher dispatcher,Activity activity,int kind){
        // Passes the same queue whose service dispatchEvent reads later.
        super(dispatcher.queue,true);
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.activity = activity;
    }

    @Override
    public final void dispatchEvent() throws RemoteException {
        // kind selects the remote call: 0 started, 1 resumed, 2 paused, 3 stopped, otherwise destroyed
        switch (kind) {
            // Arrow cases never fall through, so each dispatch sends exactly one transaction: 0
            // uses code 25, 1 uses 30, 2 uses 29, 3 uses 26 and anything else uses 28.
            case 0 -> {
                // The service is read when the task runs, not when it is built, so a service that
                // is still null makes checkNotNull throw NullPointerException instead of sending
                // anything.
                final RemoteService service = dispatcher.queue.service;
                Preconditions.checkNotNull(service);
                final ObjectWrapper activityWrapper = new ObjectWrapper(activity);
                // time is inherited from QueueTask, so the value sent is whatever the base class
                // holds at dispatch.
                final long savedTime = time;
                // The cast requires the queue's service to be a ServiceProxy, and any other
                // RemoteService throws ClassCastException here.
                ServiceProxy proxy =  ((ServiceProxy) service);
                final Parcel _data = proxy.obtainData();
                // The parcel holds the wrapped activity first and the long second. Every branch
                // keeps this order and differs only in the transaction code.
                ParcelUtil.writeInterface(_data, activityWrapper);
                _data.writeLong(savedTime);
                proxy.transact(_data, 25);
            }
            case 1 -> {
                final RemoteService service = dispatcher.queue.service;
                Preconditions.checkNotNull(service);
                final ObjectWrapper activityWrapper = new ObjectWrapper(activity);
                final long savedTime = time;
                ServiceProxy proxy =  ((ServiceProxy) service);
                final Parcel _data = proxy.obtainData();
                ParcelUtil.writeInterface(_data, activityWrapper);
                _data.writeLong(savedTime);
                proxy.transact(_data, 30);
            }
            case 2 ->{
                final RemoteService service  = dispatcher.queue.service;
                Preconditions.checkNotNull(service);
                final ObjectWrapper activityWrapper = new ObjectWrapper(activity);
                final long savedTime = time;
                ServiceProxy proxy =  ((ServiceProxy) service);
                final Parcel _data = proxy.obtainData();
                ParcelUtil.writeInterface(_data, activityWrapper);
                _data.writeLong(savedTime);
                proxy.transact(_data, 29);
            }
            case 3 ->{
                final RemoteService service = dispatcher.queue.service;
                Preconditions.checkNotNull(service);
                final ObjectWrapper activityWrapper = new ObjectWrapper(activity);
                final long savedTime = time;
                ServiceProxy proxy =  ((ServiceProxy) service);
                final Parcel _data = proxy.obtainData();
                ParcelUtil.writeInterface(_data, activityWrapper);
                _data.writeLong(savedTime);
                proxy.transact(_data, 26);
            }
            // Kind 4 from onActivityDestroyed lands here along with any unknown kind, so an
            // out-of-range kind is still sent as code 28.
            default -> {
                final RemoteService service = dispatcher.queue.service;
                Preconditions.checkNotNull(service);
                final ObjectWrapper activityWrapper = new ObjectWrapper(activity);
                final long savedTime = time;
                ServiceProxy proxy =  ((ServiceProxy) service);
                final Parcel _data = proxy.obtainData();
                ParcelUtil.writeInterface(_data, activityWrapper);
                _data.writeLong(savedTime);
                proxy.transact(_data, 28);
            }
        }
    }
}
