package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import photovideo.videoeditor.R;

/**
 * Mycreation's Videos tab: the videos in the output folder, in the order VideoListAdapter deletes by.
 */
public class CreationVideosFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_creation_list, container, false);
        ListView list = (ListView) view.findViewById(R.id.creationList);
        // Lists appFolder itself, not a subfolder. It is read once per view creation, so new
        // outputs show only after the view is rebuilt.
        list.setAdapter(new VideoListAdapter(getActivity(), VideoUtils.getFileList(VideoUtils.appFolder)));
        return view;
    }
}
