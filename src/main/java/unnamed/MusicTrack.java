/*
 * Holds one song's metadata plus its playback resume state, which MusicPlayer reads and resets.
 * The duration is kept as the string given and also as whole seconds.
 */
package unnamed;

import android.text.TextUtils;

public class MusicTrack {
    public float seekFraction = 0;
    public int resumePosition = 0;

    public int id;
    public String title, artist, album, durationSec,durationMs,path;
    public int number;


    public MusicTrack(int songID, int positionId, String songArtist, String songTitle,
                      String songPath,String songAlbum,String songDuration) {
        id = songID;
        number = positionId;
        artist = songArtist;
        title = songTitle;
        path=songPath;
        album=songAlbum;
        // Parses the duration as milliseconds and truncates it: "185400" becomes "185". Null or
        // empty gives "0", and a non-numeric string throws NumberFormatException.
        durationSec=TextUtils.isEmpty(songDuration) ? "0":String.valueOf(Long.valueOf(songDuration) / 1000);
        durationMs=songDuration;
    }

    public String getDurationMs() {
        return durationMs;
    }

    public String getArtist() {
        return artist;
    }
    public String getAlbum() {
        return album;
    }

    public String getDurationSec() {
        return durationSec;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }
}
