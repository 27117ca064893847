package photovideo.videoeditor.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView whose on-screen size the player sets in pixels (its zoom presets), instead of the
 * video's own aspect ratio.
 */
public class CustomVideoView extends VideoView {
    private int forcedWidth;
    private int forcedHeight;

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoSize(int width, int height) {
        forcedWidth = width;
        forcedHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sizes must be positive; 0 for either hands measuring back to VideoView. The forced
        // size ignores the parent's measure specs.
        if (forcedWidth > 0 && forcedHeight > 0) {
            setMeasuredDimension(forcedWidth, forcedHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
