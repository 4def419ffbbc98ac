/*
 * Static parcel helpers for the lifecycle tasks; the private constructor means the class is never
 * instantiated.
 */
package app.lifecycle;

import android.os.IInterface;
import android.os.Parcel;

public final class ParcelUtil {

    private ParcelUtil() {
    }

    /** Writes the interface's binder, or null for none. */
    public static void writeInterface(Parcel data, IInterface value) {
        data.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
