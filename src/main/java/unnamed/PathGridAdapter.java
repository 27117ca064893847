/*
 * Shows a grid of images, one per path, each loaded through Glide at 200 by 200 with a
 * primary-color placeholder. Recycled rows are reused, but with no holder the ImageView is looked
 * up again on every bind.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import photovideo.videoeditor.R;

public class PathGridAdapter extends BaseAdapter {

    ArrayList<String> paths;
    LayoutInflater inflater;
    Context context;

    public PathGridAdapter(Context context, ArrayList<String> imagePaths) {
        paths = imagePaths;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the path when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gridview_item, null);
        }
        Glide.with(context).load(paths.get(position)).override(200, 200).placeholder(R.color.colorPrimary).into((ImageView) convertView.findViewById(R.id.img));
        return convertView;
    }


}
