/*
 * Stand-in for com.universalvideoview.UniversalMediaController (the UniversalVideoView library,
 * which no registry serves): a bar over the video with one Play / Pause button.
 */
package com.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.VideoView;

import photovideo.videoeditor.R;

/**
 * Only a Play / Pause button at the bottom left, unlike the library's controller, which also shows
 * a seek bar and times.
 */
public class UniversalMediaController extends FrameLayout {
    private final Button playPause;

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        playPause = new Button(context);
        playPause.setText(R.string.play_pause);
        addView(playPause, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.LEFT));
    }

    void setVideoView(final VideoView videoView) {
        playPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
            }
        });
    }
}
