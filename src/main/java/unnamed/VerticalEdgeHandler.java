package unnamed;

import android.graphics.RectF;

import photovideo.videoeditor.cropper.cropwindow.edge.Edge;

/**
 * Moves a single edge while keeping the aspect ratio: the top and bottom edges
 * are recentered so that the height follows the new width.
 */
public class VerticalEdgeHandler extends EdgeMover {
    /**
     * The dragged edge; the same one is passed to the superclass.
     */
    private Edge edge = null;

    public VerticalEdgeHandler(Edge verticalEdge) {
        // There is no second edge: only this one moves under the finger.
        super(null, verticalEdge);
        edge = verticalEdge;
    }

    /**
     * {@inheritDoc} Overriding because moving this edge also adjusts the top
     * and bottom edges so that the height follows the width and the aspect ratio.
     */
    @Override
    public void dragCorner(float x, float y, float viewRatio, RectF imageRect,
                  float snapRadius) {
        // The dragged edge moves first; everything below derives from the resulting width.
        edge.updateEdge(x, y, imageRect, snapRadius, viewRatio);

        // Figure out how much the top/bottom edges shift so that the height
        // matches the width and the aspect ratio.
        float top = Edge.TOP.getPosition();
        float bottom = Edge.BOTTOM.getPosition();
        float height = Edge.getHeight();
        float width = Edge.getWidth();

        // Height the box needs so that width / height equals viewRatio; e.g. width 300 at ratio
        // 1.5 gives 200.
        float newHeight = MathUtils.divide(width, viewRatio);
        // Half the height change goes to each side so the box grows or shrinks about its vertical
        // center; e.g. height 180 to 200 moves top up 10 and bottom down 10.
        float shiftedTop = ((newHeight - height) / 2);

        // Equal and opposite shifts keep the vertical center. shiftedTop is negative when the box
        // shrinks.
        float newTop = top - shiftedTop;
        float newBottom = bottom + shiftedTop;

        // Set the top/bottom edge to these values so that they can self adjust
        // as though controlling the height.
        Edge.TOP.setPosition(newTop);
        // Both edges are written before the margin checks below, so those checks see the
        // recentered box.
        Edge.BOTTOM.setPosition(newBottom);

        // Offset the top/bottom edges if there are any issues.

        if (Edge.TOP.isCloseTo(imageRect, snapRadius)) {
            // A false result triggers the correction below.
            boolean isTopEdgeValid = edge.isOutOfBoundsWith(Edge.TOP, imageRect, viewRatio);

            if (!isTopEdgeValid) {
                // Top is pulled back to the margin; the bottom moves by the opposite of the
                // returned offset so the height is kept.
                float topOffset = Edge.TOP.snapToRect(imageRect);

                // For example, a snap offset of 5 moves the bottom by -5.
                Edge.BOTTOM.offset(-1 * topOffset);
                // Re-run after the offset so the moved edge again matches the ratio.
                edge.calculateFromOthers(viewRatio);
            }
        }

        // If the bottom edge is out of bounds, offset the top edge to compensate.
        if (Edge.BOTTOM.isCloseTo(imageRect, snapRadius)) {
            // Runs after the top correction, so it sees the already offset box.
            boolean isBottomEdgeValid = edge.isOutOfBoundsWith(Edge.BOTTOM, imageRect, viewRatio);

            if (!isBottomEdgeValid) {
                // Same correction for the bottom edge, paid for by moving the top edge.
                float bottomOffset = Edge.BOTTOM.snapToRect(imageRect);

                // Mirrors the top case: the bottom's snap offset is paid by the top.
                Edge.TOP.offset(-1 * bottomOffset);
                edge.calculateFromOthers(viewRatio);
            }
        }
    }
}
