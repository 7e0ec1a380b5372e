/*
 * Builds a transparent header bar in code, stacked vertically. On top is a blank view as tall as
 * the system status bar. Below it is a 40dp horizontal row with a left icon, a title that takes
 * the leftover width, a scan button that starts hidden and a right icon. It reads the HomeTitleBar
 * styleable attributes, so the same XML attributes and defaults apply as for that bar. Once built,
 * only the right and scan click listeners, the scan visibility and the title can be changed.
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

/**
 * 头部titlebar
 */
public class TableTitleBar extends LinearLayout {
    private ImageView imageViewLeft;
    private TextView textViewToRightOfImageViewLeft;
    private ImageView imageViewRight,imageViewScan;
    /**
     * A static field of this class alone, filled in by the first instance and shared by every
     * later one. Zero marks it as not yet looked up.
     */
    private static int statusBarHeight = 0;//状态栏高度，由于这个titlebar的设计需要占用状态栏位置，所以必须要获取

    public TableTitleBar(Context context) {
        // The one- and two-argument constructors both reach the three-argument one with null
        // attributes and style 0, so every creation path builds the same views.
        this(context,null);
    }

    public TableTitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TableTitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取状态栏高度
        if ( statusBarHeight == 0 )
            getStatusBarHeight();

        // Uses the HomeTitleBar styleable, not one of its own. The array is read by the icon and
        // title lookups below and released only at the end.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.HomeTitleBar,defStyleAttr,0);
        ViewGroup.LayoutParams abParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        // Full width and content height are set on the bar itself.
        setLayoutParams(abParams);
        setBackgroundColor(Color.TRANSPARENT);//没有背景
        setOrientation(LinearLayout.VERTICAL);
        //虚拟view实现状态栏
        View topView = new View(context);
        // Uses the height resolved once above, so the row below sits under the status bar area.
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
        LinearLayout.LayoutParams textParams = new LayoutParams(0,LayoutParams.WRAP_CONTENT);
        // Weight 1 on a zero width lets the title fill the space between the icons and keeps the
        // scan and right buttons at the end.
        textParams.weight = 1;
        textViewToRightOfImageViewLeft.setLayoutParams(textParams);
        // A pixel size converted from 16dp, so it scales with density but ignores the user's font
        // scale.
        textViewToRightOfImageViewLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX,DensityUtils.dip2px(context, 16));
        textViewToRightOfImageViewLeft.setTextColor(context.getResources().getColor(R.color.black));

        // An absent or empty title attribute leaves the text empty instead of null.
        textViewToRightOfImageViewLeft.setText(TextUtils.isEmpty(typedArray.getString(R.styleable.HomeTitleBar_home_text))?"":typedArray.getString(R.styleable.HomeTitleBar_home_text));
        linearLayout.addView(textViewToRightOfImageViewLeft);

        //扫描按钮
        imageViewScan = new ImageView(context);
        LinearLayout.LayoutParams imageScanParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // Mixes dp horizontal padding with 10 raw pixels of vertical padding. This enlarges the
        // tappable area around the icon.
        imageViewScan.setPadding(DensityUtils.dip2px(context, 20),10,DensityUtils.dip2px(context, 16),10);//左右再加大外延
        imageViewScan.setLayoutParams(imageScanParams);
        imageViewScan.setAdjustViewBounds(true);
        imageViewScan.setImageResource(R.drawable.home_icon_scan);
        // Starts as GONE, so it takes no room in the row until setScanVisible changes it.
        imageViewScan.setVisibility(GONE);
        linearLayout.addView(imageViewScan);

        //右边设置按钮
        imageViewRight = new ImageView(context);
        LinearLayout.LayoutParams imageRightParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        imageViewRight.setPadding(10,10,10,10);
        imageViewRight.setLayoutParams(imageRightParams);
        imageViewRight.setAdjustViewBounds(true);
        // Uses the settings icon when no right icon attribute is given.
        imageViewRight.setImageResource(typedArray.getResourceId(R.styleable.HomeTitleBar_home_rightIcon,R.drawable.home_icon_setting));
        linearLayout.addView(imageViewRight);

        addView(linearLayout);

        // Releases the attributes after the last read. Nothing may touch typedArray after this.
        typedArray.recycle();
    }



    private void getStatusBarHeight() {
        // A resource id of 0 means the platform has no status_bar_height dimension, and then 88
        // pixels is used.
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
     * Expects a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public void setScanVisible(int x) {
        imageViewScan.setVisibility(x);
    }

    /**
     * Null or empty text is skipped, so the title keeps its previous value.
     */
    public void setTextToRightOfImageViewLeft(String s) {
        if (!TextUtils.isEmpty(s))
            textViewToRightOfImageViewLeft.setText(s);
    }
}
