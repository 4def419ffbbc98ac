/*
 * Only passes the context and theme resource id on to Dialog's constructor; subclasses add the
 * content.
 */
package base;

import android.app.Dialog;
import android.content.Context;

/**
 * The base of the app's full-screen dialogs, each built on a dialog theme.
 */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
