package unnamed;

/**
 * The player's state shared across its screens (static, outlives the activity).
 */
public class AppState {
    /** 1 while the user has paused playback. */
    public static int playbackPaused;
    /** 1 while the player's bars are shown. */
    public static int controlsShown;
    /** The size mode "Orignal" returns to: 1 full width less 500 px, else full screen. */
    public static int originalSizeMode;
    /** The size mode applied when the player opens. */
    public static int screenSizeMode;
    /** 55 while the screen is locked. */
    public static int screenLocked;
    /**
     * Null until a screen sets it. Like every field here, it is shared by all screens and lasts
     * only as long as the process.
     */
    public static String albumName;
    /** The playing video's length as text, for Properties. */
    public static String durationText;
}
