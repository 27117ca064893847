/*
 * Sorts videos in place with a bubble sort, newest lastModified first.
 */
package unnamed;

import java.util.ArrayList;

import photovideo.videoeditor.slideshow.mystudio.VideoEntity;

public class VideoSorter {
    public static void sortDescending(ArrayList<VideoEntity> videos) {
        if (videos == null || videos.size() == 0) {
            return;
        }
        // Each outer pass sinks the oldest remaining item to the end, so pass i stops j before
        // size - i. Equal times are never swapped, so their order is kept.
        for (int i = 0; i < videos.size(); i++) {
            for (int j = 1; j < videos.size() - i; j++) {
                if (videos.get(j - 1).getLastModified() < videos.get(j).getLastModified()) {
                    VideoEntity videoEntity = videos.get(j - 1);
                    videos.set(j - 1, videos.get(j));
                    videos.set(j, videoEntity);
                }
            }
        }
    }
}
