package unnamed;

import android.content.Context;

import java.util.ArrayList;

import photovideo.videoeditor.Exit_Activity;

/** The welcome screen's grid of promoted apps: the exit screen's adapter (icon and name of each AppItem, in list order). */
public class AppAdapter extends Exit_Activity.ExitAdapter {

    /**
     * Hands the list straight to Exit_Activity.ExitAdapter; this class adds no behaviour.
     */
    public AppAdapter(Context context, ArrayList<AppItem> items) {
        super(context, items);
    }
}
