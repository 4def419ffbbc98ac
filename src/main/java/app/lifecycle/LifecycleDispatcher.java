/*
 * Forwards each activity lifecycle callback to an EventQueue as a task instead of handling it
 * here. Started, resumed, paused, stopped and destroyed become LifecycleTask kinds 0 to 4. Created
 * becomes a BundleTask carrying the incoming bundle. Save-instance-state queues a BundleTask with
 * a BundleHolder and waits for its result, so the returned bundle can be copied into the outgoing
 * state.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class LifecycleDispatcher implements Application.ActivityLifecycleCallbacks {

    public final EventQueue queue;

    public LifecycleDispatcher(EventQueue queue){
        this.queue = queue;
    }

    @Override
    public final void onActivityCreated(Activity activity, final Bundle bundle){
        final BundleTask bundleTask = new BundleTask(this,bundle,activity);
        queue.execute(bundleTask);
    }

    @Override
    public final void onActivityStarted(Activity activity){
        // These kind numbers 0 to 4 must stay in step with the switch in
        // LifecycleTask.dispatchEvent.
        final LifecycleTask task = new LifecycleTask(this, activity, 0);
        queue.execute(task);
    }
    @Override
    public final void onActivityResumed(Activity activity){
        final LifecycleTask lifecycleTask = new LifecycleTask(this, activity, 1);
        queue.execute(lifecycleTask);
    }
    @Override
    public final void onActivityPaused(Activity activity){
        final LifecycleTask task = new LifecycleTask(this, activity, 2);
        queue.execute(task);
    }
    @Override
    public final void onActivityStopped(Activity activity){
        final LifecycleTask task = new LifecycleTask(this, activity, 3);
        queue.execute(task);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState){
        final BundleHolder holder = new BundleHolder();
        final BundleTask task = new BundleTask(this,activity, holder);
        queue.execute(task);
        // The result is awaited inside the callback because Android reads outState once this
        // method returns. A null result leaves outState untouched.
        final Bundle holderBundle = holder.awaitBundle(50L);
        if(holderBundle != null) outState.putAll(holderBundle);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        final LifecycleTask task = new LifecycleTask(this, activity, 4);
        queue.execute(task);
    }
}
