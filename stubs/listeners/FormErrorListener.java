/*
 * Stand-in for the consent SDK (UMP, not served by a registry): told that an update or a form failed.
 */
package listeners;

import com.google.android.gms.internal.ads.tm0;

public interface FormErrorListener {
    void onFormFailed(tm0 error);
}
