/*
 * A plain AppCompatButton that offers only the constructor used by layout inflation.
 */
package compan.video.chat.call.mr.funny.quinn.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's text button.
 */
public class Button extends AppCompatButton {
    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
