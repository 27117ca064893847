/*
 * Pads a bitmap into a square filled with a background colour, centring the source along its
 * shorter side; a null source gives null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class BitmapSquareUtils {

    public static Bitmap padToSquare(Bitmap source, int backgroundColor) {

        Bitmap result = null;

        if (source != null) {

            int width = source.getWidth();
            int height = source.getHeight();

            int paddingX = 0;
            int paddingY = 0;

            int newDimensions = Math.max(width, height);

            result = Bitmap.createBitmap(newDimensions, newDimensions, source.getConfig());

            Canvas canvas = new Canvas(result);
            canvas.drawColor(backgroundColor);

            // determine where to draw source image onto result
            if (width > height) {
                // Integer halving rounds odd gaps down: a 100x81 source gives a 100x100 result
                // with paddingY 9, leaving 9 rows above and 10 below.
                paddingY = (width - height) / 2;
            } else {
                paddingX = (height - width) / 2;
            }

            canvas.drawBitmap(source, paddingX, paddingY, null);

        }

        return result;
    }
}
