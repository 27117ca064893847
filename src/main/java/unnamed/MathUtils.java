package unnamed;

import android.graphics.RectF;

/**
 * Static helper methods for simple math operations.
 */
public class MathUtils {
    public static float multiply(float operand1, float operand2) {
        return operand1 * operand2;
    }

    /**
     * This is run over rise, x difference over y difference; equal y values divide by zero and
     * give an infinite or NaN result.
     */
    public static float slope(float x1, float y1, float x2, float y2) {
        return (x2 - x1) / (y2 - y1);
    }

    public static float divide(float operand1, float operand2) {
        // Float division: a zero divisor gives infinity or NaN, not an exception.
        return operand1 / operand2;
    }

    public static float calculateLeft(float x1, float y1, float x, float slope) {
        return y1 - slope * (x - x1);
    }

    public static float aspectRatio(RectF rect) {
        // A zero-height rectangle gives infinity or NaN.
        return rect.width() / rect.height();
    }

    public static float calculateTop(float x1, float y1, float y, float slope) {
        return y - ((y1 - x1) / slope);
    }

    public static float calculateRight(float val, float cur, float prev, float slope) {
        // Shifts val by the change from cur to prev, scaled by slope.
        return val + (prev - cur) * slope;
    }

    public static float calculateBottom(float val, float cur, float prev, float slope) {
        // A zero slope gives infinity or NaN.
        return cur + (prev - val) / slope;
    }
}
