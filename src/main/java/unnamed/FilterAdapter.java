/*
 * RecyclerView adapter that shows a fixed "none" tile followed by one tile per drawable id, each a
 * square of itemSize pixels. Tapping "none" clears the activity's background image. Tapping any
 * other tile starts ApplyThemeTask, which copies the matching theme asset to outputDir off the
 * main thread and then sets that file as the background. Each bind recomputes outputDir, and the
 * task reads that shared field when it runs rather than when it is created. Filter images and an
 * optional cached thumbnail load through Glide with disk caching off.
 */
package unnamed;

import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.List;

import photovideo.videoeditor.R;
import photovideo.videoeditor.slideshow.Activity5;
import photovideo.videoeditor.slideshow.Activity6;
import photovideo.videoeditor.slideshow.BaseAppCompat;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    private String TAG = FilterAdapter.class.getSimpleName();

    private List<Integer> items;
    private BaseAppCompat activity;
    /**
     * Destination of a copied theme; rewritten on every bind and read later by ApplyThemeTask, so
     * the copy and the background update both use the value most recently set.
     */
    String outputDir;
    /**
     * Selects the photo directory (true) or the app directory (false) as the base of outputDir.
     */
    private boolean internalStorage = true;
    private int itemSize = 0;


    /**
     * The two constructors differ only in the activity type they accept; both store it as
     * BaseAppCompat, whose setBackgroundImage the click handler calls.
     */
    public FilterAdapter(Activity5 activity, List<Integer> items, int itemSize, boolean internalStorage) {
        this.activity = activity;
        this.items = items;
        this.itemSize = itemSize;
        this.internalStorage = internalStorage;
    }

    public FilterAdapter(Activity6 activity, List<Integer> items, int itemSize, boolean internalStorage) {
        this.activity = activity;
        this.items = items;
        this.itemSize = itemSize;
        this.internalStorage = internalStorage;
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the item layout params from the
        // parent, while RecyclerView attaches the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false);
        return new FilterViewHolder(v);
    }


    @Override
    public void onBindViewHolder(FilterViewHolder holder, final int position) {
        // Position 0 is the added "none" tile; the list's items follow it.
        final int drawableId = position == 0 ? R.drawable.icon_none : items.get(position - 1);
        // Both sides are set on every bind, so a recycled holder always ends up square at
        // itemSize.
        holder.layout.getLayoutParams().height = itemSize;
        holder.layout.getLayoutParams().width = itemSize;


        if (position == 0) {
            // Clears the thumbnail request and image a recycled holder may still hold, so the
            // "none" tile shows no thumbnail.
            Glide.clear(holder.thumbView);
            Glide.with(activity)
                    .load(R.drawable.icon_none)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.filterView);

        } else {
            Glide.with(activity)
                    .load(drawableId)
                    .placeholder(R.drawable.ic_load) //set place holder when loading image
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.filterView);

            // The same fixed cache file serves as the thumbnail for every filter tile; when it is
            // absent, the thumbnail view is left untouched.
            String file = FileUtils.getCacheDirPath() + "/" + "." + 0 + ".jpg";
            if (new File(file).exists()) {
                Glide.with(activity)
                        .load(file)
                        .placeholder(R.drawable.ic_load) //set place holder when loading image
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(holder.thumbView);
            }
        }

        // The copy target is rebuilt from the current storage choice and the shared image file
        // name, with a dot in front of the name.
        if (internalStorage) {
            outputDir = FileUtils.getPhotoDirPath() + "/" + "." + PathConstants.imageFileName;
        } else {
            outputDir = FileUtils.getAppDirPath() + "/" + "." + PathConstants.imageFileName;
        }

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured at bind time, so it is the tile's index in the
                // list shown at that bind.
                if (position == 0) {
                    activity.setBackgroundImage(null);
                } else {
                    // The asset path comes from the drawable's resource entry name: a drawable
                    // named x maps to theme/x.png.
                    String path = "theme/" + activity.getResources().getResourceEntryName(drawableId) + ".png";
                    new ApplyThemeTask(path).execute();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One more than the list size to make room for the "none" tile, so an empty list still
        // shows that single tile.
        return items.size() + 1;
    }


    public class FilterViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout layout;
        private ImageView thumbView;
        private ImageView filterView;

        public FilterViewHolder(View itemView) {
            super(itemView);
            layout = (RelativeLayout) itemView.findViewById(R.id.llMainFilter);
            //For image thumbnail
            thumbView = (ImageView) itemView.findViewById(R.id.imgThumbImage);
            //For image filter
            filterView = (ImageView) itemView.findViewById(R.id.imgThumbFilter);
        }
    }

    /**
     * Copies a theme asset in doInBackground, then applies it in onPostExecute, which runs on the
     * main thread only after the copy has returned.
     */
    class ApplyThemeTask extends AsyncTask<Void, Void, Void> {

        private final String themePath;

        public ApplyThemeTask(String themePath) {
            this.themePath = themePath;
        }

        @Override
        protected Void doInBackground(Void... params) {

            // outputDir is read here, when the task runs, so a bind that happens in between can
            // change the destination.
            FileUtils.copyAsset(activity, themePath, outputDir);
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Sets the background to the same outputDir value that was just written; if that field
            // was rebound meanwhile, the path used here may differ from the copy target.
            activity.setBackgroundImage(outputDir);
        }
    }
}
