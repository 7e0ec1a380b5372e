/*
 * Builds a transparent title bar in code as a vertical LinearLayout. It holds an empty spacer as
 * tall as the system status bar, then a 40dp row. The row holds a left icon, a title that fills
 * the remaining width, a scan button hidden by default and a right icon. Icons and title come from
 * the HomeTitleBar styleable attributes, with drawable defaults. After construction, callers can
 * change only the right and scan click listeners, the scan visibility and the title.
 */
package com.belvelin.kingkong.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belvelin.kingkong.R;
import com.belvelin.kingkong.utils.DensityUtils;

public class HomeTitleBar extends LinearLayout {

    private ImageView imageViewLeft;
    private TextView textViewToRightOfImageViewLeft;
    private ImageView imageViewRight,imageViewScan;
    /**
     * Static, so the first instance looks it up and every later instance reuses it. A value of 0
     * means it is not resolved yet.
     */
    private static int statusBarHeight = 0;//状态栏高度，由于这个titlebar的设计需要占用状态栏位置，所以必须要获取

    public HomeTitleBar(Context context) {
        // Both shorter constructors chain to the three-argument one, passing null attributes and a
        // 0 default style, so creation from XML and from code follows one build path.
        this(context,null);
    }

    public HomeTitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HomeTitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取状态栏高度
        if ( statusBarHeight == 0 )
            getStatusBarHeight();

        // Obtained before any child is built. It must stay open until recycle at the end, because
        // the icon and text lookups below read from it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.HomeTitleBar,defStyleAttr,0);
        ViewGroup.LayoutParams abParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        // The bar sets its own params to full width and content height.
        setLayoutParams(abParams);
        setBackgroundColor(Color.TRANSPARENT);//没有背景
        setOrientation(LinearLayout.VERTICAL);
        //虚拟view实现状态栏
        View topView = new View(context);
        // The height is the static statusBarHeight resolved above, so the row added next starts
        // below the status bar area.
        topView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, statusBarHeight));
        addView(topView);
        //添加其他布局
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 40)));
        linearLayout.setPadding(DensityUtils.dip2px(context,10),0,DensityUtils.dip2px(context,10),0);
        //添加左键
        imageViewLeft = new ImageView(context);
        LinearLayout.LayoutParams imageLeftParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        imageLeftParams.rightMargin = DensityUtils.dip2px(context, 4);
        imageViewLeft.setLayoutParams(imageLeftParams);
        imageViewLeft.setAdjustViewBounds(true);
        imageViewLeft.setImageResource(typedArray.getResourceId(R.styleable.HomeTitleBar_home_leftIcon, R.drawable.ic_dfi_left_back));
        linearLayout.addView(imageViewLeft);
        //左键附近的text
        textViewToRightOfImageViewLeft = new TextView(context);
        // Zero width with weight 1 makes the title take all the space the icons leave, which
        // pushes the scan and right buttons to the far end.
        LinearLayout.LayoutParams textParams = new LayoutParams(0,LayoutParams.WRAP_CONTENT);
        textParams.weight = 1;
        textViewToRightOfImageViewLeft.setLayoutParams(textParams);
        // The size is given in pixels from a dp conversion, so it follows screen density but not
        // the user's font scale.
        textViewToRightOfImageViewLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX,DensityUtils.dip2px(context, 16));
        textViewToRightOfImageViewLeft.setTextColor(context.getResources().getColor(R.color.black));

        // A missing or empty attribute gives an empty title rather than null.
        textViewToRightOfImageViewLeft.setText(TextUtils.isEmpty(typedArray.getString(R.styleable.HomeTitleBar_home_text))?"":typedArray.getString(R.styleable.HomeTitleBar_home_text));
        linearLayout.addView(textViewToRightOfImageViewLeft);


        //扫描按钮
        imageViewScan = new ImageView(context);
        LinearLayout.LayoutParams imageScanParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // The horizontal padding is in dp, but the vertical padding is 10 raw pixels. The padding
        // widens the touch area without enlarging the icon.
        imageViewScan.setPadding(DensityUtils.dip2px(context, 20),10,DensityUtils.dip2px(context, 16),10);//左右再加大外延
        imageViewScan.setLayoutParams(imageScanParams);
        imageViewScan.setAdjustViewBounds(true);
        imageViewScan.setImageResource(R.drawable.home_icon_scan);
        // Hidden and taking no space until setScanVisible shows it.
        imageViewScan.setVisibility(GONE);
        linearLayout.addView(imageViewScan);


        //右边设置按钮
        imageViewRight = new ImageView(context);
        LinearLayout.LayoutParams imageRightParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        imageViewRight.setPadding(10,10,10,10);
        imageViewRight.setLayoutParams(imageRightParams);
        imageViewRight.setAdjustViewBounds(true);
        // Falls back to the settings icon when the attribute is absent.
        imageViewRight.setImageResource(typedArray.getResourceId(R.styleable.HomeTitleBar_home_rightIcon,R.drawable.home_icon_setting));
        linearLayout.addView(imageViewRight);


        addView(linearLayout);

        // Released once all attribute reads are done. The TypedArray must not be used after this.
        typedArray.recycle();
    }



    private void getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension by name. An id of 0 means it was not
        // found, and the height then falls back to 88 pixels.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        else statusBarHeight = 88;
    }

    public void setImageRightOnClickListener(@Nullable View.OnClickListener l) {
        imageViewRight.setOnClickListener(l);
    }

    public void setScanOnClickListener(@Nullable View.OnClickListener l) {
        imageViewScan.setOnClickListener(l);
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public void setScanVisible(int x) {
        imageViewScan.setVisibility(x);
    }

    /**
     * Ignores null or empty input, so this method cannot clear the title.
     */
    public void setTextToRightOfImageViewLeft(String s) {
        if (!TextUtils.isEmpty(s))
            textViewToRightOfImageViewLeft.setText(s);
    }
}
