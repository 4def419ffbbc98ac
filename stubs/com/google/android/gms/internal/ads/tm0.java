/*
 * Stand-in for the consent SDK's (UMP, not served by a registry) form error, under the name its
 * callers use.
 */
package com.google.android.gms.internal.ads;

public final class tm0 {
    public final int code;
    public final String message;

    public tm0(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
