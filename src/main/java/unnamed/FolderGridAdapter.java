/*
 * Feeds a grid of folder tiles, one per entry in imagePaths. Each tile shows a Glide thumbnail of
 * that path at 100 by 100 and the path's parent directory name as its label. It also shows a count
 * taken from AllFolder.videoCounts at the same position. Rows are recycled through a
 * FolderViewHolder kept in each row's tag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import photovideo.videoeditor.R;
import photovideo.videoeditor.multi_video.AllFolder;

public class FolderGridAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public Activity activity;
    ArrayList<String> imagePaths;
    ExecutorService executor = Executors.newCachedThreadPool();

    public FolderGridAdapter(Activity activity, ArrayList<String> imagePaths) {
        this.activity = activity;
        this.imagePaths = imagePaths;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object or stable id is exposed, so callers must index imagePaths themselves.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FolderViewHolder holder = null;
        // A new row is inflated and its child views looked up once; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            holder = new FolderViewHolder();
            convertView = inflater.inflate(R.layout.folder_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.img);
            holder.nameText = (TextView) convertView.findViewById(R.id.txt);
            holder.sizeText = (TextView) convertView.findViewById(R.id.size);
            // FIT_XY stretches the thumbnail to the view bounds without keeping its proportions.
            holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            convertView.setTag(holder);
        } else {
            holder = (FolderViewHolder) convertView.getTag();
        }
        if (holder.image.getTag() != null) {
            Glide.with(activity).load(imagePaths.get(position)).placeholder(R.color.colorPrimary).override(100, 100).into(holder.image);
            // The second-to-last segment is the parent folder: for /storage/Camera/a.jpg the
            // segments end in Camera and a.jpg, so the label is Camera. A path with no slash
            // splits into one element, and index -1 throws.
            String[] segments = imagePaths.get(position).split("/");
            holder.nameText.setText(segments[segments.length - 2]);
        } else {
            Glide.with(activity).load(imagePaths.get(position)).placeholder(R.color.colorPrimary).override(100, 100).into(holder.image);
            String[] segments = imagePaths.get(position).split("/");
            holder.nameText.setText(segments[segments.length - 2]);
        }
        // videoCounts must be indexed the same way as imagePaths, with at least as many entries.
        holder.sizeText.setText("" + String.valueOf(AllFolder.videoCounts.get(position)));
        return convertView;
    }

    public class FolderViewHolder {
        ImageView image;
        TextView nameText;
        TextView sizeText;
    }
}
