package unnamed;

/**
 * Argument arrays for the slideshow's FFmpeg jobs (FFmpeg.execute puts the binary in front). Each
 * array element is one argument, so paths need no quoting. Every job overwrites its output (-y).
 */
public class SlideshowFfmpegArgs {

    /**
     * Output options, placed after the filter and before the output path.
     */
    private static final String[] ENCODE = {"-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p"};

    /**
     * Fits each picture, whatever its shape, into a size x size square on black.
     */
    private static String fitSquare(int size) {
        // Example for size 720: a 1280x720 picture scales to 720x405 and gets (720-405)/2 pixels
        // of padding above and below. setsar=1 gives square pixels.
        return "scale=" + size + ":" + size + ":force_original_aspect_ratio=decrease,pad=" + size + ":" + size
                + ":(ow-iw)/2:(oh-ih)/2,setsar=1";
    }

    private static String[] join(String[] head, String[] tail) {
        // Head elements come first, then tail.
        String[] all = new String[head.length + tail.length];
        System.arraycopy(head, 0, all, 0, head.length);
        System.arraycopy(tail, 0, all, head.length, tail.length);
        return all;
    }

    /**
     * One picture shown for one slide: 1 / speed seconds, speed being pictures per second.
     */
    public static String[] singleImageVideoCommand(String image, String out, float speed, int size) {
        // Example: speed 0.5 gives -framerate 0.5 and -t 2.0, so one picture lasts 2 s.
        return join(join(new String[]{"-y", "-framerate", String.valueOf(speed), "-loop", "1", "-i", image,
                "-t", String.valueOf(1f / speed), "-vf", fitSquare(size)}, ENCODE), new String[]{out});
    }

    /**
     * The numbered pictures of the pattern (.0.jpg, .1.jpg, ...) in order, speed pictures per second.
     */
    public static String[] slideshowCommand(float speed, String pattern, String out, int size) {
        return join(join(new String[]{"-y", "-framerate", String.valueOf(speed), "-i", pattern,
                "-vf", fitSquare(size)}, ENCODE), new String[]{out});
    }

    /**
     * Joins the files named in a concat list ("file '<path>'" lines) without re-encoding.
     */
    public static String[] mergeCommand(String listFile, String out) {
        // -safe 0 lets the list hold absolute paths. Stream copy needs parts with matching codec
        // parameters.
        return new String[]{"-y", "-f", "concat", "-safe", "0", "-i", listFile, "-c", "copy", out};
    }

    /**
     * The video with the audio as its sound track, cut to the shorter of the two.
     */
    public static String[] addAudioCommand(String video, String audio, String out) {
        // The video stream is copied; only the audio is encoded, to AAC.
        return new String[]{"-y", "-i", video, "-i", audio, "-c:v", "copy", "-c:a", "aac", "-shortest", out};
    }

    /**
     * The frame picture stretched over the whole video and laid on top of it; sound is kept.
     */
    public static String[] addFrameCommand(String video, String frame, String out) {
        // scale2ref sizes input 1 (the frame) to input 0 (the video), and the frame is overlaid at
        // 0,0.
        return join(join(new String[]{"-y", "-i", video, "-i", frame,
                "-filter_complex", "[1:v][0:v]scale2ref[f][v];[v][f]overlay=0:0"}, ENCODE), new String[]{"-c:a", "copy", out});
    }
}
