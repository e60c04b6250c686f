/*
 * Builds one row of the mine screen, with an optional left icon, a coloured title and a right
 * arrow image, all set from XML attributes. The two constructors that take an AttributeSet inflate
 * the row and apply the attributes. The single-argument constructor does neither, so a row created
 * that way in code has no children.
 */
package com.bridario.lib_common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridario.lib_common.R;

/**
 * 我的界面 公用布局
 */

public class CommonMineRelativeLayout extends RelativeLayout {
    /**
     * The defaults here and on the next line apply when the XML omits the attribute.
     */
    private boolean showArrowView = true;
    private int tvColor = Color.parseColor("#333333");


    public CommonMineRelativeLayout(Context context) {
        super(context);
    }

    public CommonMineRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CommonMineRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_common_relative, this, true);
        ImageView ivLeft = view.findViewById(R.id.iv_left);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ImageView ivArrow = view.findViewById(R.id.iv_arrow);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonMineRelativeLayout);
        showArrowView = typedArray.getBoolean(R.styleable.CommonMineRelativeLayout_rl_arrow_visible, showArrowView);
        tvColor = typedArray.getColor(R.styleable.CommonMineRelativeLayout_rl_title_color, tvColor);
        // Null when the attribute is absent, which leaves the title empty.
        String title = typedArray.getString(R.styleable.CommonMineRelativeLayout_rl_title);
        // A value of -1 marks a missing attribute. The checks below skip it, so the layout's own
        // images stay.
        int leftIconResId = typedArray.getResourceId(R.styleable.CommonMineRelativeLayout_rl_left_icon, -1);
        int rightIconResId = typedArray.getResourceId(R.styleable.CommonMineRelativeLayout_rl_right_icon, -1);

        // INVISIBLE rather than GONE keeps the arrow's space, so the other parts of the row stay
        // in place.
        ivArrow.setVisibility(showArrowView ? View.VISIBLE : View.INVISIBLE);

        tvTitle.setTextColor(tvColor);
        tvTitle.setText(title);

        if (leftIconResId > 0) {
            ivLeft.setImageResource(leftIconResId);
        }

        if (rightIconResId > 0) {
            ivArrow.setImageResource(rightIconResId);
        }
        // Recycle only after every read; the TypedArray must not be used afterward.
        typedArray.recycle();

    }
}
