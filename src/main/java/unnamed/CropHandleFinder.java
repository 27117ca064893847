/*
 * Maps a touch point to the part of a crop rectangle it grabs and measures how far that part sits
 * from the finger. getHandleAt checks the four corners by distance, then the four edges, then the
 * interior. It returns null when none of them match. computeHandleOffset then writes, for the
 * chosen handle, the vector from the touch to that handle's anchor, so a later drag can keep that
 * gap. Both are static and stateless; the only output besides return values is the caller-supplied
 * PointF.
 */
package unnamed;

import android.graphics.PointF;

import photovideo.videoeditor.cropper.cropwindow.handle.Handle;

/**
 * This class has methods to respond to touch events. The main method
 * {@link CropHandleFinder#getHandleAt(float, float, float, float, float, float, float)}
 * determines the appropriate {@link Handle} to press or no handle given the
 * touch coordinate. This class is also able to compute the needed offset in
 * coordinate from a touch point given the appropriate handle.
 */
public class CropHandleFinder {
    /**
     * Coordinates and targetRadius must share one unit. Example: rectangle (0,0)-(100,100), radius
     * 10, touch (95,50). Every corner is over 10 away. The top and bottom edges fail because
     * |50-0| and |50-100| exceed 10. The left edge fails because |95-0| > 10. The right edge
     * matches with |95-100| = 5 and 0 < 50 < 100, so RIGHT is returned.
     */
    public static Handle getHandleAt(float x,
                                     float y,
                                     float left,
                                     float top,
                                     float right,
                                     float bottom,
                                     float targetRadius) {
        Handle handle = null;

        // Find the closest corner handle
        Handle closestCorner = null;
        // Starting at infinity lets any finite top-left distance replace it, so closestCorner is
        // set by the first check.
        float minDistance = Float.POSITIVE_INFINITY;

        float distanceToTopLeft = GeometryUtils.distance(x, y, left, top);

        if (distanceToTopLeft < minDistance) {
            minDistance = distanceToTopLeft;
            closestCorner = Handle.TOP_LEFT;
        }
        float distanceToTopRight = GeometryUtils.distance(x, y, right, top);
        // Strict < means a tie keeps the corner checked earlier, in the order top-left, top-right,
        // bottom-left, bottom-right.
        if (distanceToTopRight < minDistance) {
            minDistance = distanceToTopRight;
            closestCorner = Handle.TOP_RIGHT;
        }
        float distanceToBottomLeft = GeometryUtils.distance(x, y, left, bottom);
        if (distanceToBottomLeft < minDistance) {
            minDistance = distanceToBottomLeft;
            closestCorner = Handle.BOTTOM_LEFT;
        }
        float distanceToBottomRight = GeometryUtils.distance(x, y, right, bottom);
        if (distanceToBottomRight < minDistance) {
            minDistance = distanceToBottomRight;
            closestCorner = Handle.BOTTOM_RIGHT;
        }

        // A corner within the target radius wins; otherwise check the edges,
        // then the inside of the rectangle.
        if (minDistance <= targetRadius) {
            // If user pressed the corner then return that corner.
            handle = closestCorner;
        } else if (isOnHorizontalEdge(x, y, left, right, top, targetRadius)) {
            // Return top edge
            handle = Handle.TOP;
        } else if (isOnHorizontalEdge(x, y, left, right, bottom, targetRadius)) {
            // Return bottom edge
            handle = Handle.BOTTOM;
        } else if (isOnVerticalEdge(x, y, left, top, bottom, targetRadius)) {
            // Return left edge
            handle = Handle.LEFT;
        } else if (isOnVerticalEdge(x, y, right, top, bottom, targetRadius)) {
            // Return right edge
            handle = Handle.RIGHT;
        } else if (isInsideRect(x, y, left, top, right, bottom)) {
            handle = Handle.CENTER;
        }

        // Null means the touch is outside the rectangle and beyond every handle's radius; callers
        // must handle that case.
        return handle;
    }

    /**
     * The result goes into touchOffsetCoordinate rather than being returned. Edge handles zero the
     * axis they cannot move. Example: CENTER on (0,0)-(100,60) touched at (40,20) gives center
     * (50,30) and offset (10,10). A null pressedHandle throws NullPointerException at the switch,
     * so pass only a non-null result of getHandleAt.
     */
    public static void computeHandleOffset(Handle pressedHandle,
                                           float x,
                                           float y,
                                           float left,
                                           float top,
                                           float right,
                                           float bottom,
                                           PointF touchOffsetCoordinate) {
        @SuppressWarnings("ConstantConditions") float offsetX = 0;
        float offsetY = 0;

        switch (pressedHandle) {
            case TOP_LEFT:
                offsetX = left - x;
                offsetY = top - y;
                break;
            case TOP_RIGHT:
                offsetX = right - x;
                offsetY = top - y;
                break;
            case BOTTOM_LEFT:
                offsetX = left - x;
                offsetY = bottom - y;
                break;
            case BOTTOM_RIGHT:
                offsetX = right - x;
                offsetY = bottom - y;
                break;
            case LEFT:
                offsetX = left - x;
                offsetY = 0;
                break;
            case TOP:
                offsetX = 0;
                offsetY = top - y;
                break;
            case RIGHT:
                offsetX = right - x;
                offsetY = 0;
                break;
            case BOTTOM:
                offsetX = 0;
                offsetY = bottom - y;
                break;
            case CENTER:
                final float centerX = (right + left) / 2;
                final float centerY = (bottom + top) / 2;
                offsetX = centerX - x;
                offsetY = centerY - y;
                break;
        }

        //noinspection ConstantConditions
        touchOffsetCoordinate.x = offsetX;
        touchOffsetCoordinate.y = offsetY;
    }

    private static boolean isOnHorizontalEdge(float x,
                                              float y,
                                              float left,
                                              float right,
                                              float edgeY,
                                              float targetRadius) {
        // Strict x bounds keep the exact corner columns out of the edge test, while the y
        // tolerance is inclusive.
        return (x > left && x < right && Math.abs(y - edgeY) <= targetRadius);
    }

    private static boolean isOnVerticalEdge(float x,
                                            float y,
                                            float edgeX,
                                            float top,
                                            float bottom,
                                            float targetRadius) {
        // The mirror of the horizontal test: inclusive x tolerance, strict y bounds.
        return (Math.abs(x - edgeX) <= targetRadius && y > top && y < bottom);
    }

    private static boolean isInsideRect(float x,
                                        float y,
                                        float left,
                                        float top,
                                        float right,
                                        float bottom) {
        // Inclusive on all sides, so a point exactly on the border still counts as inside.
        return (x >= left && x <= right && y >= top && y <= bottom);
    }
}
