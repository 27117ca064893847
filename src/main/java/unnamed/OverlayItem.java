/*
 * The constructor adds four children in this order: border, main view, flip button and resize
 * handle. Because later children draw on top, the controls appear above the main view. Position
 * lives in the translation relative to a gravity-centred layout, while size lives in the layout
 * params. onInterceptTouchEvent sends every gesture except a tap on a visible flip button to
 * onTouchEvent. That method records the start state on down, moves or resizes once the touch slop
 * is passed, and treats an up with no movement as a tap.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A movable, resizable frame around one overlay view (the subclass's main view). It starts
 * centred in its parent with its controls shown: a border, a flip button (top right) and a resize
 * handle (bottom right). Dragging the frame moves it, dragging the handle resizes it, a tap
 * shows or hides the controls.
 */
public abstract class OverlayItem extends FrameLayout {

    private final View border;
    private final ImageView imageViewFlip;
    private final View resizeHandle;
    private final int controlSize;
    private boolean controlsVisible = true;
    private float downX, downY, startX, startY;
    private int startWidth, startHeight;
    private boolean moved, resizing;

    public OverlayItem(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // Controls are 24dp square, so at a density of 2 they are 48 px.
        controlSize = (int) (24 * density);
        int size = (int) (150 * density);
        LayoutParams params = new LayoutParams(size, size);
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);

        // The border and the main view are inset by half a control. This centres each corner
        // control on the border's corner, half inside it and half outside.
        int half = controlSize / 2;
        border = new View(context);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke((int) (2 * density), 0xFFFFFFFF);
        border.setBackground(frame);
        LayoutParams borderParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        borderParams.setMargins(half, half, half, half);
        addView(border, borderParams);

        imageViewFlip = new ImageView(context);
        imageViewFlip.setBackgroundColor(0xFF3F51B5);
        // Only the main view is mirrored, by negating its scaleX. A second tap restores it.
        imageViewFlip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getMainView().setScaleX(-getMainView().getScaleX());
            }
        });

        View main = getMainView();
        // The subclass's own FrameLayout params are kept if it set any; otherwise the main view
        // fills the frame. In both cases the next line overwrites the margins with the
        // half-control inset.
        LayoutParams mainParams = main.getLayoutParams() instanceof LayoutParams
                ? (LayoutParams) main.getLayoutParams()
                : new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mainParams.setMargins(half, half, half, half);
        addView(main, mainParams);

        addView(imageViewFlip, new LayoutParams(controlSize, controlSize, Gravity.TOP | Gravity.RIGHT));
        resizeHandle = new View(context);
        resizeHandle.setBackgroundColor(0xFFFF4081);
        addView(resizeHandle, new LayoutParams(controlSize, controlSize, Gravity.BOTTOM | Gravity.RIGHT));
    }

    public abstract View getMainView();

    protected View getImageViewFlip() {
        return imageViewFlip;
    }

    public boolean isControlsVisible() {
        return controlsVisible;
    }

    public void setControlItemsHidden(boolean hidden) {
        setItemVisible(!hidden);
    }

    /** Shows or hides the border and the buttons; a flip button taken out (GONE) stays out. */
    protected void setItemVisible(boolean visible) {
        controlsVisible = visible;
        // INVISIBLE rather than GONE leaves the layout unchanged. hit() then ignores the hidden
        // controls, because it requires VISIBLE.
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        border.setVisibility(visibility);
        resizeHandle.setVisibility(visibility);
        if (imageViewFlip.getVisibility() != View.GONE) {
            imageViewFlip.setVisibility(visibility);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The flip button keeps its own taps; everything else moves or resizes the frame.
        return !(controlsVisible && hit(imageViewFlip, event));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because this view's translation changes during
                // the drag. Local coordinates would shift under the finger as the view moves.
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getTranslationX();
                startY = getTranslationY();
                startWidth = getWidth();
                startHeight = getHeight();
                // Whether the gesture resizes or moves is fixed on down and does not change for
                // the rest of the gesture.
                resizing = controlsVisible && hit(resizeHandle, event);
                moved = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Nothing moves until the finger leaves the slop square, so a tap with slight
                // jitter still counts as a tap on up. Once moved is true, it stays true for the
                // gesture.
                if (!moved && Math.abs(dx) < slop && Math.abs(dy) < slop) {
                    return true;
                }
                moved = true;
                if (resizing) {
                    // The frame is centred by gravity: growing by d keeps the top-left in place
                    // when it also shifts by d/2.
                    int width = Math.max(3 * controlSize, startWidth + (int) dx);
                    // Like the width above, the height is floored at three control sizes (144 px
                    // when controls are 48 px), so the corner controls never overlap.
                    int height = Math.max(3 * controlSize, startHeight + (int) dy);
                    // For example, dragging the handle 40 px right from a width of 300 gives a
                    // width of 340 and a translation of startX + 20. The centred frame's left edge
                    // then stays where it was.
                    setTranslationX(startX + (width - startWidth) / 2f);
                    setTranslationY(startY + (height - startHeight) / 2f);
                    // The new size only takes effect through the mutated params and requestLayout;
                    // changing the translation alone does not resize the frame.
                    getLayoutParams().width = width;
                    getLayoutParams().height = height;
                    requestLayout();
                } else {
                    // Translation is always the start value plus the total delta, not a sum of
                    // per-event steps, so it cannot drift over many move events.
                    setTranslationX(startX + dx);
                    setTranslationY(startY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    setItemVisible(!controlsVisible);
                    performClick();
                }
                return true;
            // Other actions, such as CANCEL, are consumed without changing anything, so the frame
            // stays where the last move left it.
            default:
                return true;
        }
    }

    /**
     * The event's x and y are in this view's coordinates, the same space as a direct child's left,
     * top, right and bottom, so no conversion is needed. Right and bottom are exclusive.
     */
    private static boolean hit(View view, MotionEvent event) {
        return view.getVisibility() == View.VISIBLE
                && event.getX() >= view.getLeft() && event.getX() < view.getRight()
                && event.getY() >= view.getTop() && event.getY() < view.getBottom();
    }
}
