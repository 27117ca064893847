package photovideo.videoeditor.slideshow.gallerynew.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

import photovideo.videoeditor.R;

/**
 * Toolbar with back, title and next views. Setters return this so calls can be chained.
 */
public class ToolbarView extends RelativeLayout {
    /**
     * Listeners are held weakly, so the caller must keep its own reference. Each must be set
     * before the matching view is clicked.
     */
    private WeakReference<BackListener> backListener;
    CustomTextView iconBack;
    CustomTextView iconNext;
    private WeakReference<NextListener> nextListener;
    private WeakReference<TitleListener> titleListener;
    CustomTextView title;

    class BackClickListener implements OnClickListener {
        BackClickListener() {
        }

        public void onClick(View v) {
            ((BackListener) ToolbarView.this.backListener.get()).onBackClick();
        }
    }

    class NextClickListener implements OnClickListener {
        NextClickListener() {
        }

        public void onClick(View v) {
            ((NextListener) ToolbarView.this.nextListener.get()).onNextClick();
        }
    }

    class TitleClickListener implements OnClickListener {
        TitleClickListener() {
        }

        public void onClick(View v) {
            ((TitleListener) ToolbarView.this.titleListener.get()).onTitleClick();
        }
    }

    public interface BackListener {
        void onBackClick();
    }

    public interface NextListener {
        void onNextClick();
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
        // Inflates into this view, so the layout must provide mTitle, mIconBack and mIconNext as
        // CustomTextView.
        View v = View.inflate(context, R.layout.toolbar_view, this);
        this.title = (CustomTextView) v.findViewById(R.id.mTitle);
        this.iconBack = (CustomTextView) v.findViewById(R.id.mIconBack);
        this.iconNext = (CustomTextView) v.findViewById(R.id.mIconNext);
        this.iconBack.setOnClickListener(new BackClickListener());
        this.title.setOnClickListener(new TitleClickListener());
        this.iconNext.setOnClickListener(new NextClickListener());
    }

    public ToolbarView hideNext() {
        // GONE frees the space the next icon took, and showNext brings it back.
        this.iconNext.setVisibility(GONE);
        return this;
    }

    public ToolbarView setTitle(String s) {
        this.title.setText(s);
        return this;
    }

    public ToolbarView setBackListener(BackListener listener) {
        // Replacing a listener drops the reference to the old one.
        this.backListener = new WeakReference(listener);
        return this;
    }

    public ToolbarView setNextListener(NextListener listener) {
        this.nextListener = new WeakReference(listener);
        return this;
    }

    public ToolbarView setTitleListener(TitleListener listener) {
        this.titleListener = new WeakReference(listener);
        return this;
    }

    public ToolbarView showNext() {
        this.iconNext.setVisibility(VISIBLE);
        return this;
    }

    public ToolbarView setNextText(String s) {
        this.iconNext.setText(s);
        return this;
    }
}
