package unnamed;

import photovideo.videoeditor.cropper.cropwindow.edge.Edge;

/**
 * A container class for two {@link Edge}s.
 */
public class EdgePair {

    /**
     * Primary edge, moved by the touch. Either field may be null.
     */
    public Edge first;
    public Edge second;

    public EdgePair(Edge firstEdge, Edge secondEdge) {
        first = firstEdge;
        second = secondEdge;
    }
}
