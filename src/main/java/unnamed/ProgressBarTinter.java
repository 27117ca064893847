/*
 * Rebuilds a ProgressBar's drawables from XML attributes so that bitmap images repeat across the
 * bar instead of stretching. loadFromAttributes tiles each frame of the indeterminate animation
 * and passes the progress drawable through tileDrawable. tileDrawable recurses through wrapped and
 * layered drawables. It replaces each BitmapDrawable with a rounded ShapeDrawable painted by a
 * repeating BitmapShader. The first bitmap met is cached for getTileBitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.support.v4.graphics.drawable.WrappedDrawable;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

public class ProgressBarTinter {

    /**
     * Indices 0 and 1 here are the indices read by getDrawableIfKnown in loadFromAttributes, so
     * the order must stay in step.
     */
    private static final int[] TINT_ATTRS = {
            android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable
    };

    private final ProgressBar progressBar;

    /**
     * Set only by the first BitmapDrawable that tileDrawable meets; later bitmaps never replace
     * it.
     */
    private Bitmap tileBitmap;

    public ProgressBarTinter(final ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    // return a new drawable with all frames tiled
    private Drawable tileAnimationFrames(Drawable d) {
        if (d instanceof AnimationDrawable) {
            AnimationDrawable ad = (AnimationDrawable) d;
            int nbFrames = ad.getNumberOfFrames();
            AnimationDrawable tiledAd = new AnimationDrawable();
            tiledAd.setOneShot(ad.isOneShot());
            for (int i = 0; i < nbFrames; i++) {
                Drawable frame = tileDrawable(ad.getFrame(i), true);
                // Level 10000 is the maximum, so the ClipDrawable made on the pattern path shows
                // the whole frame.
                frame.setLevel(10000);
                tiledAd.addFrame(frame, ad.getDuration(i));
            }
            tiledAd.setLevel(10000);
            d = tiledAd;
        }
        return d;
    }

    /**
     * isPattern chooses whether the result is wrapped in a left-anchored horizontal ClipDrawable.
     * That wrapper reveals part of the tile according to its level, which the progress layers need
     * and a background does not.
     */
    private Drawable tileDrawable(Drawable d, boolean isPattern) {
        if (d instanceof WrappedDrawable) {
            // Let's process the wrapped Drawable :)
            Drawable wrapped = ((WrappedDrawable) d).getWrappedDrawable();
            if (wrapped != null) {
                Drawable inner = tileDrawable(wrapped, isPattern);
                ((WrappedDrawable) d).setWrappedDrawable(inner);
            }

        } else if (d instanceof LayerDrawable) {
            // If we have a LayerDrawable, process all layers
            LayerDrawable ld = (LayerDrawable) d;
            int nbLayers = ld.getNumberOfLayers();
            Drawable[] layers = new Drawable[nbLayers];
            for (int i = 0; i < nbLayers; i++) {
                int id = ld.getId(i);
                // Only layers with the progress or secondaryProgress id get clipping, so other
                // layers such as the background stay full width.
                layers[i] = tileDrawable(ld.getDrawable(i), (id == android.R.id.progress)
                        || (id == android.R.id.secondaryProgress));
            }
            LayerDrawable nld = new LayerDrawable(layers);
            // Copying the ids lets ProgressBar find the progress layers by id in the new
            // LayerDrawable.
            for (int i = 0; i < nbLayers; i++) {
                nld.setId(i, ld.getId(i));
            }
            return nld;

        } else if (d instanceof BitmapDrawable) {
            // And finally, if we have a BitmapDrawable, we can process it!
            Bitmap tileBitmap = ((BitmapDrawable) d).getBitmap();
            if (this.tileBitmap == null) {
                this.tileBitmap = tileBitmap;
            }

            ShapeDrawable shapeDrawable = new ShapeDrawable(createTileShape());
            // REPEAT along x tiles the image across the bar. CLAMP along y repeats the edge pixel
            // rows past the bitmap's height.
            BitmapShader bitmapShader = new BitmapShader(tileBitmap, Shader.TileMode.REPEAT,
                    Shader.TileMode.CLAMP);

            shapeDrawable.getPaint().setShader(bitmapShader);
            // Carries over the source bitmap's color filter so any tint it had survives.
            shapeDrawable.getPaint().setColorFilter(
                    ((BitmapDrawable) d).getPaint().getColorFilter());

            return (isPattern ? new ClipDrawable(shapeDrawable, Gravity.LEFT,
                    ClipDrawable.HORIZONTAL) : shapeDrawable);
        }

        // Drawables of any other type are returned unchanged.
        return d;
    }

    private Shape createTileShape() {
        // Radii are in pixels. The eight values are the x and y radius for each of the four
        // corners.
        final int radius = 5;
        return new RoundRectShape(
                new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, null,
                null);
    }

    /**
     * @return the cached tile bitmap (warning, it can be null)
     */
    public Bitmap getTileBitmap() {
        return tileBitmap;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(progressBar.getContext(), attrs,
                TINT_ATTRS, defStyleAttr, 0);

        Drawable indeterminateDrawable = a.getDrawableIfKnown(0);
        if (indeterminateDrawable != null) {
            indeterminateDrawable = tileAnimationFrames(indeterminateDrawable);
            progressBar.setIndeterminateDrawable(indeterminateDrawable);
        }

        Drawable progressDrawable = a.getDrawableIfKnown(1);
        if (progressDrawable != null) {
            progressDrawable = tileDrawable(progressDrawable, false);
            progressBar.setProgressDrawable(progressDrawable);
        }

        // The typed array is recycled only after both drawables have been read from it.
        a.recycle();
    }
}
