/*
 * A singleton that plays MusicTrack files and steps through a playlist held in PlayerState's
 * static lists. setPlaylist installs a list and starts a track. play tears down any current
 * player, prepares the track's path synchronously and records it as PlayerState.currentTrack. Its
 * completion listener either stops or calls advance, which repeats, moves on, wraps or stops
 * according to the static shuffle and repeatMode flags. pause, resume and stopPlayback act on
 * whichever of mediaPlayer and audioTrack is non-null. skipReset carries from setPlaylist or
 * advance into the next play call.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.util.Log;

import java.util.ArrayList;
import java.util.Timer;

public class MusicPlayer implements SensorEventListener {
    private MediaPlayer mediaPlayer = null;
    private AudioTrack audioTrack = null;

    public int id = -1;

    private boolean paused = true;
    private boolean useVoiceStream;

    private int pendingIndex = 0;
    public String lastPath = "";
    private boolean skipReset = false;

    public static boolean shuffle = false;
    public static int repeatMode = 0;

    private final Object audioLock = new Object();
    private Timer timer = null;
    private final Object timerLock = new Object();

    public int currentIndex;
    public int type = 0;

    private static volatile MusicPlayer instance = null;

    /**
     * Double-checked locking on the volatile field. The first read skips the lock once an instance
     * exists; the second read inside the lock keeps two threads from each constructing one.
     */
    public static MusicPlayer getInstance() {
        MusicPlayer localInstance = instance;
        if (localInstance == null) {
            synchronized (MusicPlayer.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new MusicPlayer();
                }
            }
        }
        return localInstance;
    }


    private void advance(boolean byTrackDone) {
        // currentIndex indexes whichever list matches the shuffle flag at this moment.
        ArrayList<MusicTrack> list = shuffle ? PlayerState.shuffledPlaylist : PlayerState.playlist;
        // repeatMode 1 replays the same index only on a natural track end; a call with byTrackDone
        // false moves on even in that mode.
        if (byTrackDone && repeatMode == 1) {
            stopPlayback(false, false);
            play(list.get(currentIndex));
        } else {
            currentIndex++;
            boolean reset = false;
            // Moving past the last track wraps the index to 0: with size 3, index 2 becomes 3 and
            // then 0.
            if (currentIndex >= list.size()) {
                currentIndex = 0;
                reset = true;
            }
            // With repeatMode 0, a natural end of the last track stops instead of looping. The
            // player is released, the timer is cancelled, and the current track's seek data is
            // cleared, while currentIndex stays at 0.
            if (reset && byTrackDone && repeatMode == 0) {
                if (mediaPlayer == null && audioTrack == null) {
                    return;
                } else if (mediaPlayer != null) {
                    try {
                        mediaPlayer.stop();
                    } catch (Exception e) {
                    }
                    try {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    } catch (Exception e) {
                    }
                } else if (audioTrack != null) {
                    synchronized (audioLock) {
                        try {
                            audioTrack.pause();
                            audioTrack.flush();
                        } catch (Exception e) {
                        }
                        try {
                            audioTrack.release();
                            audioTrack = null;
                        } catch (Exception e) {
                        }
                    }
                }
                cancelTimer();
                paused = true;
                PlayerState.currentTrack.seekFraction = 0;
                PlayerState.currentTrack.resumePosition = 0;
                return;
            }
            if (currentIndex >= 0 && currentIndex < list.size()) {
                // skipReset makes the next play pass changing=false to stopPlayback. The outgoing
                // track's seek data is cleared, so replaying it later starts from the beginning.
                skipReset = true;
                PlayerState.currentTrack.seekFraction = 0;
                PlayerState.currentTrack.resumePosition = 0;
                play(list.get(currentIndex));
            }
        }
    }

    private void cancelTimer() {
        synchronized (timerLock) {
            if (timer != null) {
                try {
                    timer.cancel();
                    timer = null;
                } catch (Exception e) {
                    Log.e("tmessages", e.toString());
                }
            }
        }
    }

    public MusicTrack getCurrentTrack() {
        return PlayerState.currentTrack;
    }

    /**
     * Writes every persisted field before stopPlayback runs. The two flags are only forwarded.
     */
    public void saveState(Context context, boolean changing, boolean needRelease) {
        PlayerState.saveTrack(context, getCurrentTrack());
        PlayerState.saveListType(context, type);
        PlayerState.saveListId(context, id);
        PlayerState.saveIndex(context, currentIndex);
        PlayerState.saveLastPath(context, lastPath);
        stopPlayback(changing, needRelease);
    }

    public boolean isActive(MusicTrack track) {
        // Compares tracks by getId and needs a live player, so a paused track still counts as
        // active but a stopped one does not.
        return (audioTrack != null || mediaPlayer != null) && track != null && PlayerState.currentTrack != null && PlayerState.currentTrack.getId() == track.getId();
    }

    public boolean setPlaylist(ArrayList<MusicTrack> songs, MusicTrack track, int listType, int id) {
        boolean result = false;
        type = listType;
        this.id = id;
        // For the same object as the current track, the list is kept, and play either resumes the
        // track or starts it fresh.
        if (PlayerState.currentTrack == track) {
            result = play(track);
        } else {
            // skipReset is true only when a non-empty list is replaced, and the next play call
            // uses it up.
            skipReset = PlayerState.playlist.isEmpty() ? false : true;
            PlayerState.playlist.clear();
            if (songs != null && songs.size() >= 1) {
                PlayerState.playlist.addAll(songs);
            }

            // MusicTrack does not override equals, so indexOf finds the track only if it is the
            // same object held in songs.
            currentIndex = PlayerState.playlist.indexOf(track);
            // A track not found in the list clears both lists and returns false without playing.
            if (currentIndex == -1) {
                PlayerState.playlist.clear();
                PlayerState.shuffledPlaylist.clear();
            } else {
                // Under shuffle the index points at the start of shuffledPlaylist; that list is
                // not rebuilt here.
                if (shuffle) {
                    currentIndex = 0;
                }
                result = play(track);
            }
        }
        return result;
    }

    public boolean play(MusicTrack track) {
        boolean result = false;
        if (track == null) {
            return false;
        }
        // With the same id and a live player, play resumes only if paused and returns true either
        // way.
        if ((audioTrack != null || mediaPlayer != null) && PlayerState.currentTrack != null && track.getId() == PlayerState.currentTrack.getId()) {
            if (paused) {
                result = resume(track);
            }
            return true;
        }
        // Passes true unless skipReset was set, then clears skipReset so it affects only this one
        // call.
        stopPlayback(!skipReset, false);
        skipReset = false;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(useVoiceStream ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(track.getPath());

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    PlayerState.currentTrack.seekFraction = 0;
                    PlayerState.currentTrack.resumePosition = 0;
                    // A list of zero or one tracks stops and releases on completion; longer lists
                    // go through advance.
                    if (PlayerState.playlist.isEmpty() || PlayerState.playlist.size() <= 1) {
                        stopPlayback(true, true);
                    } else {
                        advance(true);
                    }
                }
            });
            // prepare blocks the calling thread until the source is ready; any failure lands in
            // the catch below.
            mediaPlayer.prepare();
            mediaPlayer.start();
            result = true;
            paused = false;
            // If anything here throws, the catch releases the new player and sets currentTrack to
            // null.
            PlayerState.currentTrack = track;

            if (mediaPlayer != null) {
                try {
                    if (PlayerState.currentTrack.seekFraction != 0) {
                        // Resumes from a fraction of the duration: 0.25 of 200000 ms seeks to
                        // 50000 ms.
                        mediaPlayer.seekTo((int) (mediaPlayer.getDuration() * PlayerState.currentTrack.seekFraction));
                    }
                } catch (Exception e) {
                    PlayerState.currentTrack.seekFraction = 0;
                    PlayerState.currentTrack.resumePosition = 0;
                }
            } else if (audioTrack != null) {
                if (PlayerState.currentTrack.seekFraction == 1) {
                    PlayerState.currentTrack.seekFraction = 0;
                }
            }
        } catch (Exception e) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
                paused = false;
                PlayerState.currentTrack = null;
            }
            result = false;
        }
        return result;
    }

    public boolean pause(MusicTrack track) {
        boolean result = false;
        // Matches the track by id and needs a live player. It cancels the timer and marks the
        // player paused even if the pause call throws.
        if ((audioTrack != null || mediaPlayer != null) && track != null && PlayerState.currentTrack != null && (PlayerState.currentTrack == null || PlayerState.currentTrack.getId() == track.getId())) {
            cancelTimer();
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                } else if (audioTrack != null) {
                    audioTrack.pause();
                }
                result = true;
                paused = true;
            } catch (Exception e) {
                Log.e("tmessages", e.toString());
                paused = true;
            }
        }
        return result;
    }

    public boolean resume(MusicTrack track) {
        boolean result = false;
        if ((audioTrack != null || mediaPlayer != null) && track != null && PlayerState.currentTrack != null && (PlayerState.currentTrack == null || PlayerState.currentTrack.getId() == track.getId())) {
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                } else if (audioTrack != null) {
                    audioTrack.play();
                }
                result = true;
                paused = false;
            } catch (Exception e) {
            }
        }
        return result;
    }

    public boolean isPaused() {
        return paused;
    }

    public void stopPlayback(boolean changing, boolean needRelease) {
        // Pausing first also cancels the timer, through the current track.
        pause(getCurrentTrack());

        if (mediaPlayer != null) {
            try {
                // Each teardown step has its own try, so a failing reset or stop still lets
                // release run.
                mediaPlayer.reset();
            } catch (Exception e) {
            }
            try {
                mediaPlayer.stop();
            } catch (Exception e) {
            }
            try {
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
            }
        } else if (audioTrack != null) {
            // audioLock serializes this teardown with the matching block in advance.
            synchronized (audioLock) {
                try {
                    audioTrack.pause();
                    audioTrack.flush();
                } catch (Exception e) {
                }
                try {
                    audioTrack.release();
                    audioTrack = null;
                } catch (Exception e) {
                }
            }
        }
        cancelTimer();
        paused = true;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
