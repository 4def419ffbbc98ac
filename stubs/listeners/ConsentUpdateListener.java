/*
 * Stand-in for the consent SDK (UMP, not served by a registry): told that the consent information
 * update succeeded.
 */
package listeners;

public interface ConsentUpdateListener {
    void onInfoUpdated();
}
