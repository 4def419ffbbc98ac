/*
 * Subclasses the hdodenhof CircleImageView, adding only the constructor used when inflating from
 * layout XML.
 */
package compan.video.chat.call.mr.funny.quinn.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The caller's round avatar.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
