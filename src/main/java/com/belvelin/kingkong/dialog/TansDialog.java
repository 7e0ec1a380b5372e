/*
 * Builds a confirm-style dialog entirely in code from options gathered by its nested Builder: an
 * optional title, optional content, a thin divider, and a row with a left button and an optional
 * right button. Each Builder setter stores one option and returns the builder; show constructs the
 * dialog from those fields and opens it at once, so it must run on the UI thread. Without
 * isLargeContent the dialog has a fixed height, and title and content share it by layout weights.
 * With it, the height wraps the text and fixed margins space it out. Each button closes the dialog
 * first and then calls its optional listener.
 */
package com.belvelin.kingkong.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.app.AppCompatDialog;

import com.belvelin.kingkong.R;
import com.belvelin.kingkong.utils.DensityUtils;
import com.belvelin.kingkong.utils.FontsUtil;

import io.reactivex.annotations.NonNull;

public class TansDialog extends AppCompatDialog {

    /**
     * Copied from the builder; when false, onKeyUp swallows the back key.
     */
    private boolean backKeyEnable;

    /**
     * Protected, so dialogs are made through Builder.show or a subclass; every view is created
     * here and added in top-to-bottom order.
     */
    @SuppressLint("InflateParams")
    protected TansDialog(final Builder builder) {
        super(builder.context, R.style.TansDialogStyle);
        setCanceledOnTouchOutside(builder.cancelableOnTouchOutside);
        this.backKeyEnable = builder.backKeyEnable;

        final LinearLayout linearLayout = new LinearLayout(getContext());
        // Width is fixed at dip2px(300). Height is dip2px(200) unless largeContent is set, in
        // which case it wraps the title, content and button row.
        linearLayout.setLayoutParams(
                new ViewGroup.LayoutParams(DensityUtils.dip2px(getContext(), 300),
                        builder.largeContent ? ViewGroup.LayoutParams.WRAP_CONTENT : DensityUtils.dip2px(getContext(), 200)));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackground(getContext().getResources().getDrawable(R.drawable.bg_tans_dialog));

        setContentView(linearLayout);

        if (builder.title != null) {
            final TextView textViewTitle = new TextView(getContext());
            LinearLayout.LayoutParams layoutParamsTextViewTitle = null;
            // Large layout: the title wraps its text, with margins of 25 above and 15 below passed
            // through dip2px.
            if (builder.largeContent) {
                layoutParamsTextViewTitle = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParamsTextViewTitle.topMargin = DensityUtils.dip2px(getContext(), 25);
                layoutParamsTextViewTitle.bottomMargin = DensityUtils.dip2px(getContext(), 15);
            } else {
                // Fixed-height layout: title and content both ask for MATCH_PARENT height with
                // weights, and LinearLayout divides the height left after the divider and button
                // row between them. The title's weight is 4 beside content and 1 when alone, so a
                // lone title takes all of that space.
                layoutParamsTextViewTitle = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,
                        builder.content == null ? 1 : 4);
            }
            textViewTitle.setLayoutParams(layoutParamsTextViewTitle);
            textViewTitle.setText(builder.title);
            // A lone title is centred; above content it sits at the bottom of its area, next to
            // the text below it.
            textViewTitle.setGravity(builder.content == null ? Gravity.CENTER
                    : Gravity.BOTTOM | Gravity.CENTER);
            textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            textViewTitle.setTextColor(getContext().getResources().getColor(android.R.color.black));
            textViewTitle.setTypeface(FontsUtil.getTypeface(getContext(), FontsUtil.TEXTVIEW_BOLD));
            linearLayout.addView(textViewTitle);
        }

