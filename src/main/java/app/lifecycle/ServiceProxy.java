/*
 * Wraps the service's IBinder. obtainData hands out an empty parcel, and the caller fills it.
 * transact sends it and always recycles it, then returns the reply after rethrowing any exception
 * the service wrote into it.
 */
package app.lifecycle;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sends parcels to the service's binder: obtainData gives the parcel to fill, transact sends it
 * under a code and returns the service's reply (the caller recycles it if it reads it).
 */
public final class ServiceProxy implements RemoteService {

    public final IBinder remote;

    public ServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public Parcel obtainData() {
        return Parcel.obtain();
    }

    public Parcel transact(Parcel data, int code) throws RemoteException {
        final Parcel reply = Parcel.obtain();
        try {
            // Flags 0 makes this a two-way call that blocks until the service has written its
            // reply.
            remote.transact(code, data, reply, 0);
            // An exception the service wrote into the reply is thrown here, so callers only get
            // replies without one.
            reply.readException();
            return reply;
        } finally {
            // data is recycled on every path, including a throw, so callers must not touch it
            // after transact.
            data.recycle();
        }
    }
}
