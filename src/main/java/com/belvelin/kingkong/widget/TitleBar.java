/*
 * Builds a title bar in code: a vertical stack of a spacer as tall as the status bar, then a 108
 * dp row holding a left button, a right button and a single-line title. Styled attributes from
 * R.styleable.TitleBar set colors, sizes, texts and images at construction, and the chainable
 * setters change them later. Each side button is a FrameLayout holding an image, a text and a
 * transparent click view on top. The setters switch whether the image or the text is shown and
 * keep the click view visible, while listeners attach only to the click views.
 */
package com.belvelin.kingkong.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.belvelin.kingkong.R;
import com.belvelin.kingkong.base.BaseActivity;
import com.belvelin.kingkong.utils.DensityUtils;
import com.belvelin.kingkong.utils.FontsUtil;

public final class TitleBar extends LinearLayout {

    private TextView centerTextView;
    private ImageView viewLeftImageview;
    private TextView viewLeftTextView;
    /**
     * Each side's click view is added last to its container, so it draws above the image and text
     * and takes the taps; listeners go on these views, not on the visible children.
     */
    private View viewLeftOnclickView;
    private ImageView viewRightImageview;
    private TextView viewRightTextView;
    private View viewRightOnclickView;

    /**状态栏高度*/
    public static int statuBarHeight = 0;


    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //获取头部当前状态栏高度
        if (statuBarHeight == 0) {
            // Runs before the spacer is sized below, since the spacer takes its height from this
            // field.
            getStatuBarHeight();
        }

        // Every styled value is read from ta inside this constructor, so it is recycled only after
        // the last read, once the row is added.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBar, defStyleAttr, 0);

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(ta.getColor(R.styleable.TitleBar_title_backgroundColor, getResources().getColor(R.color.f2f2f2)));
        setOrientation(LinearLayout.VERTICAL);

