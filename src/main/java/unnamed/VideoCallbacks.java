package unnamed;

/**
 * What the player does for each gesture step that VideoTouchListener recognises on the video.
 */
public interface VideoCallbacks {
    /**
     * Called once per step, so a long swipe calls it several times in a row.
     */
    void seekBackward();

    void seekForward();

    void volumeUp();

    void volumeDown();

    void onVideoTapped();
}
