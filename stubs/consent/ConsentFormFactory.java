/*
 * Stand-in for the consent SDK (UMP, not served by a registry): makes a consent form from form data.
 */
package consent;

import android.app.Application;

public final class ConsentFormFactory {
    public final ConsentComponentHolder holder;
    public final ConsentFormData data;

    public ConsentFormFactory(ConsentComponentHolder holder, ConsentFormData data) {
        this.holder = holder;
        this.data = data;
    }

    public PrivacyForm get() {
        return new PrivacyForm((Application) holder.context, data);
    }
}
