package app.lifecycle;

import android.os.IInterface;

/**
 * The analytics service the lifecycle events go to, as seen from the app (see ServiceProxy).
 */
public interface RemoteService extends IInterface {
}
