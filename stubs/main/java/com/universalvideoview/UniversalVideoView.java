/*
 * Stand-in for com.universalvideoview.UniversalVideoView (the UniversalVideoView library, which no
 * registry serves): the platform VideoView, with the controller below hooked to it. Teardown is
 * VideoView's own stopPlayback().
 */
package com.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class UniversalVideoView extends VideoView {

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaController(UniversalMediaController controller) {
        controller.setVideoView(this);
    }
}
