/*
 * Untitled confirmation dialog shown centred at full screen width, with Save, No and Cancel
 * buttons. In exit mode the title and the Save button use exit wording and No is hidden; otherwise
 * they use save wording. Save calls onSave and No calls onFinish on the listener, while Cancel
 * only closes the dialog; all three buttons dismiss it.
 */
package unnamed;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import photovideo.videoeditor.R;
import photovideo.videoeditor.slideshow.BaseAppCompat;

public class SaveConfirmDialog extends Dialog
        implements View.OnClickListener {

    private SaveConfirmListener listener;
    private BaseAppCompat activity;

    public SaveConfirmDialog(BaseAppCompat activity, boolean exitMode) {
        super(activity);
        this.activity = activity;
        // Android requires window features to be requested before content is set, so this call has
        // to stay ahead of setContentView.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_confirm_ads);
        // Copies the current window attributes and overrides only the size and gravity, so
        // everything else keeps the theme's values.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(this.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        this.getWindow().setAttributes(layoutParams);
        this.findViewById(R.id.btnSave).setOnClickListener(this);
        this.findViewById(R.id.btnCancel).setOnClickListener(this);
        this.findViewById(R.id.btnNo).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.txtTittle);
        if (exitMode) {
            title.setText(R.string.exit_warning);
            ((Button) findViewById(R.id.btnSave)).setText(R.string.strExit);
            findViewById(R.id.btnNo).setVisibility(View.GONE);
        } else {
            title.setText(R.string.save_warning);
            ((Button) findViewById(R.id.btnSave)).setText(R.string.strSave);
        }

    }

    public SaveConfirmDialog setListener(SaveConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSave:
                // The listener is used without a null check, so setListener has to be called
                // before Save or No can be tapped.
                this.listener.onSave();
                this.dismiss();
                break;

            case R.id.btnCancel:
                this.dismiss();
                break;

            case R.id.btnNo:
                // Reached only outside exit mode, since exit mode hides this button.
                this.listener.onFinish();
                this.dismiss();
                break;
        }

    }
}
