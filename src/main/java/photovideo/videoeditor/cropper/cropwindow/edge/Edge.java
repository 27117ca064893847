package photovideo.videoeditor.cropper.cropwindow.edge;

import android.graphics.RectF;

import unnamed.MathUtils;

/**
 * Each constant holds one side of a single crop window shared by all callers. LEFT and RIGHT store
 * x values, and TOP and BOTTOM store y values. The four positions together are the window state.
 */
public enum Edge {

    LEFT,
    TOP,
    RIGHT,
    BOTTOM;

    /**
     * This is mutable state on an enum singleton, so every reader sees the last write from any
     * caller.
     */
    private float position;

    /**
     * Get the absolute coordinate value of this Edge. This value can be either
     * the x or the y coordinate, as appropriate for this Edge.
     *
     * @return the absolute x or y coordinate value of this Edge
     */
    public float getPosition() {
        return position;
    }

    /**
     * Set the absolute coordinate value of this Edge. This value can be either
     * the x or the y coordinate, as appropriate for this Edge.
     *
     * @param position the absolute x or y coordinate value of this Edge
     */
    public void setPosition(float position) {
        this.position = position;
    }

    // Public Methods ///////////////////////////////////////////////////////////

    /**
     * The difference in position between the given rectangle and this Edge. The
     * rectangle can either be inside (positive difference) or outside (negative
     * difference) the edge.
     *
     * @param rect the reference rectangle to find the difference from
     * @return the signed difference between the rectangle and the current Edge
     * value
     */
    public float getOffsetFrom(RectF rect) {
        // The offset is positive when the rect side lies at a larger coordinate than this edge.
        // For example, TOP at 100 and rect.top at 80 give -20. The default branch cannot be
        // reached with four constants, and it yields the BOTTOM value.
        final float offset;
        final float edgePosition = getPosition();
        switch (this) {
            case TOP:
                offset = rect.top - edgePosition;
                break;
            case RIGHT:
                offset = rect.right - edgePosition;
                break;
            case BOTTOM:
                offset = rect.bottom - edgePosition;
                break;
            case LEFT:
                offset = rect.left - edgePosition;
                break;
            default:
                offset = rect.bottom - edgePosition;
                break;
        }
        return offset;
    }

    /**
     * Adjust the coordinate value of the Edge by a given offset. The offset
     * describes a change in x or y (in absolute pixel values). Depending on
     * the Edge, the left, top, right, or bottom coordinate may be affected.
     *
     * @param offset the offset (in pixels) by which this edge should be moved
     */
    public void offset(float offset) {
        position += offset;
    }

    /**
     * Limit a new top coordinate: snap it to the image border when close
     * enough, otherwise keep at least 40 px of height and, through the aspect
     * ratio, of width.
     */
    private static float limitTop(final float top,
                                  final RectF imageRect,
                                  final float snapRadius,
                                  final float targetAspectRatio) {

        // Snap to the image border when close enough.
        if (top - imageRect.top < snapRadius) {
            return imageRect.top;
        }

        // The limit reads the opposite edge's stored position, so the result depends on whether
        // that edge was updated first.
        float bottom = BOTTOM.getPosition();

        // Keep a height of at least 40 px.
        float maxByHeight = top >= bottom - 40.0F ? bottom - 40.0F : Float.POSITIVE_INFINITY;

        // Keep the width implied by the aspect ratio at least 40 px.
        float maxByWidth = (bottom - top) * targetAspectRatio <= 40.0F
                ? bottom - 40.0F / targetAspectRatio : Float.POSITIVE_INFINITY;

        // The smallest y wins, which pulls top away from bottom. When neither limit applies, both
        // are +infinity and top passes unchanged. For example, bottom 300, top 280 and ratio 1
        // give min(280, 260, 260) = 260.
        return Math.min(top, Math.min(maxByHeight, maxByWidth));
    }

