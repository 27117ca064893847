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
     * This is run over rise, width over height; equal top and bottom values divide by zero and
     * give an infinite or NaN result.
     */
    public static float aspectRatio(float left, float top, float right, float bottom) {
        return (right - left) / (bottom - top);
    }

    public static float divide(float operand1, float operand2) {
        // Float division: a zero divisor gives infinity or NaN, not an exception.
        return operand1 / operand2;
    }

    public static float calculateLeft(float top, float right, float bottom, float aspectRatio) {
        return right - aspectRatio * (bottom - top);
    }

    public static float aspectRatio(RectF rect) {
        // A zero-height rectangle gives infinity or NaN.
        return rect.width() / rect.height();
    }

    public static float calculateTop(float left, float right, float bottom, float aspectRatio) {
        return bottom - ((right - left) / aspectRatio);
    }

    public static float calculateRight(float left, float top, float bottom, float aspectRatio) {
        // Shifts left by the change from top to bottom, scaled by aspectRatio.
        return left + (bottom - top) * aspectRatio;
    }

    public static float calculateBottom(float left, float top, float right, float aspectRatio) {
        // A zero aspectRatio gives infinity or NaN.
        return top + (right - left) / aspectRatio;
    }
}
