package unnamed;

import android.graphics.RectF;

import photovideo.videoeditor.cropper.cropwindow.edge.Edge;

/**
 * Class that holds behaviors for how the crop window responds to edge touches.
 */
public abstract class EdgeMover {

    /**
     * Either edge may be null. CenterHandler passes both as null; HorizontalEdgeHandler sets only the
     * first.
     */
    private Edge horizontalEdge;
    private Edge verticalEdge;

    // Holds the primary and secondary edge
    private EdgePair edgePair;

    EdgeMover(Edge horizontalEdge, Edge verticalEdge) {

        this.horizontalEdge = horizontalEdge;
        this.verticalEdge = verticalEdge;
        // One pair is reused. selectEdges rewrites its fields and returns the same object.
        edgePair = new EdgePair(horizontalEdge, verticalEdge);
    }

    /**
     * Determines the edges and what position to make them to maintain the specified aspect ratio.
     *
     * @param x x-coordinate of the corner interaction
     * @param y y-coordinate of the corner interation
     * @param targetAspectRatio target aspect ratio of the cropped area
     */
    public abstract void dragCorner(float x, float y, float targetAspectRatio, RectF imageRect,
            float snapRadius);

    /**
     * Instead of maintaining a constant aspect ratio, lock the edge in an axis-aligned way.
     *
     * @param x x-coordinate of the interaction
     * @param y y-coordinate of the interaction
     */
    public void dragEdges(float x, float y, RectF imageRect, float snapRadius) {

        EdgePair activeEdges = getEdgePair();
        Edge primaryEdge = activeEdges.first;
        Edge secondEdge = activeEdges.second;

        if (primaryEdge != null) {
            // A ratio of 1 is passed because no aspect ratio is kept in a free drag.
            primaryEdge.updateEdge(x, y, imageRect, snapRadius, 1);
        }

        if (secondEdge != null) {
            secondEdge.updateEdge(x, y, imageRect, snapRadius, 1);
        }
    }

    // Center Handler does not use this method
    private float aspectRatioTo(float x, float y) {

        final float left;
        final float top;
        final float right;
        final float bottom;

        // The dragged edges take the touch coordinates and the others keep their current
        // positions. The result is compared with the target ratio in selectEdges.
        left = verticalEdge == Edge.LEFT ? x :
               Edge.LEFT.getPosition();
        top = horizontalEdge == Edge.TOP ? y :
              Edge.TOP.getPosition();
        right = verticalEdge != Edge.RIGHT ? Edge.RIGHT.getPosition() : x;
        bottom = horizontalEdge != Edge.BOTTOM ? Edge.BOTTOM.getPosition() :
                 y;

        return MathUtils.aspectRatio(left, top, right, bottom);
    }

    EdgePair getEdgePair() {

        return edgePair;
    }

    /**
     * Finds the primary and secondary edge from a corner point
     * 
     * @param x x-pixel of the point
     * @param y y-pixel of the point
     * @param targetAspectRatio the aspect ratio to maintain
     * @return an EdgePair with the primary and secondary edges corresponding to the point and
     *         aspect ratio. If the aspect ratio is not maintained, we prioritize one over the
     *         other.
     */
    EdgePair selectEdges(float x, float y, float targetAspectRatio) {

        // Greater means the vertical edge leads; equal or less means the horizontal edge leads.
        if (aspectRatioTo(x, y) > targetAspectRatio) {

            // y has greater priority: x determined by y and targetAspectRatio
            edgePair.first = verticalEdge; // Vertical
            edgePair.second = horizontalEdge; // Horizontal

        } else {

            // x has greater priority: y determined by x and targetAspectRatio
            edgePair.first = horizontalEdge; // Horizontal
            edgePair.second = verticalEdge; // Vertical
        }

        return edgePair;
    }
}
