/*
 * Loads the phone's images from MediaStore in a background task, groups them by bucket name, and
 * shows either photo cells or album cells in one three-column grid depending on the expanded flag.
 * Picking and dropping go through the host PickImageActivity, while SelectionStore keeps the
 * picked ids so cells can draw their tick; every change to the selection or the flag is followed
 * by notifyDataSetChanged so the grid redraws.
 */
package unnamed;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

import photovideo.videoeditor.R;
import photovideo.videoeditor.slideshow.PickImageActivity;

/**
 * The gallery tab: the phone's photos, newest first. Tapping a photo picks it or, when picked,
 * drops it. The header opens the album list (the expanded state); an album shows its photos only.
 */
public class GalleryFragment extends Fragment {

    public final SelectionStore selection = new SelectionStore();
    public final GalleryState galleryState = new GalleryState();

    private final ArrayList<PhotoItem> photos = new ArrayList<>();
    /**
     * Keys keep insertion order, which follows the newest-first query, so albums are listed by
     * their newest photo.
     */
    private final LinkedHashMap<String, ArrayList<PhotoItem>> albums = new LinkedHashMap<>();
    /**
     * Starts as the same list as photos, so refilling photos after loading updates the "all
     * photos" view without reassigning this.
     */
    private ArrayList<PhotoItem> shownPhotos = photos;
    private TextView header;
    private final GalleryAdapter adapter = new GalleryAdapter();

    /**
     * The picked photos, in picking order, keyed by MediaStore id.
     */
    public class SelectionStore {
        /**
         * A LinkedHashMap keyed by id keeps picking order, and picking the same id again replaces
         * rather than duplicates it.
         */
        private final LinkedHashMap<Long, PhotoItem> selected = new LinkedHashMap<>();

        public void clear() {
            selected.clear();
            adapter.notifyDataSetChanged();
        }

        public void deselect(PhotoItem photo) {
            selected.remove(photo.getId());
            adapter.notifyDataSetChanged();
        }

        public Collection<PhotoItem> getSelected() {
            // This is the map's live values view, so later picks and drops show through it.
            return selected.values();
        }
    }

    public class GalleryState {
        /**
         * Written directly by the fragment; true means the grid shows album cells.
         */
        private boolean expanded;

        public boolean isExpanded() {
            return expanded;
        }
    }

    /**
     * The gallery has no search field.
     */
    public boolean isSearching() {
        return false;
    }

