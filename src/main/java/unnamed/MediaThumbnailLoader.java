package unnamed;

import android.content.Context;
import android.provider.MediaStore;
import android.widget.ImageView;

/** Shows the MediaStore micro thumbnail of a row id: type 0 is the video table, any other the image table. */
public class MediaThumbnailLoader {
    private final Context context;

    public MediaThumbnailLoader(Context context) {
        this.context = context;
    }

    public void displayImage(int id, int type, ImageView imageView) {
        // getThumbnail runs on the calling thread and may block. A null result leaves the view
        // empty.
        imageView.setImageBitmap(type == 0
                ? MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), id, MediaStore.Video.Thumbnails.MICRO_KIND, null)
                : MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), id, MediaStore.Images.Thumbnails.MICRO_KIND, null));
    }
}
