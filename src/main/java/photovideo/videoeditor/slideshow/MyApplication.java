/*
 * Runs first when the process starts and stores a Handler bound to the main looper in the static
 * mainHandler, so any code can post work to the UI thread. The field stays null until onCreate has
 * run.
 */
package photovideo.videoeditor.slideshow;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

public class MyApplication extends Application {

    public static volatile Handler mainHandler = null;
    AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int i) {

        }
    };
    public Context applicationContext = null;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();

        mainHandler = new Handler(applicationContext.getMainLooper());
    }

}
