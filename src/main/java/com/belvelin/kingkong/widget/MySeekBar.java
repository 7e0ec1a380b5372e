/*
 * Turns the stock seek bar into a vertical one. Measuring and sizing swap width and height, so the
 * superclass lays out a horizontal bar along the view's height. Drawing then rotates the canvas so
 * the bar appears vertical, with the minimum at the bottom. Touch handling is replaced: the
 * finger's y position is mapped to progress, and the bar's own listener is called during and after
 * a drag. Inside a scrolling container, a drag starts only after the finger moves past the touch
 * slop, and only then is the parent told to stop intercepting.
 */
package com.belvelin.kingkong.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

public class MySeekBar extends AppCompatSeekBar {

    /**
     * Defaults to false, so a touch down starts dragging at once unless
     * setInScrollingContainer(true) is called.
     */
    private boolean isInScrollingContainer = false;
    private float mTouchDownY;
    private int mScaledTouchSlop;
    private boolean mIsDragging;
    /**
     * Added to the computed progress only when the touch lies between the paddings. This class
     * never assigns it, so here it stays 0.
     */
    float progressOffset;

    private OnMySeekBarChangeListener mOnSeekBarChangeListener;

    public interface OnMySeekBarChangeListener {
        /**
         * 滑动结束后的回调
         */
        void onStopTrackingTouch(SeekBar seekBar);

        /**
         * 滑动中的回调
         */
        void onChangeTrackingTouch(SeekBar seekBar);
    }