    /**
     * Limit a new bottom coordinate: snap it to the image border when close
     * enough, otherwise keep at least 40 px of height and, through the aspect
     * ratio, of width.
     */
    private static float limitBottom(final float bottom,
                                     final RectF imageRect,
                                     final float snapRadius,
                                     final float targetAspectRatio) {

        // Snap to the image border when close enough.
        if (imageRect.bottom - bottom < snapRadius) {
            return imageRect.bottom;
        }

        float top = TOP.getPosition();

        // Keep a height of at least 40 px.
        float minByHeight = bottom <= top + 40.0F ? top + 40.0F : Float.NEGATIVE_INFINITY;

        // Keep the width implied by the aspect ratio at least 40 px.
        float minByWidth = (bottom - top) * targetAspectRatio <= 40.0F
                ? top + 40.0F / targetAspectRatio : Float.NEGATIVE_INFINITY;

        // The largest y wins, which pushes bottom away from top. Negative infinity is the neutral
        // value when no limit applies.
        return Math.max(bottom, Math.max(minByWidth, minByHeight));
    }

    /**
     * Limit a new left coordinate: snap it to the image border when close
     * enough, otherwise keep at least 40 px of width and, through the aspect
     * ratio, of height.
     */
    private static float limitLeft(final float left,
                                   final RectF imageRect,
                                   final float snapRadius,
                                   final float targetAspectRatio) {

        // Snap to the image border when close enough.
        if (left - imageRect.left < snapRadius) {
            return imageRect.left;
        }

        float right = RIGHT.getPosition();

        // Keep a width of at least 40 px.
        float maxByWidth = left >= right - 40.0F ? right - 40.0F : Float.POSITIVE_INFINITY;

        // Keep the height implied by the aspect ratio at least 40 px.
        float maxByHeight = (right - left) / targetAspectRatio <= 40.0F
                ? right - 40.0F * targetAspectRatio : Float.POSITIVE_INFINITY;

        return Math.min(left, Math.min(maxByWidth, maxByHeight));
    }

    /**
     * Limit a new right coordinate: snap it to the image border when close
     * enough, otherwise keep at least 40 px of width and, through the aspect
     * ratio, of height.
     */
    private static float limitRight(final float right,
                                    final RectF imageRect,
                                    final float snapRadius,
                                    final float targetAspectRatio) {

        // Snap to the image border when close enough.
        if (imageRect.right - right < snapRadius) {
            return imageRect.right;
        }

        float left = LEFT.getPosition();

        // Keep a width of at least 40 px.
        float minByWidth = right <= left + 40.0F ? left + 40.0F : Float.NEGATIVE_INFINITY;

        // Keep the height implied by the aspect ratio at least 40 px.
        float minByHeight = (right - left) / targetAspectRatio <= 40.0F
                ? left + 40.0F * targetAspectRatio : Float.NEGATIVE_INFINITY;

        return Math.max(right, Math.max(minByWidth, minByHeight));
    }

    /**
     * Get the width of the cropping window
     *
     * @return the width of the cropping window
     */
    public static float getWidth() {
        // This is negative if RIGHT has crossed to the left of LEFT.
        return RIGHT.getPosition() - LEFT.getPosition();
    }

    /**
     * Get the height of the cropping window
     *
     * @return the height of the cropping window
     */
    public static float getHeight() {
        // This is negative if BOTTOM has crossed above TOP.
        return BOTTOM.getPosition() - TOP.getPosition();
    }

    /**
     * Set this Edge to the offset location. If the orientation is not respected
     * then the opposite edge might "overtake" this Edge.
     *
     * @param rect the rectangle coordinates of this Edge
     * @return the offset of this edge from its previous position
     */
    public float snapToRect(RectF rect) {
        // The return value is the signed move. For example, LEFT at 120 snapped to rect.left 100
        // returns -20.
        final float oldPosition = position;
        switch (this) {
            case TOP:
                position = rect.top;
                break;
            case RIGHT:
                position = rect.right;
                break;
            case BOTTOM:
                position = rect.bottom;
                break;
            case LEFT:
                position = rect.left;
                break;
        }
        return position - oldPosition;
    }

