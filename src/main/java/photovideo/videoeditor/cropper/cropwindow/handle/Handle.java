package photovideo.videoeditor.cropper.cropwindow.handle;

import android.graphics.RectF;

import photovideo.videoeditor.cropper.cropwindow.edge.Edge;

import unnamed.CenterHandler;
import unnamed.CornerHandler;
import unnamed.EdgeMover;
import unnamed.HorizontalEdgeHandler;
import unnamed.VerticalEdgeHandler;

/**
 * Each constant binds one mover instance for the lifetime of the process. Corner movers receive
 * the horizontal edge first, then the vertical one.
 */
public enum Handle {

    /**
     * Top-left corner
     */
    TOP_LEFT(new CornerHandler(Edge.TOP, Edge.LEFT)),

    /**
     * Top-right corner
     */
    TOP_RIGHT(new CornerHandler(Edge.TOP, Edge.RIGHT)),

    /**
     * Bottom-left corner
     */
    BOTTOM_LEFT(new CornerHandler(Edge.BOTTOM, Edge.LEFT)),

    /**
     * Bottom-right corner
     */
    BOTTOM_RIGHT(new CornerHandler(Edge.BOTTOM, Edge.RIGHT)),

    /**
     * Left-edge
     */
    LEFT(new VerticalEdgeHandler(Edge.LEFT)),

    /**
     * Top edge
     */
    TOP(new HorizontalEdgeHandler(Edge.TOP)),

    /**
     * Right edge
     */
    RIGHT(new VerticalEdgeHandler(Edge.RIGHT)),

    /**
     * Bottom edge
     */
    BOTTOM(new HorizontalEdgeHandler(Edge.BOTTOM)),

    /**
     * Center (move both horizontal and vertical)
     */
    CENTER(new CenterHandler());

    /**
     * The strategy is fixed at construction, and every call on a constant goes to the same
     * instance.
     */
    private EdgeMover strategy;

    Handle(EdgeMover strategy) {
        this.strategy = strategy;
    }

    /**
     * Update the crop window by the drag position, keeping the given aspect
     * ratio.
     *
     * @param x the x-coordinate of the pointer
     * @param y the y-coordinate of the pointer
     * @param targetAspectRatio the crop window aspect ratio to uphold
     * @param imageRect the rectangle of the loaded image from which the crop
     *            window must stay within
     * @param snapRadius the distance at which the crop window snaps to the
     *            image borders
     */
    public void updateCrop(final float x, final float y, final float targetAspectRatio,
                           final RectF imageRect, final float snapRadius) {
        // The argument order is x, y, targetAspectRatio, imageRect, snapRadius. snapRadius comes
        // after imageRect and must be passed in that position.
        strategy.dragCorner(x, y, targetAspectRatio, imageRect, snapRadius);
    }

    /**
     * Update the crop window by the drag position, with no aspect ratio kept.
     *
     * @param x the x-coordinate of the pointer
     * @param y the y-coordinate of the pointer
     * @param imageRect the rectangle of the loaded image from which the crop
     *            window must stay within
     * @param snapRadius the distance at which the crop window snaps to the
     *            image borders
     */
    public void updateCropFree(final float x, final float y,
                               final RectF imageRect, final float snapRadius) {
        // The free drag passes no aspect ratio, only the image bounds and the snap radius.
        strategy.dragEdges(x, y, imageRect, snapRadius);
    }
}
