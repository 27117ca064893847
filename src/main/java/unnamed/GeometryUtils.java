package unnamed;

/**
 * Plane geometry for the crop window's touch handling.
 */
public class GeometryUtils {

    /**
     * Straight-line distance between the points (x1, y1) and (x2, y2).
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        // Math.hypot avoids overflow and underflow in the intermediate squares before narrowing to
        // float.
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }
}
