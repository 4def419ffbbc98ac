/*
 * An AppCompatImageButton that adds nothing of its own and has only the two-argument constructor
 * that layout inflation calls.
 */
package compan.video.chat.call.mr.funny.quinn.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * The round image buttons of the call screens.
 */
public class CircleButton extends AppCompatImageButton {
    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