    public MySeekBar(Context context) {
        super(context);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MySeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration mConfiguration = ViewConfiguration.get(context);
        // The distance in pixels a move must exceed before a pending touch in a scrolling
        // container becomes a drag.
        mScaledTouchSlop = mConfiguration.getScaledTouchSlop();
    }
    private void attemptClaimDrag() {
        ViewParent parent = getParent();
        if (parent != null) {
            // Stops the parent from intercepting the rest of this gesture, so a scrolling parent
            // cannot take over in the middle of a drag.
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    private static Bitmap drawableToBitmap(Drawable drawable) {
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();

        // Opaque drawables get the smaller RGB_565 format, and anything with transparency gets
        // ARGB_8888. Requires a positive intrinsic width and height, because createBitmap rejects
        // other sizes.
        Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, drawable
                .getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable.draw(canvas);
        return bitmap;
    }

    private static BitmapDrawable rotateBitmap(Drawable drawable) {
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        Bitmap bitmap = drawableToBitmap(drawable);
        Matrix matrix = new Matrix();
        // Rotates 90 degrees about the centre, then doubles the size. createBitmap sizes the
        // output to the transformed bounds, so a 20x30 thumb becomes 60x40.
        matrix.setRotate(90, intrinsicWidth/2, intrinsicHeight/2);
        matrix.postScale(2f, 2f);
        Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, intrinsicWidth, intrinsicHeight, matrix, true);
        return new BitmapDrawable(bitmap2);
    }

    private void trackTouchEvent(MotionEvent event) {
        //获取控件的高度
        final int height = getHeight();
        //获取控件高度减去上下padding的值
        final int available = (height -getPaddingTop() -getPaddingBottom());
        //获取纵向触摸位置的数值
        final int y = (int) event.getY();

        float scale;
        float progress = 0;

        // A touch below the bottom padding clamps to 0, and one above the top padding clamps to
        // max. Between them, scale runs from 0 at the bottom of the content area to 1 at its top.
        // Example: height 200, paddings 10 and max 100 give available = 180. Then y = 100 gives
        // (180 - 100 + 10) / 180 = 0.5, so progress is 50 plus progressOffset.
        if (y > height - getPaddingBottom()) {
            scale = 0.0f;
        }else if (y < getPaddingTop()){
            scale = 1.0f;
        }else{
            //这里和水平滑动的seekbar区别在于多了一处高度的运算
            scale = (float) (available - y + getPaddingTop()) / (float) available;
            progress = progressOffset;
        }

        int max = getMax();
        progress +=scale * max;
        // Goes through the overridden setProgress, which also passes the swapped size to the
        // superclass again.
        setProgress((int) progress);
    }

    void startDragging() {
        mIsDragging = true;
    }

    void stopDragging() {
        mIsDragging = false;
    }

    public OnMySeekBarChangeListener getmOnSeekBarChangeListener() {
        return mOnSeekBarChangeListener;
    }

    @Override
    public boolean isInScrollingContainer() {
        return isInScrollingContainer;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // 将SeekBar转转90度
        canvas.rotate(-90);
        // 将旋转后的视图移动回来
        canvas.translate(-getHeight(), 0);
        // Rotating by -90 and shifting by the height maps the superclass's horizontal drawing into
        // the vertical view. This works together with the swapped measurement and size, so
        // changing one without the others misaligns the bar.
        super.onDraw(canvas);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec,
                                          int heightMeasureSpec) {
        // The specs are passed swapped so the superclass measures as if horizontal along the
        // view's height. The result is swapped back so the view reports its real vertical size.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The superclass receives the height as its width, which keeps its layout along the long
        // axis.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // In a scrolling container, the down position is only recorded here. The drag
                // starts on a later move past the slop.
                boolean inScrollingContainer = isInScrollingContainer();

                if (inScrollingContainer) {
                    mTouchDownY = event.getY();
                }else{
                    //拖动滚动条，更改滚动条的位置
                    setPressed(true);
                    invalidate();
                    startDragging();
                    trackTouchEvent(event);
                    attemptClaimDrag();
                    // Passes the swapped size to the superclass again after the progress change.
                    onSizeChanged(getWidth(), getHeight(), 0, 0);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //更改滚动条
                if (mIsDragging) {
                    // Progress follows the finger, and the change callback fires, only while
                    // dragging.
                    trackTouchEvent(event);
                    // 回调接口
                    if (mOnSeekBarChangeListener != null) {
                        mOnSeekBarChangeListener.onChangeTrackingTouch(this);
                    }
                    onSizeChanged(getWidth(), getHeight(), 0, 0);
                } else {
                    // Not dragging yet: compares the distance from the recorded down position with
                    // the slop. A move past it starts the drag the same way a down outside a
                    // scrolling container does.
                    final float y = event.getY();
                    //当手上的滑动位置大于mScaledTouchSlop的时候，就相当于拖动进度条
                    if (Math.abs(y - mTouchDownY) > mScaledTouchSlop) {
                        setPressed(true);
                        invalidate();
                        startDragging();
                        trackTouchEvent(event);
                        attemptClaimDrag();
                        onSizeChanged(getWidth(), getHeight(), 0, 0);
                    } else {
                        onSizeChanged(getWidth(), getHeight(), 0, 0);
                    }
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                //设置滚动条结束滚动的位置
                if (mIsDragging) {
                    trackTouchEvent(event);
                    stopDragging();
                    setPressed(false);
                } else {
                    // A tap with no drag still moves progress to the tap position. It does this by
                    // entering the dragging state for just one trackTouchEvent call.
                    startDragging();
                    trackTouchEvent(event);
                    stopDragging();
                }
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                // 滑动结束的回调
                if (mOnSeekBarChangeListener != null) {
                    // Fires on every up, whether it ends a drag or a tap.
                    mOnSeekBarChangeListener.onStopTrackingTouch(this);
                }
                invalidate();
                break;

        }
        // Consumes every event while enabled, so the superclass's own touch handling never runs.
        return true;
    }

    public void setInScrollingContainer(boolean isInScrollingContainer) {
        this.isInScrollingContainer = isInScrollingContainer;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Passes the swapped size to the superclass again after each change, including changes
        // made from code.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public void setThumb(Drawable thumb) {
        // Each thumb passed in is rotated and doubled by rotateBitmap, so it looks upright on the
        // rotated canvas.
        super.setThumb(rotateBitmap(thumb));
    }

    public void setmOnSeekBarChangeListener(OnMySeekBarChangeListener mOnSeekBarChangeListener) {
        this.mOnSeekBarChangeListener = mOnSeekBarChangeListener;
    }
}
