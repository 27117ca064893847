/*
 * Inflates a toolbar layout into itself and routes clicks on its title, back, next, close and menu
 * views to listener interfaces supplied by the hosting screen. Both constructors call init right
 * after super, since every setter uses the views it looks up. Setting a done, close or menu
 * listener also makes the matching view visible. hideDoneButton and showDoneButton toggle the next
 * view on their own.
 */
package photovideo.videoeditor.slideshow.gallerynew.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import photovideo.videoeditor.R;

/**
 * Toolbar with back, title, done (next), close and menu views. Setters return this so calls can be
 * chained.
 */
public class ToolbarView extends RelativeLayout {
    /**
     * Listeners are held as given; back, done or title clicked before its listener is set does
     * nothing.
     */
    private OnBackClickListener backListener;
    CustomTextView iconBack;
    CustomTextView iconNext;
    private OnDoneClickListener nextListener;
    private OnCloseClickListener closeListener;
    private OnMenuClickListener menuListener;
    CustomTextView iconClose;
    CustomTextView iconMenu;
    private TitleListener titleListener;
    CustomTextView title;

    /**
     * Each forwarder reads the field at click time rather than capturing a listener in init, so
     * the setters can replace it at any point.
     */
    class BackClickListener implements OnClickListener {
        BackClickListener() {
        }

        public void onClick(View v) {
            if (ToolbarView.this.backListener != null) {
                ToolbarView.this.backListener.onBackClick();
            }
        }
    }

    class NextClickListener implements OnClickListener {
        NextClickListener() {
        }

        public void onClick(View v) {
            if (ToolbarView.this.nextListener != null) {
                ToolbarView.this.nextListener.onDoneClick();
            }
        }
    }

    class TitleClickListener implements OnClickListener {
        TitleClickListener() {
        }

        public void onClick(View v) {
            if (ToolbarView.this.titleListener != null) {
                ToolbarView.this.titleListener.onTitleClick();
            }
        }
    }

    /**
     * One single-method interface per control, so a screen implements only the callbacks it
     * handles. None of them passes arguments.
     */
    public interface OnBackClickListener {
        void onBackClick();
    }

    public interface OnDoneClickListener {
        void onDoneClick();
    }

    public interface OnCloseClickListener {
        void onCloseClick();
    }

    public interface OnMenuClickListener {
        void onMenuFromToolbar();
    }

    public interface TitleListener {
        void onTitleClick();
    }

    public ToolbarView(Context context) {
        super(context);
        init(context);
    }

    public ToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Passing this as the root attaches the inflated layout to the toolbar and returns the
        // toolbar itself, so the lookups below search its children.
        View v = View.inflate(context, R.layout.toolbar_view, this);
        this.title = (CustomTextView) v.findViewById(R.id.mTitle);
        this.iconBack = (CustomTextView) v.findViewById(R.id.mIconBack);
        this.iconNext = (CustomTextView) v.findViewById(R.id.mIconNext);
        this.iconBack.setOnClickListener(new BackClickListener());
        this.title.setOnClickListener(new TitleClickListener());
        this.iconNext.setOnClickListener(new NextClickListener());
        this.iconClose = (CustomTextView) v.findViewById(R.id.mIconClose);
        this.iconMenu = (CustomTextView) v.findViewById(R.id.mIconMenu);
        // Close and menu clicks go straight to their listener fields, which their setters fill
        // while also revealing these views.
        this.iconClose.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ToolbarView.this.closeListener.onCloseClick();
            }
        });
        this.iconMenu.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ToolbarView.this.menuListener.onMenuFromToolbar();
            }
        });
    }

    public ToolbarView hideDoneButton() {
        // GONE frees the space the next icon took, and showDoneButton brings it back.
        this.iconNext.setVisibility(GONE);
        return this;
    }

    public ToolbarView setTitleText(String s) {
        this.title.setText(s);
        return this;
    }

    /**
     * Passing null turns back clicks into a no-op, since BackClickListener checks for it.
     */
    public ToolbarView setOnBackClickListener(OnBackClickListener listener) {
        this.backListener = listener;
        return this;
    }

    /**
     * Also reshows the next view, undoing an earlier hideDoneButton.
     */
    public ToolbarView setOnDoneClickListener(OnDoneClickListener listener) {
        this.nextListener = listener;
        return showDoneButton();
    }

    /**
     * Close and menu stay hidden until a screen gives them a listener.
     */
    public ToolbarView setOnCloseClickListener(OnCloseClickListener listener) {
        this.closeListener = listener;
        this.iconClose.setVisibility(VISIBLE);
        return this;
    }

    /**
     * Stores the listener and reveals the menu view, mirroring setOnCloseClickListener.
     */
    public ToolbarView setOnMenuClickListener(OnMenuClickListener listener) {
        this.menuListener = listener;
        this.iconMenu.setVisibility(VISIBLE);
        return this;
    }

    /**
     * Null disables title clicks, as TitleClickListener checks for it.
     */
    public ToolbarView setTitleListener(TitleListener listener) {
        this.titleListener = listener;
        return this;
    }

    /**
     * Only changes visibility. Clicks still go to whatever done listener is set.
     */
    public ToolbarView showDoneButton() {
        this.iconNext.setVisibility(VISIBLE);
        return this;
    }

    /**
     * Changes only the next view's text. Its visibility is left to showDoneButton and
     * hideDoneButton.
     */
    public ToolbarView setNextText(String s) {
        this.iconNext.setText(s);
        return this;
    }
}
