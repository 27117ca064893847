package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import photovideo.videoeditor.R;

/**
 * Mycreation's Images tab: the GIFs and images in the output folder's Image subfolder, in the order
 * ImageListAdapter deletes by.
 */
public class CreationImagesFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_creation_grid, container, false);
        GridView grid = (GridView) view.findViewById(R.id.creationGrid);
        // The folder is appFolder plus "/Image". It is listed once per view creation, so new files
        // appear only when the tab's view is rebuilt.
        grid.setAdapter(new ImageListAdapter(getActivity(), VideoUtils.getFileList(VideoUtils.appFolder + "/Image")));
        return view;
    }
}
