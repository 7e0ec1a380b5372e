package com.belvelin.kingkong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * MySeekBar that also reports when a touch starts and ends, so a caller can act once per gesture.
 */
public class VerticalSeekBar extends MySeekBar {

    public interface StartAndStopListener {
        void startChange(VerticalSeekBar seekBar);

        void stopChange(VerticalSeekBar seekBar, int progress);
    }

    private StartAndStopListener startAndStopListener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setStartAndStopListener(StartAndStopListener startAndStopListener) {
        this.startAndStopListener = startAndStopListener;
    }

    /**
     * MySeekBar tracks the touch first, so stopChange sees the progress of the release point.
     * Nothing is reported while the bar is disabled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (handled && startAndStopListener != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startAndStopListener.startChange(this);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                startAndStopListener.stopChange(this, getProgress());
            }
        }
        return handled;
    }
}
