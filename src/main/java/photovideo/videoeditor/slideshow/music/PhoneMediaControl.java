/*
 * Lists the device's music tracks. queryAudio queries MediaStore's external audio on an AsyncTask
 * worker and wraps each row in a MusicTrack; onPostExecute then hands the list, on the main
 * thread, to the single static callback. Whichever callback is registered when the query ends is
 * the one called, and with none set the list is dropped. The instance is created on the first
 * getInstance call.
 */
package photovideo.videoeditor.slideshow.music;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.util.ArrayList;

import unnamed.DurationFormatter;
import unnamed.MusicTrack;

/**
 * Reads the phone's music from MediaStore off the main thread and hands the tracks to the callback
 * on the main thread.
 */
public class PhoneMediaControl {

    public enum SongLoadFor {
        All
    }

    public interface SongsCallback {
        void onSongsLoaded(ArrayList<MusicTrack> songs);
    }

    private static PhoneMediaControl instance;
    private static SongsCallback songsCallback;

    public static PhoneMediaControl getInstance() {
        if (instance == null) {
            instance = new PhoneMediaControl();
        }
        return instance;
    }

    public static void setSongsCallback(SongsCallback callback) {
        songsCallback = callback;
    }

    public static String formatDuration(long ms) {
        return DurationFormatter.formatDuration(ms);
    }

    /**
     * With SongLoadFor.All every music file is listed, by title; id and filter are for narrower
     * lists.
     */
    public void queryAudio(final Context context, long id, SongLoadFor loadFor, String filter) {
        new AsyncTask<Void, Void, ArrayList<MusicTrack>>() {
            @Override
            protected ArrayList<MusicTrack> doInBackground(Void... params) {
                ArrayList<MusicTrack> songs = new ArrayList<>();
                String[] columns = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DURATION};
                // Only rows flagged as music are read, sorted by title; a null cursor gives an
                // empty list.
                Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        columns, MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // Arguments follow the columns array: id, then the row's place in the
                        // title order, then artist, title, file path, album and the duration as a
                        // string.
                        songs.add(new MusicTrack(cursor.getInt(0), cursor.getPosition(), cursor.getString(1),
                                cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5)));
                    }
                    // Closed after the last row so the cursor is released before the list is
                    // returned.
                    cursor.close();
                }
                return songs;
            }

            @Override
            protected void onPostExecute(ArrayList<MusicTrack> songs) {
                if (songsCallback != null) {
                    songsCallback.onSongsLoaded(songs);
                }
            }
        }.execute();
    }
}