    /**
     * Adjust the coordinates of this Edge to keep the window inside the image
     * boundaries and limit the window size to the preset constants.
     *
     * @param x the target x-coordinate (ignored if this is a horizontal Edge)
     * @param y the target y-coordinate (ignored if this is a vertical Edge)
     * @param imageRect the bounding rectangle of the image that the crop
     *            window must stay within
     * @param snapRadius the maximum distance (in pixels) at which the crop
     *            window should snap to the image borders
     * @param aspectRatio the aspect ratio the crop window keeps
     */
    public void updateEdge(final float x, final float y,
                           final RectF imageRect,
                           final float snapRadius,
                           final float aspectRatio) {
        // Horizontal edges use only y and vertical edges use only x. The other coordinate is
        // ignored.
        switch (this) {
            case TOP:
                position = limitTop(y, imageRect, snapRadius,
                        aspectRatio);
                break;
            case RIGHT:
                position = limitRight(x, imageRect, snapRadius,
                        aspectRatio);
                break;
            case BOTTOM:
                position = limitBottom(y, imageRect, snapRadius,
                        aspectRatio);
                break;
            case LEFT:
                position = limitLeft(x, imageRect, snapRadius,
                        aspectRatio);
                break;
        }
    }

    /**
     * Does this Edge originate near the side of the rectangle defined by the
     * given coordinates?
     *
     * @param rect the rectangle coordinates of the Window rectangle
     * @param targetRadius the distance below which the Edge is considered
     *            "close"
     * @return true if the Edge is within targetRadius distance from the
     *         rectangle side, otherwise false
     */
    public boolean isCloseTo(RectF rect, float targetRadius) {
        final boolean isCloseToEdge;
        switch (this) {
            case TOP:
                // The test is one-sided. Any position beyond the rect side counts as close too.
                // With rect.top 0 and radius 10, both 5 and -50 are close.
                isCloseToEdge = position - rect.top < targetRadius;
                break;
            case RIGHT:
                isCloseToEdge = rect.right - position < targetRadius;
                break;
            case BOTTOM:
                isCloseToEdge = rect.bottom - position < targetRadius;
                break;
            case LEFT:
                isCloseToEdge = position - rect.left < targetRadius;
                break;
            default:
                // never
                isCloseToEdge = false;
                break;
        }
        return isCloseToEdge;
    }

