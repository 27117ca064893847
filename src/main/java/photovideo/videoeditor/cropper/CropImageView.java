package photovideo.videoeditor.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import photovideo.videoeditor.cropper.cropwindow.edge.Edge;
import photovideo.videoeditor.cropper.cropwindow.handle.Handle;

import unnamed.CropHandleFinder;
import unnamed.VideoUtils;

/**
 * Shows a picture fitted to the view with a crop window over it. The window's corners, edges and
 * inside are dragged freely; it stays on the picture and keeps the minimum size the edges allow.
 * The window is held in {@link Edge}, in view pixels.
 */
public class CropImageView extends ImageView {

    // Touch distance (dp) at which a corner or edge is grabbed, and at which an edge snaps to the
    // picture's border.
    private static final float HANDLE_RADIUS_DP = 24;
    private static final float SNAP_RADIUS_DP = 3;

    private final float handleRadius;
    private final float snapRadius;
    private final Paint borderPaint = new Paint();
    private final Paint shadePaint = new Paint();

    private Bitmap bitmap;
    // Where the picture lies in the view.
    private final RectF bitmapRect = new RectF();
    private Handle pressedHandle;
    private final PointF touchOffset = new PointF();

    /**
     * FIT_CENTER shows the whole picture inside the view, so the image matrix gives the picture's
     * placement. Radii and border width are turned from dp into pixels once, here.
     */
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = HANDLE_RADIUS_DP * density;
        snapRadius = SNAP_RADIUS_DP * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        shadePaint.setColor(0x88000000);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    /**
     * Once the picture is placed, or placed anew, the crop window covers it whole.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // The matrix holds only scale and translation, measured from the padded content area,
        // hence the padding added. E.g. a 1000x500 drawable at scale 0.5, translate (0,125),
        // padding 10 lies at (10,135)-(510,385).
        float[] values = new float[9];
        getImageMatrix().getValues(values);
        float x = values[Matrix.MTRANS_X] + getPaddingLeft();
        float y = values[Matrix.MTRANS_Y] + getPaddingTop();
        RectF placed = new RectF(x, y, x + drawable.getIntrinsicWidth() * values[Matrix.MSCALE_X],
                y + drawable.getIntrinsicHeight() * values[Matrix.MSCALE_Y]);
        // An unchanged placement keeps the window the user dragged; without this, every layout
        // pass would reset it to the whole picture.
        if (placed.equals(bitmapRect)) {
            return;
        }
        bitmapRect.set(placed);
        // The Edge positions are static, so every CropImageView shares one window and the last one
        // placed sets it.
        Edge.LEFT.setPosition(bitmapRect.left);
        Edge.TOP.setPosition(bitmapRect.top);
        Edge.RIGHT.setPosition(bitmapRect.right);
        Edge.BOTTOM.setPosition(bitmapRect.bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only a bitmap given through setImageBitmap counts; a drawable set another way gets no
        // window and no touches.
        if (bitmap == null) {
            return;
        }
        float left = Edge.LEFT.getPosition();
        float top = Edge.TOP.getPosition();
        float right = Edge.RIGHT.getPosition();
        float bottom = Edge.BOTTOM.getPosition();
        // The picture outside the window is shaded.
        canvas.drawRect(bitmapRect.left, bitmapRect.top, bitmapRect.right, top, shadePaint);
        canvas.drawRect(bitmapRect.left, bottom, bitmapRect.right, bitmapRect.bottom, shadePaint);
        // The side strips run only from top to bottom, so the corners are not shaded twice.
        canvas.drawRect(bitmapRect.left, top, left, bottom, shadePaint);
        canvas.drawRect(right, top, bitmapRect.right, bottom, shadePaint);
        canvas.drawRect(left, top, right, bottom, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down that misses every handle still returns true, so the gesture stays here
                // and its moves are ignored.
                pressedHandle = CropHandleFinder.getHandleAt(x, y, Edge.LEFT.getPosition(),
                        Edge.TOP.getPosition(), Edge.RIGHT.getPosition(), Edge.BOTTOM.getPosition(),
                        handleRadius);
                if (pressedHandle != null) {
                    // touchOffset is the gap from the finger to the grabbed edge or corner. It is
                    // added back on each move so the handle doesn't jump under the finger.
                    CropHandleFinder.computeHandleOffset(pressedHandle, x, y, Edge.LEFT.getPosition(),
                            Edge.TOP.getPosition(), Edge.RIGHT.getPosition(), Edge.BOTTOM.getPosition(),
                            touchOffset);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedHandle != null) {
                    // Free drag: the last argument reaches the edges as their snap radius.
                    pressedHandle.updateCropFree(x + touchOffset.x, y + touchOffset.y, bitmapRect,
                            snapRadius);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressedHandle = null;
                return true;
        }
        return false;
    }

    /**
     * Leaves the crop window, in the picture's pixels, in VideoUtils.cropX, cropY, cropWidth and
     * cropHeight, and returns that part of the picture.
     */
    public Bitmap getCroppedImage() {
        // Needs a bitmap set and laid out first. E.g. a 2000 px wide bitmap shown 500 px wide
        // gives scaleX 4, so a left edge 30 px into the picture becomes x 120.
        float scaleX = bitmap.getWidth() / bitmapRect.width();
        float scaleY = bitmap.getHeight() / bitmapRect.height();
        int x = Math.max(0, Math.round((Edge.LEFT.getPosition() - bitmapRect.left) * scaleX));
        int y = Math.max(0, Math.round((Edge.TOP.getPosition() - bitmapRect.top) * scaleY));
        // Clamped so that after rounding x + width never passes the bitmap, which createBitmap
        // requires.
        int width = Math.min(bitmap.getWidth() - x, Math.round(Edge.getWidth() * scaleX));
        int height = Math.min(bitmap.getHeight() - y, Math.round(Edge.getHeight() * scaleY));
        VideoUtils.cropX = x;
        VideoUtils.cropY = y;
        VideoUtils.cropWidth = width;
        VideoUtils.cropHeight = height;
        return Bitmap.createBitmap(bitmap, x, y, width, height);
    }
}
