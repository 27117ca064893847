/*
 * Wraps material-dialogs' builder so each setter forwards to it and returns the wrapper for
 * chaining; show builds and displays the dialog in one call.
 */
package unnamed;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;

/** Material dialogs built in one chain: a Builder over material-dialogs' MaterialDialog.Builder. */
public class DialogFactory {

    public static class Builder {

        MaterialDialog.Builder builder;
        /**
         * False until showIcon(true) is called, so the order in the chain matters: an icon set
         * before it is dropped.
         */
        boolean showIcon;

        public Builder(Activity activity) {
            builder = new MaterialDialog.Builder(activity);
        }

        public Builder title(int title) {
            builder.title(title);
            return this;
        }

        public Builder content(int content) {
            builder.content(content);
            return this;
        }

        /** The title's colour, a colour resource. */
        public Builder color(int color) {
            // Takes a colour resource id, not a colour value, because it goes to titleColorRes.
            builder.titleColorRes(color);
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            builder.cancelable(cancelable);
            return this;
        }

        /** Whether a later icon(int) is shown. */
        public Builder showIcon(boolean showIcon) {
            this.showIcon = showIcon;
            return this;
        }

        public Builder icon(int icon) {
            // With showIcon unset or false the icon id is ignored and no icon is put on the
            // builder.
            if (showIcon) {
                builder.iconRes(icon);
            }
            return this;
        }

        public Builder positiveText(int text) {
            builder.positiveText(text);
            return this;
        }

        public Builder negativeText(int text) {
            builder.negativeText(text);
            return this;
        }

        public Builder onPositive(MaterialDialog.SingleButtonCallback callback) {
            builder.onPositive(callback);
            return this;
        }

        public Builder onNegative(MaterialDialog.SingleButtonCallback callback) {
            builder.onNegative(callback);
            return this;
        }

        public MaterialDialog show() {
            // Returns the dialog already shown, so a caller can keep it to dismiss later.
            return builder.show();
        }
    }
}
