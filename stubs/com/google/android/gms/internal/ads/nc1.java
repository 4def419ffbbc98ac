/*
 * Stand-in for a switch of the AIML engine (Program AB, which no registry serves), shipped under
 * this name.
 */
package com.google.android.gms.internal.ads;

public final class nc1 {
    /** Whether the engine logs each match (pattern and reply) under z5.i_2.a. */
    public static boolean o;
}
