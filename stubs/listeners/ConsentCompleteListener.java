/*
 * Stand-in for the consent SDK (UMP, not served by a registry): told that a consent form was closed.
 */
package listeners;

public interface ConsentCompleteListener {
    /**
     * Gets no argument, unlike the real SDK's dismissal callback, which receives a FormError that
     * is null when the form closed without error.
     */
    void onComplete();
}
