/*
 * Turns a length in milliseconds into a minutes:seconds label.
 */
package unnamed;

import photovideo.videoeditor.R;

public class DurationFormatter {

    private static final int[] actionBarSizeAttrs = new int[]{
            R.attr.actionBarSize};

    /**
     * Truncates to whole seconds and keeps minutes modulo 60, so hours are dropped: 3725000 ms is
     * 3725 s, giving 2 minutes and 5 seconds, "2:05". For non-negative input, seconds always get
     * two digits, while minutes never get a leading zero.
     */
    public static String formatDuration(long duration) {
        duration /= 1000;
        String generatedDuration = "";
        long seconds = duration % 60;
        long minutes = (duration / 60) % 60;

        if (minutes == 0) {
            generatedDuration += "0";
        } else if (minutes < 10) {
            generatedDuration += String.valueOf("" + minutes);
        } else {
            generatedDuration += String.valueOf(minutes);
        }

        generatedDuration += ":";

        if (seconds == 0) {
            generatedDuration += "00";
        } else if (seconds < 10) {
            generatedDuration += String.valueOf("0" + seconds);
        } else {
            generatedDuration += String.valueOf(seconds);
        }

        return generatedDuration;

    }


}
