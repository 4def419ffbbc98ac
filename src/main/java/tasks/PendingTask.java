/*
 * Base for deferred ads: callers set adUnitId first, then call load().
 */
package tasks;

/** An ad that loads into a screen once its unit id is known. */
public abstract class PendingTask {
    public String adUnitId;

    public abstract void load();
}
