/*
 * Wraps one Bitmap and hands the same reference back through getBitmap.
 */
package unnamed;

import android.graphics.Bitmap;

public class BitmapHolder {

    Bitmap bitmap;

    public BitmapHolder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
