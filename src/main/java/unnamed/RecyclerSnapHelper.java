package unnamed;

import android.support.v7.widget.LinearSnapHelper;

/**
 * Snaps a list to its item nearest the centre.
 */
public class RecyclerSnapHelper extends LinearSnapHelper {
}
