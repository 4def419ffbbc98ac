/*
 * Stand-in for the progress HUD library (KProgressHUD), which no registry serves: a small dialog with a
 * spinner, a title and a message, under the names the app's callers use.
 */
package loader;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class AdLoader {
    public final Context context;
    /** The spinner's style; 2 is the spinning indeterminate one. */
    public int style;
    public float dimAmount;
    /** The HUD's content, the view the screens animate. */
    public View view;
    public Dialog dialog;
    private final TextView title;
    private final TextView message;

    public AdLoader(Context context) {
        this.context = context;
        this.title = new TextView(context);
        this.message = new TextView(context);
    }

    public void setup() {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(48, 48, 48, 48);
        box.setBackgroundColor(Color.argb(220, 33, 33, 33));
        // The spinner is always a plain ProgressBar, whatever style holds, while the real
        // KProgressHUD draws the indicator its style selects.
        box.addView(new ProgressBar(context));
        title.setTextColor(Color.WHITE);
        message.setTextColor(Color.LTGRAY);
        box.addView(title);
        box.addView(message);
        view = box;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    public void build() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        if (dialog == null) build();
        dialog.getWindow().setDimAmount(dimAmount);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
