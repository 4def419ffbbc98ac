/*
 * A Binder that is also its own IInterface: asBinder returns this, so whoever receives the binder
 * in this process holds the same object and reads its final wrapped field.
 */
package wrapper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Carries an object through a Parcel as a binder; a receiver in this process gets this wrapper
 * back and reads the object from it.
 */
public final class ObjectWrapper extends Binder implements IInterface {

    public final Object wrapped;

    public ObjectWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
