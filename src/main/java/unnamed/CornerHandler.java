package unnamed;

import android.graphics.RectF;

import photovideo.videoeditor.cropper.cropwindow.edge.Edge;

/**
 * Handler for dragging a corner edge of the crop window
 */
public class CornerHandler extends EdgeMover {

    public CornerHandler(Edge horizontal, Edge vertical) {
        super(horizontal, vertical);
    }

    @Override
    public void dragCorner(float x, float y, float targetAspectRatio,
            RectF imageRect, float snapRadius) {

        // The primary edge follows the touch. The secondary edge is then derived from the target
        // aspect ratio.
        final EdgePair activeEdges = selectEdges(x, y, targetAspectRatio);

        final Edge primaryEdge = activeEdges.first;
        final Edge secondEdge = activeEdges.second;

        primaryEdge.updateEdge(x, y, imageRect, snapRadius, targetAspectRatio);

        // Based on the edge dragged, change the secondary edge.
        secondEdge.calculateFromOthers(targetAspectRatio);

        // If the secondary edge is in an invalid position, move primary edge accordingly
        if (secondEdge.isCloseTo(imageRect, snapRadius)) {
            // Pinning the secondary edge to the image and recomputing the primary keeps the ratio
            // inside the image bounds.
            secondEdge.snapToRect(imageRect);
            primaryEdge.calculateFromOthers(targetAspectRatio);
        }

    }
}
