/*
 * Shows a modal loader whose wheel image turns endlessly while it is open, and counts repeated
 * show calls so that each caller can pair a show with a dismiss. The counter, a visibility flag
 * and the last show time are static, so every instance shares them and the static getters can read
 * them. show either really opens the dialog, resetting the counter and starting the wheel, or only
 * raises the counter; dismiss lowers it and really closes only when it is already zero.
 */
package com.belvelin.kingkong.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.app.AppCompatDialog;

import com.belvelin.kingkong.R;

import java.util.ArrayList;
import java.util.List;

public class LoadingDialog extends AppCompatDialog {

    private AnimatorSet animatorSet;
    /**
     * Set on the first real show and cleared by the cancel and dismiss listeners, not by the
     * counting branch of dismiss.
     */
    private static boolean isShowing;
    private static int numOfDialog;//dialog 的数量
    private static long showTime;

    public LoadingDialog(Context context) {
        super(context, R.style.loadingDialogStyle);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                isShowing = false;
            }
        });
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                isShowing = false;
            }
        });
        isShowing = false;
        setAnimation();
    }

    public static boolean getIsShowing() {
        return isShowing;
    }

    public static int getNumOfDialog() {
        return numOfDialog;
    }

    public static long getShowTime() {
        return showTime;
    }

    /**
     * 设置载入界面的动画：滚轮无限循环匀速旋转。
     */
    private void setAnimation() {
        List<Animator> animatorList = new ArrayList<>();

        ObjectAnimator rotationDow = ObjectAnimator.ofFloat(findViewById(R.id.imageview_wheel), "rotation",
                0.0f, 360.0f);
        rotationDow.setRepeatCount(ObjectAnimator.INFINITE);
        // One full turn takes 1500 ms, and the linear interpolator keeps the speed even, so each
        // repeat joins the next without a pause.
        rotationDow.setDuration(1500);
        rotationDow.setInterpolator(new LinearInterpolator());
        animatorList.add(rotationDow);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
    }

    @Override
    public void dismiss() {
        // Example: three show calls leave the counter at 2, so the first two dismiss calls only
        // count down and the third one closes.
        if (numOfDialog == 0) {
            // The wheel turns only while the dialog shows.
            animatorSet.cancel();
            super.dismiss();
        } else {
            numOfDialog--;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false without calling the base onKeyUp skips Dialog's back handling, so
            // the back key does not close the loader.
            return false;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void show() {
        // Uses the instance isShowing(), not the static flag, to decide whether this dialog is
        // already on screen.
        if (!isShowing()) {
            showTime = System.currentTimeMillis();
            numOfDialog = 0;
            isShowing = true;
            animatorSet.start();
            super.show();
        } else {
            numOfDialog++;
        }
    }
}
