// Stand-in for the file downloader library's entry point (outside code, not served by a registry).
package com.google.android.gms.internal.ads;

import android.content.Context;

/** Sets the downloader up. */
public final class fj1 {
    private fj1() {
    }

    /** Takes the config's timeouts and starts the request queue. */
    public static void o(Context context, g6.b_2 config) {
        k6.a_2 settings = k6.a_2.f;
        settings.a = config.a;
        settings.b = config.b;
        if (settings.e == null) {
            settings.e = new j4.j_2(13);
        }
        k6.b_2.a();
    }
}
