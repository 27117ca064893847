/*
 * Helpers for drag handling: half of a view's laid-out width or height, and moving one list entry
 * to a new index.
 */
package unnamed;

import android.view.View;

import java.util.List;

public class DragUtils {

    public static float getHalfHeight(View view) {
        // The pixel difference is halved in integer arithmetic before widening to float, so an odd
        // height of 101 gives 50.0.
        return Math.abs(((view.getBottom() - view.getTop()) / 2));
    }
    
    public static float getHalfWidth(View view) {
        return Math.abs(((view.getRight() - view.getLeft()) / 2));
    }
    
    public static void moveListItem(List list, int startPosition, int endPosition) {
        // Removal happens first, so endPosition indexes the shortened list: moving 0 to 2 in
        // [a,b,c] gives [b,c,a].
        list.add(endPosition, list.remove(startPosition));
    }
}
