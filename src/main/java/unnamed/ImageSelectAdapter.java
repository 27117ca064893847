/*
 * Backs a selectable thumbnail grid over a list of SelectableItem objects. getView binds each row
 * and tags its toggle with the row's position, so one click listener per row can flip that item's
 * checked flag. The adapter keeps a running selectedCount and reports every change to the
 * OnSelectionChangedListener. clearSelection and toggleSelectAll reset all items at once and
 * redraw the grid; getSelectedPaths collects checked paths in list order. Tile size is fixed in
 * the constructor from DeviceUtils, so loadScreenMetrics must run first or the tiles get size
 * zero.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import photovideo.videoeditor.R;

@SuppressLint("NewApi")
public class ImageSelectAdapter extends BaseAdapter {

    List<SelectableItem> items;
    OnSelectionChangedListener listener;
    LayoutInflater inflater;
    Context context;
    int screenWidth;
    int screenHeight;
    LinearLayout.LayoutParams itemLayoutParams;
    /**
     * Updated step by step by clicks and the bulk methods, never recounted from the items.
     */
    int selectedCount;
    /**
     * Refreshed inside getCount, so it holds the list size seen at the last getCount call.
     */
    int totalCount;
    int visibility = View.GONE;
    boolean allSelected;

    public ImageSelectAdapter(Context context, List<SelectableItem> items, OnSelectionChangedListener listener) {
        this.items = items;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        screenWidth = DeviceUtils.screenWidth;
        screenHeight = DeviceUtils.screenHeight;
        // Tiles are square: width*140/480 below 490 px and width*150/480 from 490 up. For a 1080
        // px screen that is 162000/480 = 337 after integer division.
        if (screenWidth < 330) {
            itemLayoutParams = new LinearLayout.LayoutParams(screenWidth * 140 / 480, screenWidth * 140 / 480);
        } else if (screenWidth < 490) {
            itemLayoutParams = new LinearLayout.LayoutParams(screenWidth * 140 / 480, screenWidth * 140 / 480);
        } else {
            itemLayoutParams = new LinearLayout.LayoutParams(screenWidth * 150 / 480, screenWidth * 150 / 480);
        }
        // A 2 px margin on each side separates neighbouring tiles.
        itemLayoutParams.setMargins(2, 2, 2, 2);
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;

    }

    public void clearSelection() {
        for (SelectableItem item : items) {
            item.checked = false;
        }
        allSelected = false;
        selectedCount = 0;
        listener.onSelectionCountChanged(selectedCount);
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        totalCount = items.size();
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SelectViewHolder selectViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.raw_item_image, null);
            selectViewHolder = new SelectViewHolder();
            selectViewHolder.toggleButton = (ToggleButton) convertView.findViewById(R.id.toggleButton1);
            // The listener is attached once per inflated row. Because it reads the position from
            // the tag set on every bind, a recycled row acts on its current item.
            selectViewHolder.toggleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean checked;
                    int position = (int) view.getTag();
                    checked = !items.get(position).checked;
                    items.get(position).setChecked(checked);
                    if (checked) selectedCount++;
                    else selectedCount--;
                    listener.onSelectionCountChanged(selectedCount);
                    // allSelected follows the count, so after every item is checked by hand,
                    // toggleSelectAll clears them all.
                    allSelected = selectedCount == totalCount;
                }
            });
            selectViewHolder.maskImage = (ImageView) convertView.findViewById(R.id.iv_mask);
            selectViewHolder.maskImage.setLayoutParams(itemLayoutParams);
            selectViewHolder.maskImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            convertView.setTag(selectViewHolder);
        } else {
            selectViewHolder = (SelectViewHolder) convertView.getTag();
        }
        selectViewHolder.toggleButton.setVisibility(View.VISIBLE);
        Glide.with(context).load(items.get(position).path).into(selectViewHolder.maskImage);
        selectViewHolder.toggleButton.setTag(position);
        // The toggle state is restored from the model because a recycled row still shows the
        // previous item's state.
        selectViewHolder.toggleButton.setChecked(items.get(position).checked);
        return convertView;
    }

    public ArrayList<String> getSelectedPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (SelectableItem item : items) {
            if (item.isChecked()) paths.add(item.path);
        }
        return paths;
    }

    public void toggleSelectAll() {
        //noinspection PointlessBooleanExpression
        allSelected = allSelected == false;
        for (SelectableItem item : items) {
            item.checked = allSelected;
        }
        selectedCount = allSelected ? totalCount : 0;
        listener.onSelectionCountChanged(selectedCount);
        notifyDataSetChanged();

    }

    class SelectViewHolder {
        ToggleButton toggleButton;
        ImageView maskImage;
    }
}
