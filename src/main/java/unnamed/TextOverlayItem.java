/*
 * Overlay item that shows one line of centered white text with a black glow, built on the first
 * getMainView call.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TextOverlayItem extends OverlayItem {
    private OverlayTextView textView;

    public TextOverlayItem(Context context) {
        super(context);
    }

    @Override
    protected void setItemVisible(boolean visible) {
        super.setItemVisible(visible);
    }

    @Override
    public View getMainView() {
        if (textView != null) {
            return textView;
        } else {
            textView = new OverlayTextView(getContext());
            textView.setTextColor(0xFFFFFFFF);
            textView.setGravity(Gravity.CENTER);

            // The float overload of setTextSize takes scaled pixels, so this is 400 sp.
            textView.setTextSize(400.0f);
            // A radius of 4 with zero offset spreads the shadow evenly around each glyph as an
            // outline.
            textView.setShadowLayer(4.0f, 0.0f, 0.0f, 0xFF000000);
            textView.setMaxLines(1);

            FrameLayout.LayoutParams lp =
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;
            textView.setLayoutParams(lp);

            // Hides the base item's flip control, if there is one, but only when the text view is
            // first built.
            if (getImageViewFlip() != null) {
                getImageViewFlip().setVisibility(View.GONE);
            }
        }

        return textView;
    }


    /**
     * Before getMainView has run, getText returns null and setText does nothing, so text set that
     * early is lost.
     */
    public String getText() {
        return (textView != null) ? textView.getText().toString() : null;
    }

    public void setText(String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }


}
