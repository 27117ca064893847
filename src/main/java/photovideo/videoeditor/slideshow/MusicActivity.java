/*
 * Loads the whole device audio library through PhoneMediaControl and shows it in a ListView. The
 * inner SongAdapter reads the activity's songs field directly, so replacing that field and
 * notifying the adapter is the only way rows change. Tapping a row fills the bottom bar through
 * showSong and hands the list to the process-wide MusicPlayer singleton, which holds the current
 * track and paused state that every method here reads. onCreate must call initViews before
 * loadSongs, because the load callback touches the adapter and the bottom-bar views.
 */
package photovideo.videoeditor.slideshow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import photovideo.videoeditor.R;
import photovideo.videoeditor.slideshow.gallerynew.ui.ToolbarView;
import photovideo.videoeditor.slideshow.music.PhoneMediaControl;
import photovideo.videoeditor.slideshow.music.PlayPauseView;

import unnamed.MusicPlayer;
import unnamed.MusicTrack;

/**
 * Lists device audio tracks and previews them through the shared MusicPlayer; finishes with
 * RESULT_OK when Apply is pressed and RESULT_CANCELED on back or close.
 */
public class MusicActivity extends BaseAppCompat implements View.OnClickListener,
        ToolbarView.OnBackClickListener, ToolbarView.OnCloseClickListener {
    /**
     * Replaced as a whole by the load callback rather than filled in place. Until the callback
     * fires it is an empty list, so the adapter reports zero rows.
     */
    private ArrayList<MusicTrack> songs = new ArrayList<>();
    private TextView titleView;
    private TextView artistView;
    private ImageView albumArtView;
    private Button applyButton;
    private ToolbarView toolbar;
    private ListView songListView;
    private SongAdapter songAdapter;
    private PlayPauseView playPauseView;

    /**
     * Syncs the bottom bar with whatever track MusicPlayer already holds; does nothing while no
     * track is current.
     */
    private void refreshPlayer() {
        // A track can already be current when this screen opens, because MusicPlayer is a
        // singleton shared with other screens. This restores its title, art and icon.
        MusicTrack track = MusicPlayer.getInstance().getCurrentTrack();
        if (track != null) {
            // The pause icon means "currently playing"; the play icon means "paused".
            if (MusicPlayer.getInstance().isPaused() == false) {
                playPauseView.showPauseIcon();
            } else {
                playPauseView.showPlayIcon();
            }
            showSong(track);
        }
    }


    /* Initialization, binding and event handling */
    private void initViews() {
        songListView = (ListView) findViewById(R.id.recycler_allSongs);
        // Created here so that the callback registered in loadSongs finds an adapter to notify.
        songAdapter = new SongAdapter(this);
        songListView.setAdapter(songAdapter);

        titleView = (TextView) findViewById(R.id.txt_playesongname);
        artistView = (TextView) findViewById(R.id.txt_songartistname);
        albumArtView = (ImageView) findViewById(R.id.img_bottom_slideone);
        playPauseView = (PlayPauseView) findViewById(R.id.bottombar_play);
        playPauseView.setOnClickListener(this);
        applyButton = (Button) findViewById(R.id.btnApply);
        applyButton.setOnClickListener(this);

    }

    /* Load songs */
    private void loadSongs() {
        PhoneMediaControl phoneMediaControl = PhoneMediaControl.getInstance();
        // The callback is registered on the class before queryAudio runs, so the results arrive
        // here. refreshPlayer runs after the list is in place, so the bar reflects any track
        // already held by the player.
        PhoneMediaControl.setSongsCallback(new PhoneMediaControl.SongsCallback() {
            @Override
            public void onSongsLoaded(ArrayList<MusicTrack> loadedSongs) {
                songs = loadedSongs;
                songAdapter.notifyDataSetChanged();
                refreshPlayer();
            }
        });
        // -1L and an empty string are passed together with SongLoadFor.All for the full library
        // query.
        phoneMediaControl.queryAudio(this, -1L, PhoneMediaControl.SongLoadFor.All, "");
    }

    /**
     * Needs a current track. onClick checks this before calling, so pause and play never receive a
     * null track from this path.
     */
    private void togglePlayback() {
        if (!MusicPlayer.getInstance().isPaused()) {
            MusicPlayer.getInstance().pause(MusicPlayer.getInstance().getCurrentTrack());
            playPauseView.showPlayIcon();
        } else {
            MusicPlayer.getInstance().play(MusicPlayer.getInstance().getCurrentTrack());
            playPauseView.showPauseIcon();
        }
    }

    private String albumArtUrl;

    public void showSong(MusicTrack track) {
        albumArtUrl = "content://media/external/audio/media/" + track.getId() + "/albumart";
        Glide.with(this)
                .load(albumArtUrl)
                .centerCrop()
                .placeholder(R.drawable.bg_default_album_art)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(albumArtView);
        titleView.setText(track.getTitle());
        artistView.setText(track.getArtist());
    }

    /* Toolbar Delegates*/
    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onCloseClick() {
        onBackPressed();
    }

    /* Override methods*/
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Back and close both end here, so every exit except Apply reports RESULT_CANCELED with an
        // empty intent.
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottombar_play:
                // With no current track, the button does nothing.
                if (MusicPlayer.getInstance().getCurrentTrack() != null) {
                    togglePlayback();
                }
                break;
            case R.id.btnApply:
                // stop is only called while playing; onDestroy also releases a paused preview.
                if (!MusicPlayer.getInstance().isPaused()) {
                    MusicPlayer.getInstance().saveState(this, true, true);
                }

                Intent intent = new Intent();
                // The result intent carries no extras.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android rejects the feature
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_list_audio);

        sendScreenName("MusicActivity");

        toolbar = (ToolbarView) findViewById(R.id.mMainToolbar);
        toolbar.setOnBackClickListener((ToolbarView.OnBackClickListener) this)
                .setOnCloseClickListener((ToolbarView.OnCloseClickListener) this);
        toolbar.setTitleText(getString(R.string.music_activity_name));
        toolbar.hideDoneButton();

        initViews();
        // The songs load last, after every view the callback uses has been found.
        loadSongs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onPause has paused a playing preview by now, so any preview still held is released.
        if (MusicPlayer.getInstance().isActive(MusicPlayer.getInstance().getCurrentTrack())) {
            MusicPlayer.getInstance().saveState(this, true, true);
        }
    }

    /**
     * If a track is playing when the screen pauses, this pauses it and shows the play icon.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Checked before pausing, so an already paused track is left alone and the icon is only
        // switched when something was playing.
        if (!MusicPlayer.getInstance().isPaused()) {
            MusicPlayer.getInstance().pause(MusicPlayer.getInstance().getCurrentTrack());
            playPauseView.showPlayIcon();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private String rowAlbumArtUrl;

    public class SongAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private Context context = null;

        public SongAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows instead of throwing.
            return songs != null ? songs.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            SongViewHolder viewHolder = null;

            // Recycled rows keep their looked-up child views in the tag, so findViewById runs only
            // when a row is first inflated.
            if (view == null) {
                viewHolder = new SongViewHolder();
                view = inflater.inflate(R.layout.songs_item, null);
                viewHolder.rowLayout = (LinearLayout) view.findViewById(R.id.inflate_allsong_row);
                viewHolder.nameView = (TextView) view.findViewById(R.id.inflate_allsong_textsongname);
                viewHolder.durationView = (TextView) view.findViewById(R.id.inflate_allsong_textsongArtisName_duration);
                viewHolder.thumbView = (ImageView) view.findViewById(R.id.inflate_allsong_imgSongThumb);
                view.setTag(viewHolder);
            } else {
                viewHolder = (SongViewHolder) view.getTag();
            }

            MusicTrack track = songs.get(position);
            String duration = "";
            // The duration is stored as a string. If it is not numeric, parsing fails, duration
            // stays empty and the line shows only the artist. A parsed value is shown as
            // "<formatted duration> | <artist>".
            try {
                duration = PhoneMediaControl.formatDuration(Long.parseLong(track.getDurationMs()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            viewHolder.durationView.setText(
                    (duration.isEmpty() ? "" : duration + " | ")
                            + track.getArtist()
            );

            viewHolder.nameView.setText(track.getTitle());

            // Uses the same URI scheme as showSong, so a row thumbnail and the bottom-bar art load
            // the same image for a track.
            rowAlbumArtUrl = "content://media/external/audio/media/" + track.getId() + "/albumart";
            Glide.with(context)
                    .load(rowAlbumArtUrl)
                    .centerCrop()
                    .placeholder(R.drawable.bg_default_album_art)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.thumbView);

            // The listener is rebuilt on every bind, so a recycled row always captures its current
            // position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads songs when the click happens, so the track comes from the list as it
                    // is at that moment.
                    MusicTrack track = songs.get(position);
                    showSong(track);
                    if (track != null) {
                        // Resumes only when this exact track is the player's active one and is
                        // paused. A different track, or the same track while playing, makes
                        // setPlaylist restart from this track with the whole list, and the icon
                        // switches to pause.
                        if (MusicPlayer.getInstance().isActive(track) &&
                                MusicPlayer.getInstance().isPaused()) {
                            MusicPlayer.getInstance().play(track);
                        } else {
                            MusicPlayer.getInstance().setPlaylist(songs, track, PhoneMediaControl.SongLoadFor.All.ordinal(), -1);
                            playPauseView.showPauseIcon();
                        }
                    }
                }
            });

            return view;
        }

        class SongViewHolder {
            LinearLayout rowLayout;
            TextView nameView, durationView;
            ImageView thumbView;
        }
    }

}
