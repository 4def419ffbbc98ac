/*
 * Carries one Bundle between threads. The queue's thread calls setBundle once, and the caller
 * waits in awaitBundle for at most the given time. The latch opens on the first setBundle; later
 * calls only overwrite the field.
 */
package app.lifecycle;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Hands the service's answer to a saved-state event from the queue's thread to the waiting one.
 */
public final class BundleHolder {

    private final CountDownLatch answered = new CountDownLatch(1);
    /**
     * Volatile so the waiting thread sees the value the queue's thread wrote, including when it
     * returns after a timeout.
     */
    private volatile Bundle bundle;

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
        // The count drops only after the field is set, so a waiter released by the latch always
        // finds the bundle.
        answered.countDown();
    }

    /** The bundle, or null when the service answered none or not within ms milliseconds. */
    public Bundle awaitBundle(long ms) {
        try {
            answered.await(ms, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag and falls through, returning whatever bundle is set,
            // which may still be null.
            Thread.currentThread().interrupt();
        }
        return bundle;
    }
}
