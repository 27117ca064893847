/*
 * Overlay item whose content is an ImageView that stretches its picture to the view's bounds, plus
 * an owner id string set by the caller.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class ImageOverlayItem extends OverlayItem {

    private ImageView imageView;
    private String ownerId;
    public ImageOverlayItem(Context context) {
        super(context);
    }

    /**
     * Works only while the drawable is a BitmapDrawable, as after setImageBitmap; any other
     * drawable makes the cast throw.
     */
    public Bitmap getImageBitmap() {
        return ((BitmapDrawable)imageView.getDrawable()).getBitmap();
    }


    @Override
    public View getMainView() {
        if (imageView == null) {
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        return imageView;
    }

    public String getOwnerId() {
        return ownerId;
    }

    /**
     * Like the other setters and getImageBitmap, this uses imageView without a null check, so
     * getMainView must have run first.
     */
    public void setImageBitmap(Bitmap bm) {
        imageView.setImageBitmap(bm);
    }
    public void setImageDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }
    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }
}
