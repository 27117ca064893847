package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * What MusicPlayer plays: the list, its shuffled copy and the current track, kept in memory; the
 * save methods remember the last playback in the app's preferences.
 */
public class PlayerState {
    /**
     * Static, so they are shared by the whole process and lost when it ends. Only the save methods
     * persist anything.
     */
    public static ArrayList<MusicTrack> playlist = new ArrayList<>();
    public static ArrayList<MusicTrack> shuffledPlaylist = new ArrayList<>();
    public static MusicTrack currentTrack;

    /**
     * Preference file name. The keys track, type, list, index and path are written here.
     */
    private static final String PREFS = "music_player";

    public static void saveTrack(Context context, MusicTrack track) {
        // A null track is stored as -1. apply writes asynchronously.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("track", track == null ? -1 : track.getId()).apply();
    }

    public static void saveListType(Context context, int type) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("type", type).apply();
    }

    public static void saveListId(Context context, int id) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("list", id).apply();
    }

    public static void saveIndex(Context context, int index) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("index", index).apply();
    }

    public static void saveLastPath(Context context, String path) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("path", path).apply();
    }
}
