package photovideo.videoeditor.slideshow.music;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import photovideo.videoeditor.R;

/**
 * The music bar's play button: reads "Play" while paused and "Pause" while playing.
 */
public class PlayPauseView extends TextView {

    public PlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A new bar starts in the paused state, so it shows Play.
        showPlayIcon();
    }

    public void showPlayIcon() {
        setText(R.string.play);
    }

    public void showPauseIcon() {
        setText(R.string.pause);
    }
}