        if (builder.content != null) {
            final TextView textViewContent = new TextView(getContext());
            LinearLayout.LayoutParams layoutParamsTextViewContent = null;
            if (builder.largeContent) {
                layoutParamsTextViewContent = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParamsTextViewContent.bottomMargin = DensityUtils.dip2px(getContext(), 20);
            } else {
                // Content weight is 3 beside a title and 1 without one, so lone content fills the
                // text area.
                layoutParamsTextViewContent = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,
                        builder.title == null ? 1 : 3);
            }
            textViewContent.setLayoutParams(layoutParamsTextViewContent);
            textViewContent.setText(builder.content);
            textViewContent.setGravity(Gravity.CENTER);
            // Adds extra line spacing of dip2px(10) on top of the normal line height, and the side
            // padding keeps long text off the edges.
            textViewContent.setLineSpacing(DensityUtils.dip2px(getContext(), 10), 1);
            final int padding = DensityUtils.dip2px(getContext(), 20);
            textViewContent.setPadding(padding, 0, padding, 0);
            textViewContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            textViewContent.setTextColor(getContext().getResources().getColor(android.R.color.black));
            linearLayout.addView(textViewContent);
        }

        // The divider is always added, even when neither title nor content was set.
        final View view = new View(getContext());
        view.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 1)));
        view.setBackgroundColor(Color.parseColor("#F0F1F2"));
        linearLayout.addView(view);

        final LinearLayout linearLayoutTwo = new LinearLayout(getContext());
        // Button row of fixed height dip2px(50), horizontal because that is LinearLayout's default
        // orientation.
        linearLayoutTwo.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(getContext(), 50)));
        linearLayout.addView(linearLayoutTwo);

        final TextView textViewLeft = new TextView(getContext());
        // The left button is always added, with the builder's preset label unless setTextLeft
        // changed it. MATCH_PARENT width with weight 1 lets it span the row alone or split it
        // evenly with a right button.
        textViewLeft.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        textViewLeft.setText(builder.textLeft);
        textViewLeft.setGravity(Gravity.CENTER);
        textViewLeft.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        textViewLeft.setTextColor(getContext().getResources().getColor(android.R.color.black));
        linearLayoutTwo.addView(textViewLeft);
        textViewLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // cancel also fires any cancel listener before closing, unlike the right button's
                // dismiss; the dialog is closed before the callback runs.
                TansDialog.this.cancel();
                if (builder.leftListener != null) {
                    builder.leftListener.OnClickListener();
                }
            }
        });

        // The right button and its vertical divider appear only when setTextRight received
        // non-null text; its label is bold, unlike the left one.
        if (builder.textRight != null) {

            final View viewVertical = new View(getContext());
            viewVertical.setLayoutParams(
                    new LinearLayout.LayoutParams(DensityUtils.dip2px(getContext(), 1), LinearLayout.LayoutParams.MATCH_PARENT));
            viewVertical.setBackgroundColor(Color.parseColor("#F0F1F2"));
            linearLayoutTwo.addView(viewVertical);

            final TextView textViewRight = new TextView(getContext());
            textViewRight.setLayoutParams(
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            textViewRight.setText(builder.textRight);
            textViewRight.setGravity(Gravity.CENTER);
            textViewRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            textViewRight.setTextColor(getContext().getResources().getColor(android.R.color.black));
            textViewRight.setTypeface(FontsUtil.getTypeface(getContext(), FontsUtil.TEXTVIEW_BOLD));
            linearLayoutTwo.addView(textViewRight);
            textViewRight.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // dismiss closes without firing a cancel listener, and the callback runs after
                    // the dialog is gone.
                    TansDialog.this.dismiss();
                    if (builder.rightListener != null) {
                        builder.rightListener.OnClickListener();
                    }
                }
            });

        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the base class never cancels. With
        // backKeyEnable true, which is the default, the base handling runs as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && !backKeyEnable) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Collects options with defaults: touch-outside cancel and back key both enabled, the small
     * fixed-height layout, a preset left label and no right button.
     */
    public static class Builder {

        protected final Context context;
        protected CharSequence title, content;
        protected String textRight;
        protected String textLeft = "我知道了";
        protected boolean cancelableOnTouchOutside = true, backKeyEnable = true, largeContent = false;
        protected OnClickDialogListener leftListener, rightListener;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        /**
         * One-way switch: no setter turns large content back off.
         */
        public Builder isLargeContent() {
            this.largeContent = true;
            return this;
        }

        public Builder setBackKeyEnable(boolean backKeyEnable) {
            this.backKeyEnable = backKeyEnable;
            return this;
        }

        public Builder setCanBeCancledOutside(boolean cancelableOnTouchOutside) {
            this.cancelableOnTouchOutside = cancelableOnTouchOutside;
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setLeftOnClickListener(OnClickDialogListener leftListener) {
            this.leftListener = leftListener;
            return this;
        }

        public Builder setRightOnClickListener(OnClickDialogListener rightListener) {
            this.rightListener = rightListener;
            return this;
        }

        public Builder setTextLeft(@NonNull String textLeft) {
            this.textLeft = textLeft;
            return this;
        }

        /**
         * A non-null value adds the right button; null leaves only the left one.
         */
        public Builder setTextRight(String textRight) {
            this.textRight = textRight;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * Each call builds a fresh dialog from the current fields, so one builder can show several
         * dialogs that share the same listeners.
         */
        @UiThread
        public TansDialog show() {
            final TansDialog dialog = new TansDialog(this);
            dialog.show();
            return dialog;
        }

    }

    /**
     * Callback for a button tap, invoked after the dialog has been closed.
     */
    public interface OnClickDialogListener {
        void OnClickListener();
    }

}