        //创建状态栏占用布局
        View viewStatuBar = new View(context);
        viewStatuBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statuBarHeight));
        addView(viewStatuBar);

        RelativeLayout relativeLayout = new RelativeLayout(context);
        // The content row is 108 dp high with 15 dp side padding; the left container gets no
        // RelativeLayout rules and so sits at the row's top-left.
        ViewGroup.LayoutParams relativeLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 108));
        relativeLayout.setLayoutParams(relativeLayoutParams);
        relativeLayout.setPadding(DensityUtils.dip2px(context, 15), 0, DensityUtils.dip2px(context, 15), 0);
        // 动态创建左边图片控件 ///////////////////////////////////////////////////////////////////////////////////////
        FrameLayout layoutLeftContainer = new FrameLayout(context);
        RelativeLayout.LayoutParams leftContainerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutLeftContainer.setLayoutParams(leftContainerParams);
        relativeLayout.addView(layoutLeftContainer);



        viewLeftImageview = new ImageView(context);
        FrameLayout.LayoutParams ivLeftParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ivLeftParams.gravity = Gravity.TOP;
        viewLeftImageview.setPadding(0, DensityUtils.dip2px(context, 21),DensityUtils.dip2px(context, 15),DensityUtils.dip2px(context, 15));
        viewLeftImageview.setLayoutParams(ivLeftParams);
        viewLeftImageview.setAdjustViewBounds(true);
        // Without a title_leftImage attribute the left side falls back to the ic_dfi_left_back
        // drawable.
        viewLeftImageview.setImageResource(ta.getResourceId(R.styleable.TitleBar_title_leftImage, R.drawable.ic_dfi_left_back));
        layoutLeftContainer.addView(viewLeftImageview);

        viewLeftTextView = new TextView(context);
        FrameLayout.LayoutParams tvLeftParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        tvLeftParams.gravity = Gravity.CENTER_VERTICAL;
        viewLeftTextView.setLayoutParams(tvLeftParams);
        viewLeftTextView.setTextColor(ta.getColor(R.styleable.TitleBar_title_leftTextColor, getResources().getColor(android.R.color.black)));
        // getDimensionPixelOffset already returns pixels, so the size is set in COMPLEX_UNIT_PX to
        // avoid scaling it twice; the default is dip2px(24).
        viewLeftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelOffset(R.styleable.TitleBar_title_leftTextSize, DensityUtils.dip2px(context, 24)));
        viewLeftTextView.setVisibility(View.GONE);
        layoutLeftContainer.addView(viewLeftTextView);

        String leftString = ta.getString(R.styleable.TitleBar_title_leftString);
        // A non-empty title_leftString swaps the left image for text; otherwise the text stays
        // GONE and the image shows.
        if (!TextUtils.isEmpty(leftString)) {
            viewLeftTextView.setText(leftString);
            viewLeftTextView.setVisibility(View.VISIBLE);
            viewLeftImageview.setVisibility(View.GONE);
        }

        viewLeftOnclickView = new View(context);
        // The tap area is fixed at dip2px(40) by dip2px(30), whatever size the image or text has.
        FrameLayout.LayoutParams viewLeftParams = new FrameLayout.LayoutParams(DensityUtils.dip2px(context, 40), DensityUtils.dip2px(context, 30));
        viewLeftParams.gravity = Gravity.CENTER_VERTICAL;// 显示在容器的中间位置
        viewLeftOnclickView.setLayoutParams(viewLeftParams);
        layoutLeftContainer.addView(viewLeftOnclickView);


        //是否显示左边按钮
        if (!ta.getBoolean(R.styleable.TitleBar_title_showLeft, true)) {
            setViewLeftVisibility(View.GONE);
        }

        //动态创建右边图片或文字控件
        FrameLayout rightContainerLayout = new FrameLayout(context);
        RelativeLayout.LayoutParams rightContainerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The right container is pinned to the row's right edge and centered vertically, unlike
        // the left one.
        rightContainerParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightContainerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightContainerLayout.setLayoutParams(rightContainerParams);
        relativeLayout.addView(rightContainerLayout);
        viewRightImageview = new ImageView(context);
        // The right image gets a fixed height from title_rightImgHeight (dip2px(18) by default)
        // and a wrap_content width; adjustViewBounds lets the width follow the drawable's aspect
        // ratio.
        FrameLayout.LayoutParams imageViewRightParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ta.getDimensionPixelOffset(R.styleable.TitleBar_title_rightImgHeight, DensityUtils.dip2px(context, 18)));
        imageViewRightParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;// 显示在容器的右侧垂直居中位置
        viewRightImageview.setLayoutParams(imageViewRightParams);
        viewRightImageview.setAdjustViewBounds(true);
        viewRightImageview.setVisibility(View.GONE);

        rightContainerLayout.addView(viewRightImageview);

        // 动态创建文字说明控件，是否显示取决于是否有设置文字
        viewRightTextView = new TextView(context);
        FrameLayout.LayoutParams tvRightParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        tvRightParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        tvRightParams.topMargin = DensityUtils.dip2px(context, 25);
        viewRightTextView.setLayoutParams(tvRightParams);
        viewRightTextView.setTextColor(ta.getColor(R.styleable.TitleBar_title_rightTextColor, getResources().getColor(android.R.color.black)));
        viewRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelOffset(R.styleable.TitleBar_title_rightTextSize, DensityUtils.dip2px(context, 14)));
        viewRightTextView.setVisibility(View.GONE);
        // The typeface is loaded from the asset path held in FontsUtil.TEXTVIEW_NORMAL; the title
        // below uses TEXTVIEW_BOLD the same way.
        viewRightTextView.setTypeface(Typeface.createFromAsset(context.getAssets(), FontsUtil.TEXTVIEW_NORMAL));
        rightContainerLayout.addView(viewRightTextView);

        String rightString = ta.getString(R.styleable.TitleBar_title_rightString);
        // Text wins over image: with title_rightString set, the image stays GONE even if
        // title_rightImage is given. With neither, both stay GONE and only the invisible click
        // view remains.
        if (TextUtils.isEmpty(rightString)) {
            // 0 is the value returned when the attribute is absent, so it means no right image was
            // set.
            int rigthImageID = ta.getResourceId(R.styleable.TitleBar_title_rightImage, 0);
            if (rigthImageID != 0) {
                viewRightImageview.setImageResource(rigthImageID);
                viewRightImageview.setVisibility(View.VISIBLE);
            }
        } else {
            viewRightTextView.setText(rightString);
            viewRightTextView.setVisibility(View.VISIBLE);
        }

        viewRightOnclickView = new View(context);
        FrameLayout.LayoutParams viewRightParams = new FrameLayout.LayoutParams(DensityUtils.dip2px(context, 40), DensityUtils.dip2px(context, 30));
        viewRightParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;// 显示在容器的右侧垂直居中位置
        viewRightOnclickView.setLayoutParams(viewRightParams);
        rightContainerLayout.addView(viewRightOnclickView);

        //标题字体控件//////////////////////////////////////////////////////////////////////
        centerTextView = new TextView(context);
        RelativeLayout.LayoutParams textViewLeftParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The title sits at the row's bottom-left with a dip2px(20) bottom margin, not centered.
        textViewLeftParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        textViewLeftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        textViewLeftParams.bottomMargin = DensityUtils.dip2px(context, 20);
        centerTextView.setLayoutParams(textViewLeftParams);
        String centerString = ta.getString(R.styleable.TitleBar_title_text);
        if (!TextUtils.isEmpty(centerString)) {
            centerTextView.setText(centerString);
        }
        centerTextView.setTypeface(Typeface.createFromAsset(context.getAssets(), FontsUtil.TEXTVIEW_BOLD));
        centerTextView.setTextColor(ta.getColor(R.styleable.TitleBar_title_textColor, getResources().getColor(android.R.color.black)));
        centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelOffset(R.styleable.TitleBar_title_textSize, DensityUtils.dip2px(context, 24)));
        // A long title stays on one line and is cut with an ellipsis at the end.
        centerTextView.setEllipsize(TextUtils.TruncateAt.END);
        centerTextView.setSingleLine();
        relativeLayout.addView(centerTextView);

        addView(relativeLayout);
        ta.recycle();

        // The default left action casts the constructing context to BaseActivity and calls its
        // onclickLeft(), so this view assumes it is built with such an activity as context;
        // setLeftOnClickListener replaces this handler.
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) context).onclickLeft();
            }
        });

    }

    /**
     * 获取状态栏高度
     */
    private void getStatuBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform dimen is not found; in that case a fixed 88 px
        // is used.
        statuBarHeight = (resourceId > 0) ? getResources().getDimensionPixelSize(resourceId) : 88;
    }

    /**
     * 获取左边按钮文字
     */
    public String getLeftText() {
        // Returns the stored text even while the left side shows the image, since the TextView
        // keeps its last text while GONE.
        return viewLeftTextView.getText().toString();
    }

    /**
     * 获取右边按钮文字
     */
    public String getRightText() {
        return viewRightTextView.getText().toString();
    }

    /**
     * 设置标题字体
     *
     * @param string 标题字体
     */
    public TitleBar setCenterText(String string) {
        centerTextView.setText(string);
        return this;
    }


    /**
     * 设置左边按钮为图片按钮
     *
     * @param image 图片id
     */
    public TitleBar setLeftImage(@DrawableRes int image) {
        // Shows the image and the click view and hides the text, so the left side shows one of
        // image or text; it also undoes an earlier setViewLeftVisibility(GONE) for these two
        // views.
        viewLeftImageview.setImageResource(image);
        viewLeftImageview.setVisibility(View.VISIBLE);
        viewLeftOnclickView.setVisibility(View.VISIBLE);
        viewLeftTextView.setVisibility(View.GONE);
        return this;
    }

    /**
     * 设置左边按钮点击事件
     */
    public TitleBar setLeftOnClickListener(OnClickListener onClickListener) {
        // Only taps inside the click view's fixed area fire the listener, whether image or text is
        // shown.
        viewLeftOnclickView.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * 设置左边按钮为文字按钮
     *
     * @param string 文字
     */
    public TitleBar setLeftText(String string) {
        viewLeftTextView.setText(string);
        viewLeftTextView.setVisibility(View.VISIBLE);
        viewLeftOnclickView.setVisibility(View.VISIBLE);
        viewLeftImageview.setVisibility(View.GONE);
        return this;
    }


    /**
     * 设置右边按钮为图片按钮
     *
     * @param image 图片id
     */
    public TitleBar setRightImage(@DrawableRes int image) {
        viewRightImageview.setImageResource(image);
        viewRightImageview.setVisibility(View.VISIBLE);
        viewRightOnclickView.setVisibility(View.VISIBLE);
        viewRightTextView.setVisibility(View.GONE);
        return this;
    }

    /**
     * 设置右边按钮点击事件
     */
    public TitleBar setRightOnClickListener(OnClickListener onClickListener) {
        viewRightOnclickView.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * 设置右边按钮为文字按钮
     *
     * @param string 文字
     */
    public TitleBar setRightText(String string) {
        // Mirrors setLeftText on the right side: the text and click view become visible and the
        // image is hidden.
        viewRightTextView.setText(string);
        viewRightTextView.setVisibility(View.VISIBLE);
        viewRightOnclickView.setVisibility(View.VISIBLE);
        viewRightImageview.setVisibility(View.GONE);
        return this;
    }

    /**
     * 设置左边按钮显示或隐藏
     */
    public TitleBar setViewLeftVisibility(int visibility) {
        // Applies the same visibility to all three left children, so passing VISIBLE shows the
        // image and text at once; setLeftImage or setLeftText restores the one-of-two state.
        viewLeftImageview.setVisibility(visibility);
        viewLeftTextView.setVisibility(visibility);
        viewLeftOnclickView.setVisibility(visibility);
        return this;
    }

    /**
     * 设置右边按钮显示或隐藏
     */
    public TitleBar setViewRightVisibility(int visibility) {
        // Same as the left version: VISIBLE shows both right image and text together.
        viewRightTextView.setVisibility(visibility);
        viewRightImageview.setVisibility(visibility);
        viewRightOnclickView.setVisibility(visibility);
        return this;
    }

}
