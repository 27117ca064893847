/*
 * Draws two filled shapes that morph from two upright bars into one triangle as progress moves
 * from 0 to 1, turning about the center as they go. onBoundsChange derives all sizes from the
 * bounds. createAnimator drives progress through the PROGRESS property, from the current flipped
 * state toward the other one, and toggles flipped when the animation ends. setFlipped sets that
 * state without animating. draw rebuilds both paths on every frame from progress and the stored
 * sizes.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Property;

/**
 * Arrow drawable that has 2 states.
 */
public class MenuArrowDrawable extends Drawable {

    /**
     * Lets ObjectAnimator drive the private progress field; set goes through setProgress, so every
     * animation frame invalidates the drawable.
     */
    private static final Property<MenuArrowDrawable, Float> PROGRESS =
            new Property<MenuArrowDrawable, Float>(Float.class, "progress") {
                @Override
                public Float get(MenuArrowDrawable d) {
                    return d.getProgress();
                }

                @Override
                public void set(MenuArrowDrawable d, Float value) {
                    d.setProgress(value);
                }
            };
    private final RectF bounds = new RectF();
    private final Path leftPath = new Path();
    private final Paint paint = new Paint();
    private final Path rightPath = new Path();
    private float barHeight;
    private boolean flipped;
    private float height;
    private float progress;
    private float spacing;
    private float startX;
    private float width;

    /**
     * Constructor
     *
     * @param context Context
     */
    public MenuArrowDrawable(Context context) {
        context.getResources();

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
    }

    private static float lerp(float a, float b, float t) {
        return a + t * (b - a);
    }

    private float getProgress() {
        return progress;
    }

    private void setProgress(float progress) {
        this.progress = progress;
        invalidateSelf();
    }

    /**
     * Gets the animator to animate the drawable
     *
     * @return Animator
     */
    public Animator createAnimator() {
        // Runs 0 to 1 when not flipped and 1 to 0 when flipped, so each call reverses the last
        // completed animation.
        Animator animator = ObjectAnimator.ofFloat(this, PROGRESS, flipped ? 1 : 0, flipped ? 0 : 1);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // flipped changes only when an animation ends, and the next createAnimator call
                // takes its direction from this value.
                flipped = !flipped;
            }
        });

        return animator;
    }

    /**
     * Set flipped instead of animating it.
     *
     * @param flipped boolean
     */
    public void setFlipped(boolean flipped) {
        // Leaves progress alone and does not invalidate; the new angle mapping shows on the next
        // draw.
        this.flipped = flipped;
    }

    @Override
    public void draw(Canvas canvas) {
        // The paths are reused across frames; rewind empties them so the new shape is not appended
        // to the old one.
        leftPath.rewind();
        rightPath.rewind();

        // With 80x80 bounds, spacing is 10 and barHeight 32. At progress 0 both parts are
        // rectangles 10 wide, at x 0-10 and 20-30. At progress 1 arrowWidth is 0 and arrowAngle is
        // 16, so the parts meet at x 16 and form one triangle with a base of 32.
        float arrowWidth = lerp(startX, 0, progress);
        float arrowAngle = lerp(spacing, barHeight / 2, progress);

        // arrow parts
        float p0 = 0;
        float p3 = lerp(0, arrowAngle, progress);
        float p1 = p0 + arrowAngle;
        float p2 = lerp(2 * arrowAngle + arrowWidth, arrowAngle + arrowWidth, progress);

        // left part of arrow
        leftPath.moveTo(p0, 0);
        // Y runs negative, so the shape rises from its baseline; the later translate by height/2 +
        // barHeight/2 centers it vertically.
        leftPath.lineTo(p3, -barHeight);
        leftPath.lineTo(p1, -barHeight);
        leftPath.lineTo(p1, 0);
        leftPath.close();

        // right part of arrow
        rightPath.moveTo(p1 + arrowWidth, 0);
        rightPath.lineTo(p1 + arrowWidth, -barHeight);
        rightPath.lineTo(p2, -barHeight);
        rightPath.lineTo(2 * arrowAngle + arrowWidth, 0);
        rightPath.close();

        // save/restore scopes the translate and rotate calls to this draw, so the caller's canvas
        // is left unchanged.
        canvas.save();
        canvas.translate(lerp(0, barHeight / 8, progress), 0);

        // Not flipped, the angle goes from 0 at progress 0 to 90 at progress 1. Flipped, progress
        // runs from 1 to 0, giving 90 to 180, so the shape keeps turning the same way instead of
        // rotating back.
        float angle = lerp(flipped ? 90 : 0, flipped ? 90 + 90 : 90, flipped ? 1 - progress : progress);

        canvas.rotate(angle, width / 2, height / 2);
        canvas.translate(width / 2 - (2 * arrowAngle + arrowWidth) / 2, height / 2 + barHeight / 2);
        canvas.drawPath(leftPath, paint);
        canvas.drawPath(rightPath, paint);

        canvas.restore();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);

        bounds.set(rect);

        width = bounds.width();
        height = bounds.height();
        // Every size scales with the bounds: spacing is one eighth of the width, and the bars take
        // 40 percent of the height.
        spacing = width / 8;
        barHeight = height * 0.4f;
        startX = spacing;
    }

    @Override
    public void setAlpha(int value) {
        paint.setAlpha(value);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }
}
