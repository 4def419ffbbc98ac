/* Stand-in for the mobile ads SDK's initialization listener (not served by a registry). */
package app.init;

public interface InitTask {
    /**
     * Gets no initialization status, unlike the SDK's onInitializationComplete.
     */
    void warmUp();
}
