package unnamed;

import android.graphics.RectF;

import photovideo.videoeditor.cropper.cropwindow.edge.Edge;

/**
 * Handler for dragging only one of the crop window's edges
 */
public class HorizontalEdgeHandler extends EdgeMover {

    private Edge edge;

    /**
     * The dragged edge is stored here and also as the pair's first edge.
     */
    public HorizontalEdgeHandler(Edge horizontalEdge) {
        // The second edge is null because only this one edge is dragged.
        super(horizontalEdge, null);
        edge = horizontalEdge;
    }

    @Override
    public void dragCorner(float x, float y, float targetAspectRatio,
            RectF imageRect, float snapRadius) {

        // Left and right are spread evenly about the center so that width equals height times
        // ratio. With height 200, ratio 1.5 and width 250, the change is 50, so left moves -25 and
        // right +25.
        edge.updateEdge(x, y, imageRect, snapRadius, targetAspectRatio);

        // Read after updateEdge, so the height used for the width change already includes this
        // drag.
        final float currentLeft = Edge.LEFT.getPosition();
        final float currentRight = Edge.RIGHT.getPosition();

        // Width change needed to keep the target aspect ratio at the current height
        final float targetWidthChange = MathUtils.multiply(Edge.getHeight(), targetAspectRatio)
                - Edge.getWidth();

        // Set the left and right based on the new width.
        Edge.LEFT.setPosition(currentLeft - targetWidthChange / 2);
        // Half the change goes to each side, so the horizontal center stays fixed. A negative
        // change narrows the window from both sides.
        Edge.RIGHT.setPosition(currentRight + targetWidthChange / 2);

        // Checks if active coordinate is close to bound and if it is calculate the secondary position.
        if (Edge.LEFT.isCloseTo(imageRect, snapRadius)
                && (!edge.isOutOfBoundsWith(Edge.LEFT, imageRect, targetAspectRatio))) {
            // Right moves by the opposite amount, so the window resizes about its center. The
            // dragged edge is then recomputed to restore the ratio.
            final float distance = Edge.LEFT.snapToRect(imageRect);
            Edge.RIGHT.offset(-distance);
            edge.calculateFromOthers(targetAspectRatio);
        }

        // Checked after left, so both snaps can apply in one drag.
        if (Edge.RIGHT.isCloseTo(imageRect, snapRadius)
                && (!edge.isOutOfBoundsWith(Edge.RIGHT, imageRect, targetAspectRatio))) {
            // Same as the left case: left moves by the opposite amount, then the dragged edge is
            // recomputed to restore the ratio.
            final float distance = Edge.RIGHT.snapToRect(imageRect);
            Edge.LEFT.offset(-distance);
            edge.calculateFromOthers(targetAspectRatio);
        }
    }
}