    /**
     * Closes the album list; then, when given, runs after.
     */
    public void collapse(Runnable after) {
        // The flag is reset before redrawing, and after runs only once the grid has been told to
        // switch back to photo cells.
        galleryState.expanded = false;
        adapter.notifyDataSetChanged();
        if (after != null) {
            after.run();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        header = (TextView) view.findViewById(R.id.gallery_album);
        header.setText(R.string.all_photos);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (galleryState.expanded) {
                    collapse(null);
                } else {
                    galleryState.expanded = true;
                    adapter.notifyDataSetChanged();
                }
            }
        });
        RecyclerView grid = (RecyclerView) view.findViewById(R.id.gallery_grid);
        grid.setLayoutManager(new GridLayoutManager(getContext(), 3));
        grid.setAdapter(adapter);
        // A fresh load starts every time the view is created.
        new LoadPhotosTask().execute();
        return view;
    }

    private void onPhotoClick(PhotoItem photo) {
        PickImageActivity activity = (PickImageActivity) getActivity();
        // A picked photo is dropped through the host activity; the store itself is not changed
        // here.
        if (selection.selected.containsKey(photo.getId())) {
            activity.removePhoto(photo);
        } else {
            // Adds to the store first so the redraw shows the tick, then tells the host and
            // refreshes its count.
            selection.selected.put(photo.getId(), photo);
            adapter.notifyDataSetChanged();
            activity.addPhoto(photo);
            activity.updateSelectionCount();
        }
    }

    private void onAlbumClick(String album) {
        // A null album stands for "all photos", the first album cell; otherwise the bucket's own
        // list is shown.
        shownPhotos = album == null ? photos : albums.get(album);
        header.setText(album == null ? getString(R.string.all_photos) : album);
        collapse(null);
    }

    class LoadPhotosTask extends AsyncTask<Void, Void, ArrayList<PhotoItem>> {
        private final android.content.Context context = getContext().getApplicationContext();

        @Override
        protected ArrayList<PhotoItem> doInBackground(Void... params) {
            ArrayList<PhotoItem> found = new ArrayList<>();
            String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
            // Newest additions come first, and the column order fixes the indexes read below: 0
            // id, 1 file path, 2 bucket name.
            Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(1);
                    // Rows without a file path are skipped, since the cell loads the image from
                    // that path.
                    if (path != null) {
                        found.add(new PhotoItem(cursor.getLong(0), path, cursor.getString(2)));
                    }
                }
                cursor.close();
            }
            return found;
        }

        @Override
        protected void onPostExecute(ArrayList<PhotoItem> found) {
            photos.clear();
            photos.addAll(found);
            albums.clear();
            for (PhotoItem photo : found) {
                // A photo without a bucket name goes under the empty name. Example: newest-first
                // Camera A, Screens B, Camera C give Camera [A, C] then Screens [B].
                String album = photo.album == null ? "" : photo.album;
                if (!albums.containsKey(album)) {
                    albums.put(album, new ArrayList<PhotoItem>());
                }
                albums.get(album).add(photo);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Photo cells, or album cells (cover, name and count; "all photos" first) while expanded.
     */
    class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.CellHolder> {

        @Override
        public CellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CellHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false));
        }

        @Override
        public void onBindViewHolder(CellHolder holder, int position) {
            final PhotoItem photo;
            if (galleryState.expanded) {
                // Cell 0 is "all photos"; cell p is the (p-1)th album in insertion order, so with
                // Camera and Screens, cell 1 is Camera and cell 2 Screens.
                final String album = position == 0 ? null : new ArrayList<>(albums.keySet()).get(position - 1);
                ArrayList<PhotoItem> content = album == null ? photos : albums.get(album);
                // The cover is the list's first, newest photo; an empty list loads no image.
                photo = content.isEmpty() ? null : content.get(0);
                holder.label.setVisibility(View.VISIBLE);
                // The label reads like "Camera (2)".
                holder.label.setText((album == null ? getString(R.string.all_photos) : album) + " (" + content.size() + ")");
                holder.tick.setVisibility(View.GONE);
                // Listeners are set on every bind because holders are reused for other positions
                // and modes.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAlbumClick(album);
                    }
                });
            } else {
                photo = shownPhotos.get(position);
                holder.label.setVisibility(View.GONE);
                // The tick shows only when this photo's id is in the store.
                holder.tick.setVisibility(selection.selected.containsKey(photo.getId()) ? View.VISIBLE : View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPhotoClick(photo);
                    }
                });
            }
            if (photo != null) {
                Glide.with(GalleryFragment.this).load(new File(photo.getPath())).centerCrop().into(holder.image);
            }
        }

        @Override
        public int getItemCount() {
            // The extra cell in album mode is the "all photos" entry before the buckets.
            return galleryState.expanded ? albums.size() + 1 : shownPhotos.size();
        }

        class CellHolder extends RecyclerView.ViewHolder {
            final ImageView image;
            final TextView label;
            final TextView tick;

            /**
             * Views are looked up once per holder and reused on every bind.
             */
            CellHolder(View view) {
                super(view);
                image = (ImageView) view.findViewById(R.id.gallery_image);
                label = (TextView) view.findViewById(R.id.gallery_label);
                tick = (TextView) view.findViewById(R.id.gallery_tick);
            }
        }
    }
}
