/*
 * Lists chosen image paths with a remove button on each row and loads thumbnails through Glide at
 * 200 by 200. Each bind rewrites AllFolder's hint text with the current count. Removal works
 * through static AllFolder fields: it finds the row's position in AllFolder.selectedList, deletes
 * that index from AllFolder.selectedPaths and refreshes AllFolder.selectedAdapter. Those fields
 * must refer to this adapter's list and view for removals to show here.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import photovideo.videoeditor.R;

import java.util.ArrayList;

import photovideo.videoeditor.multi_video.AllFolder;

public class SelectedImageAdapter extends ArrayAdapter {
    private int layoutResId;
    private Context context;
    private ArrayList<String> imagePaths = new ArrayList<>(20);
    /**
     * One listener instance serves every row and works out the row from the clicked view instead
     * of a stored position.
     */
    private View.OnClickListener removeClickListener = new RemoveClickListener();
    int position;

    public SelectedImageAdapter(Context context, int resource, ArrayList<String> imagePaths) {
        super(context, resource, imagePaths);
        layoutResId = resource;
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ImageViewHolder viewHolder = null;
        this.position = position;
        if (convertView == null) {
            // The cast requires the adapter to be built with an Activity context; any other
            // Context throws ClassCastException.
            convertView = ((Activity) context).getLayoutInflater().inflate(layoutResId, parent, false);
            viewHolder = new ImageViewHolder();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
            viewHolder.removeButton = (ImageView) convertView.findViewById(photovideo.videoeditor.R.id.cross);
            viewHolder.removeButton.setOnClickListener(removeClickListener);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ImageViewHolder) convertView.getTag();
        }
        Glide.with(context).load(imagePaths.get(position)).override(200, 200).placeholder(photovideo.videoeditor.R.color.colorPrimary).into(viewHolder.image);

        AllFolder.selectHint.setText("Please select at least 3 photos(" + imagePaths.size() + ")");
        return convertView;
    }

    class RemoveClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            final View row = (View) view.getParent();
            int position = AllFolder.selectedList.getPositionForView(row);

            // getPositionForView returns -1 when the row is not in the list, and remove(-1) then
            // throws IndexOutOfBoundsException.
            AllFolder.selectedPaths.remove(position);
            AllFolder.selectedAdapter.notifyDataSetChanged();
            AllFolder.selectedList.invalidate();
        }
    }

    static class ImageViewHolder {
        ImageView image;
        ImageView removeButton;

    }
}
