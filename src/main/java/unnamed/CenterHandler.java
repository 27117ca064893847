package unnamed;

import android.graphics.RectF;

import photovideo.videoeditor.cropper.cropwindow.edge.Edge;

/**
 * Holds behaviors for how the crop window responds to touch inputs.
 */
public class CenterHandler extends EdgeMover {

    /**
     * No edges are bound; this handler moves the whole window.
     */
    public CenterHandler(){
        super(null, null);
    }

    @Override
    public void dragCorner(float x, float y, float targetAspectRatio,
            RectF imageRect, float snapRadius) {
        // The aspect ratio is ignored; a center drag never resizes.
        dragEdges(x, y, imageRect, snapRadius);
    }

    @Override
    public void dragEdges(float x, float y, RectF imageRect, float snapRadius) {

        // Offset from the current center of the crop window to the touch point
        float offset;

        float left = Edge.LEFT.getPosition();
        float top = Edge.TOP.getPosition();
        float right = Edge.RIGHT.getPosition();
        float bottom = Edge.BOTTOM.getPosition();

        // Centers the window on the touch and keeps its size. With left 100, right 300 and x 250,
        // the offset is 50, giving 150 and 350.
        offset = x - (left + right) * 0.5f;
        Edge.LEFT.offset(offset);
        Edge.RIGHT.offset(offset);

        offset = y - (top + bottom) * 0.5f;
        Edge.TOP.offset(offset);
        Edge.BOTTOM.offset(offset);

        // Snap edges that come close to the image bounds and shift the opposite edge by the same amount
        if(Edge.LEFT.isCloseTo(imageRect,snapRadius)){
            // The snap distance is applied to the opposite edge so the width stays the same. Left
            // is checked before right, and only one of them snaps.
            offset = Edge.LEFT.snapToRect(imageRect);
            Edge.RIGHT.offset(offset);
        }
        else if(Edge.RIGHT.isCloseTo(imageRect,snapRadius)){
            offset = Edge.RIGHT.snapToRect(imageRect);
            Edge.LEFT.offset(offset);
        }

        if(Edge.TOP.isCloseTo(imageRect, snapRadius)) {

            offset = Edge.TOP.snapToRect(imageRect);
            Edge.BOTTOM.offset(offset);
        }else if (Edge.BOTTOM.isCloseTo(imageRect, snapRadius)) {

            offset = Edge.BOTTOM.snapToRect(imageRect);
            Edge.TOP.offset(offset);
        }
    }
}