    /**
     * Determine if moving the next, perpendicular edge to the rectangle and
     * recomputing this Edge from the aspect ratio would put the window outside
     * of the rectangle.
     *
     * @param next the next adjacent edge of the same rectangle
     * @param rect the rectangle coordinates of the Window rectangle
     * @param aspectRatio the ideal aspect ratio of the rectangle
     * @return true if the resulting window lies outside of the rectangle
     */
    public boolean isOutOfBoundsWith(Edge next, RectF rect, float aspectRatio) {
        // This is how far next must move to reach its rect side. The opposite edge is then taken
        // at its position minus that offset, and this edge is recomputed from the ratio. For
        // example, LEFT at 50 and rect.left 30 give offset -20, so RIGHT is read 20 further right.
        float offset = next.getOffsetFrom(rect);
        switch (this) {
            case TOP:
                if (next.equals(LEFT)) {
                    final float left = rect.left;
                    final float right = RIGHT.getPosition() - offset;
                    final float bottom = BOTTOM.getPosition();
                    return isOutside(
                            MathUtils.calculateTop(left, right, bottom, aspectRatio),
                            left,
                            bottom,
                            right,
                            rect
                    );
                } else if (next.equals(RIGHT)) {
                    final float right = rect.right;
                    final float left = LEFT.getPosition() - offset;
                    final float bottom = BOTTOM.getPosition();
                    return isOutside(
                            MathUtils.calculateTop(left, right, bottom, aspectRatio),
                            left,
                            bottom,
                            right,
                            rect
                    );
                }
                break;
            case RIGHT:
                if (next.equals(TOP)) {
                    final float top = rect.top;
                    final float bottom = BOTTOM.getPosition() - offset;
                    final float left = LEFT.getPosition();
                    return isOutside(
                            top,
                            left,
                            bottom,
                            MathUtils.calculateRight(left, top, bottom, aspectRatio),
                            rect
                    );
                } else if (next.equals(BOTTOM)) {
                    final float bottom = rect.bottom;
                    final float top = TOP.getPosition() - offset;
                    final float left = LEFT.getPosition();
                    return isOutside(
                            top,
                            left,
                            bottom,
                            MathUtils.calculateRight(left, top, bottom, aspectRatio),
                            rect
                    );
                }
                break;
            case BOTTOM:
                if (next.equals(LEFT)) {
                    final float left = rect.left;
                    final float right = RIGHT.getPosition() - offset;
                    final float top = TOP.getPosition();
                    return isOutside(
                            top,
                            left,
                            MathUtils.calculateBottom(left, top, right, aspectRatio),
                            right,
                            rect
                    );
                } else if (next.equals(RIGHT)) {
                    final float right = rect.right;
                    final float left = LEFT.getPosition() - offset;
                    final float top = TOP.getPosition();
                    return isOutside(
                            top,
                            left,
                            MathUtils.calculateBottom(left, top, right, aspectRatio),
                            right,
                            rect
                    );
                }
                break;
            case LEFT:
                if (next.equals(TOP)) {
                    final float top = rect.top;
                    final float bottom = BOTTOM.getPosition() - offset;
                    final float right = RIGHT.getPosition();
                    return isOutside(
                            top,
                            MathUtils.calculateLeft(top, right, bottom, aspectRatio),
                            bottom,
                            right,
                            rect
                    );
                } else if (next.equals(BOTTOM)) {
                    final float bottom = rect.bottom;
                    final float top = TOP.getPosition() - offset;
                    final float right = RIGHT.getPosition();
                    return isOutside(
                            top,
                            MathUtils.calculateLeft(top, right, bottom, aspectRatio),
                            bottom,
                            right,
                            rect
                    );
                }
                break;
        }
        // Any pair not handled above, such as an edge with itself or with its opposite, reports
        // out of bounds.
        return true;
    }

    /**
     * Helper to determine if a point is outside of the (reference) rectangle
     * bounded by the window edges.
     *
     * @param top y-coord of the top edge of the window
     * @param left x-coord of the left edge of the window
     * @param bottom y-coord of the bottom edge of the window
     * @param right x-coord of the right edge of the window
     * @param rect the rectangle coordinates of the Window rectangle
     * @return true iff the top-left or bottom-right coordinates are outside of
     *         the reference rectangle
     */
    private boolean isOutside(float top, float left, float bottom, float right,
                              RectF rect) {
        // The comparisons are strict, so a side lying exactly on the rect counts as inside.
        return top < rect.top || left < rect.left || bottom > rect.bottom
                || right > rect.right;
    }

    /**
     * Determine the dependent coordinate on this Edge from the other Edges.
     *
     * @param aspectRatio the ideal aspect ratio of the rectangle
     */
    public void calculateFromOthers(float aspectRatio) {
        // All four positions are read before the write. This edge's own old value is never passed
        // to MathUtils.
        final float left = LEFT.getPosition();
        final float top = TOP.getPosition();
        final float right = RIGHT.getPosition();
        final float bottom = BOTTOM.getPosition();

        switch (this) {
            case TOP: // y = top dependent on x
                position = MathUtils.calculateTop(left, right, bottom, aspectRatio);
                break;
            case RIGHT:// x = right dependent on y
                position = MathUtils.calculateRight(left, top, bottom, aspectRatio);
                break;
            case BOTTOM:
                position = MathUtils.calculateBottom(left, top, right, aspectRatio);
                break;
            case LEFT:
                position = MathUtils.calculateLeft(top, right, bottom, aspectRatio);
                break;
        }
    }
}
