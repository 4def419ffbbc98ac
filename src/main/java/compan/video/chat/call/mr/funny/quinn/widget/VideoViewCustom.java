/*
 * Replaces VideoView's measuring, which keeps the video's aspect ratio, with getDefaultSize(0,
 * spec) on each axis. An exact or at-most spec yields its full size; an unspecified spec yields 0.
 */
package compan.video.chat.call.mr.funny.quinn.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The caller's video on the video call: it fills the space it is given, as a call's picture does,
 * instead of keeping the video's proportions.
 */
public class VideoViewCustom extends android.widget.VideoView {
    public VideoViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
