/*
 * Stand-in for the consent SDK (UMP, not served by a registry): the per-application holder of its
 * parts.
 */
package consent;

import android.content.Context;

import java.util.function.Supplier;

/**
 * Keeps one holder per application context, and builds a new one when another context arrives; its
 * SDK component shares the helper's form reference.
 */
public final class ConsentComponentHolder {
    private static ConsentComponentHolder instance;

    public final Context context;
    public final Supplier<ConsentHelper> helperProvider;
    public final Supplier<ConsentSdkComponent> sdkProvider;

    private ConsentComponentHolder(Context context) {
        this.context = context;
        ConsentHelper helper = new ConsentHelper(new ConsentInfoStorage(context));
        ConsentSdkComponent sdk = new ConsentSdkComponent(this, helper.formState.current);
        this.helperProvider = () -> helper;
        this.sdkProvider = () -> sdk;
    }

    public static synchronized ConsentComponentHolder get(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new ConsentComponentHolder(application);
        }
        return instance;
    }
}
