/*
 * Inflates the shared list layout and fills it with the file names found under the audio output
 * path, each row handled by AudioListAdapter.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import photovideo.videoeditor.R;

/**
 * Mycreation's Audios tab: the extracted audio files, in the order AudioListAdapter deletes by.
 */
public class CreationAudiosFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_creation_list, container, false);
        ListView list = (ListView) view.findViewById(R.id.creationList);
        // The names are copied into a fresh ArrayList, so the adapter holds a list separate from
        // the one getFileList returned.
        list.setAdapter(new AudioListAdapter(getActivity(), new ArrayList<String>(VideoUtils.getFileList("EditedVideo/Audio/"))));
        return view;
    }
}
