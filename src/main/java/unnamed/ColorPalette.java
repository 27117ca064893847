package unnamed;

/**
 * The colour strip LineColorPicker shows in the layout editor.
 */
public class ColorPalette {
    /**
     * ARGB with alpha 0xFF, so every colour is fully opaque.
     */
    public static final int[] DEFAULT_COLORS = {
            0xFFF44336, 0xFFFF9800, 0xFFFFEB3B, 0xFF4CAF50, 0xFF2196F3, 0xFF3F51B5, 0xFF9C27B0
    };
}
