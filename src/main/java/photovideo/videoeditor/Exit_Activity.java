/*
 * Shows an exit screen that asks the user to confirm leaving, with a grid of promoted apps below
 * the buttons. onCreate fills the grid from NewSplash.gridApps when it holds entries, and
 * otherwise from the list NewSplash.readAppList returns for gridListPrefKey. It then wires the
 * grid, Yes, No and More buttons. Grid taps and More both read links from the adapter's items
 * list, and they open a link in a viewer only when isNetworkAvailable reports a connection.
 * ExitAdapter inflates one cell per AppItem, sets its name and loads its icon URL with Glide.
 */
package photovideo.videoeditor;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.ActivityHelper;
import unnamed.AppItem;

public class Exit_Activity extends Activity {
    Button yesButton, noButton;
    private GridView gridView;
    ExitAdapter adapter;


    /**
     * Returns true only when the system reports an active network that is connected or connecting.
     * A null active network, or any exception thrown during the lookup, gives false.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager  = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting())
                return true;
            else
                return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // Back is disabled on the exit screen; the user must pick Yes or No.
    @Override
    public void onBackPressed() {
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_layout);
        ActivityHelper.setup(this);


        yesButton = (Button) findViewById(R.id.btnyes);
        noButton = (Button) findViewById(R.id.btnno);
        gridView=(GridView)findViewById(R.id.list_exit);

        try {
            // The in-memory list is preferred, and the stored list is read only when it is empty.
            // Any exception here, such as a null gridApps, is swallowed and leaves adapter null.
            // Later taps then fail inside their own try blocks and do nothing.
            if (NewSplash.gridApps.size() >= 1) {
                adapter=new ExitAdapter(Exit_Activity.this, NewSplash.gridApps);
                gridView.setAdapter(adapter);
                // Shuffling after setAdapter still reorders what the grid shows. The adapter keeps
                // this same list object, and the grid is first drawn after onCreate returns.
                Collections.shuffle(NewSplash.gridApps);
            }
            else {
                // readAppList is called up to three times here, and the grid uses the list
                // returned by the third call.
                if (NewSplash.readAppList(getApplicationContext(), NewSplash.gridListPrefKey) != null && NewSplash.readAppList(getApplicationContext(), NewSplash.gridListPrefKey).size() > 0) {
                    adapter=new ExitAdapter(Exit_Activity.this, NewSplash.readAppList(getApplicationContext(), NewSplash.gridListPrefKey));
                    gridView.setAdapter(adapter);
                }
            }

        }
        catch (Exception e){
        }

        // The tapped position is looked up in the list the adapter was given.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isNetworkAvailable()) {
                    try {
                        // getLink() is turned into a string before parsing. An out-of-range
                        // position, a null adapter, or no app able to open the link each throws,
                        // and the empty catch swallows it.
                        Uri webpage = Uri.parse(adapter.items.get(position).getLink().toString());
                        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }

                else {
                    Toast.makeText(Exit_Activity.this, "Start Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        yesButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v)
            {

                try {

                    // finishAffinity closes this activity and those below it in the task that
                    // share its affinity. The ACTION_CLOSE broadcast reaches any receiver
                    // registered for that action string.
                    finishAffinity ();
                    sendBroadcast(new Intent("ACTION_CLOSE"));
                    finish();
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    Intent i=new Intent(Exit_Activity.this, NewSplash.class);
                    // CLEAR_TOP removes activities above an existing NewSplash in this task.
                    // SINGLE_TOP hands the intent to that instance instead of creating a new one.
                    // finish() then removes this screen in case no NewSplash was below it.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                    finish();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });

        findViewById(R.id.btnMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    try {
                        // The more-apps link is read from the first entry only, so it needs a
                        // non-empty list in the grid.
                        Uri webpage = Uri.parse(adapter.items.get(0).getAccountLink().toString());
                        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
                else {
                    Toast.makeText(Exit_Activity.this.getApplicationContext(), "No Internet Connection Available", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * Binds a list of AppItem to grid cells. It keeps the list it is given, not a copy, so changes
     * made elsewhere to that list show in the grid and in the activity's click lookups.
     */
    public static class ExitAdapter extends BaseAdapter {

        Context context;
        ArrayList<AppItem> items;

        LayoutInflater inflater;

        public ExitAdapter(Context context, ArrayList<AppItem> list) {
            this.context = context;
            this.items = list;

            inflater = LayoutInflater.from(this.context);

        }

        @Override
        public int getCount() {

            return this.items.size();

        }

        @Override
        public Object getItem(int position) {

            // Returns the position itself, not the AppItem, so callers read entries through items.
            return position;

        }

        @Override
        public long getItemId(int position) {

            return position;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;

            // The holder is attached as the view's tag on first inflation, so a recycled
            // convertView hands it back. Its two view fields are looked up again and refilled on
            // every call.
            if (convertView == null) {

                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.splash_adview_listitem, null);
                convertView.setTag(holder);

            } else {

                holder = (ViewHolder) convertView.getTag();

            }

            holder.iconImage = (ImageView) convertView.findViewById(R.id.appicon);
            holder.titleText = (TextView) convertView.findViewById(R.id.appname);

            holder.titleText.setText(this.items.get(position).getName());

            // Glide loads the item's icon URL into this cell's ImageView, using the context given
            // to the adapter.
            Glide.with(context).load(this.items.get(position).getIconUrl()).into(holder.iconImage);

            return convertView;

        }

        class ViewHolder {

            ImageView iconImage;
            TextView titleText;

        }
    }
}
