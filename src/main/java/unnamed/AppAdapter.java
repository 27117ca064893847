package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import photovideo.videoeditor.R;

/** The welcome screen's grid of promoted apps: icon and name of each AppItem, in list order. */
public class AppAdapter extends BaseAdapter {

    Context context;
    ArrayList<AppItem> items;
    LayoutInflater inflater;

    public AppAdapter(Context context, ArrayList<AppItem> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.splash_adview_listitem, parent, false);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.appicon);
        TextView name = (TextView) convertView.findViewById(R.id.appname);
        name.setText(items.get(position).getName());
        ImageLoader.with(context).load(items.get(position).getIconUrl()).into(icon);
        return convertView;
    }
}
