/*
 * A toolbar button made of an icon, a title and a red-dot badge. It reads an icon, text, text
 * size, text color and icon-to-text gap from the hwmconf_ToolbarButton styleable attributes. It
 * also acts as an IConfMenu item: it reports its view id, and the last image and text resource ids
 * passed to the setters. The resource-id setters record what they are given, so the menu getters
 * return what was set; a CharSequence title is not recorded.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmmobileconfui.R;

public class ConfToolbarButton extends LinearLayout implements IConfMenu {
    private ImageView mImgIcon;
    private TextView mTxtTitle;
    private ImageView mRedPoint;
    private int mImgRes;
    private int mTextRes;

    public ConfToolbarButton(Context context) {
        // Passes null attrs, so init finds the child views and then returns without reading any
        // attributes.
        this(context, null);
    }

    public ConfToolbarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ConfToolbarButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        inflate(getContext(), R.layout.hwmconf_toolbar_button, this);
        mImgIcon = findViewById(R.id.icon);
        mTxtTitle = findViewById(R.id.title);
        mRedPoint = findViewById(R.id.red_point);

        // The child views are looked up before this return, so the setters work even for a button
        // created in code.
        if (context == null || attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.hwmconf_ToolbarButton);

        int iconResId = typedArray.getResourceId(R.styleable.hwmconf_ToolbarButton_hwmconf_icon, 0);
        float attrTextSize = typedArray.getDimension(R.styleable.hwmconf_ToolbarButton_hwmconf_textSize, 0);
        // An attribute that is absent reads back as 0, so the epsilon test overrides the title
        // size only when a nonzero size was given. getDimension returns pixels, which is why the
        // size is applied in PX units.
        if (Math.abs(attrTextSize - 0) > 1e-06) {
            mTxtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, attrTextSize);
        }
        float verticalDivideIconText = typedArray.getDimension(
                R.styleable.hwmconf_ToolbarButton_hwmconf_vertical_divide_icon_text, 0);
        if (Math.abs(verticalDivideIconText - 0) > 1e-06) {
            // The cast requires the icon's parent in hwmconf_toolbar_button to be a
            // RelativeLayout.
            RelativeLayout.LayoutParams iconLayoutParams = (RelativeLayout.LayoutParams) mImgIcon.getLayoutParams();
            iconLayoutParams.bottomMargin = (int) verticalDivideIconText;
            mImgIcon.setLayoutParams(iconLayoutParams);
        }
        // Goes through setImageResource so mImgRes records the icon; it is 0 when the attribute is
        // absent.
        setImageResource(iconResId);
        // An absent or empty text attribute hides the title.
        setText(typedArray.getString(R.styleable.hwmconf_ToolbarButton_hwmconf_text));
        if (typedArray.hasValue(R.styleable.hwmconf_ToolbarButton_hwmconf_textColor)) {
            ColorStateList colorStateList =
                    typedArray.getColorStateList(R.styleable.hwmconf_ToolbarButton_hwmconf_textColor);
            // When the attribute does not resolve to a color state list, it falls back to reading
            // a plain color.
            if (colorStateList != null) {
                mTxtTitle.setTextColor(colorStateList);
            } else {
                int color = typedArray.getColor(R.styleable.hwmconf_ToolbarButton_hwmconf_textColor, 0);
                mTxtTitle.setTextColor(color);
            }
        }

        typedArray.recycle();
    }

    public void setText(CharSequence text) {
        if (mTxtTitle == null) {
            return;
        }

        // Empty text hides the title, but the non-empty branch only sets text, so a title hidden
        // earlier stays GONE.
        if (text == null || text.length() == 0) {
            mTxtTitle.setVisibility(GONE);
        } else {
            mTxtTitle.setText(text);
        }
    }

    /**
     * Records the id before the null check, so getTextRes reports it even when there is no title
     * view. An id of 0 or less hides the title.
     */
    public void setText(int resId) {
        mTextRes = resId;
        if (mTxtTitle == null) {
            return;
        }
        if (resId <= 0) {
            mTxtTitle.setVisibility(GONE);
        } else {
            mTxtTitle.setText(resId);
        }
    }

    public void setTextColor(ColorStateList color) {
        if (mTxtTitle != null) {
            mTxtTitle.setTextColor(color);
        }
    }

    /**
     * The argument is a color resource id, not a color value; it is resolved through the view's
     * resources.
     */
    public void setTextColor(int color) {
        if (mTxtTitle != null) {
            mTxtTitle.setTextColor(getResources().getColor(color));
        }
    }

    public void setImageResource(int resId) {
        mImgRes = resId;
        if (mImgIcon != null) {
            mImgIcon.setImageResource(resId);
        }
    }

    public void setImageDrawable(Drawable drawable) {
        if (mImgIcon != null) {
            mImgIcon.setImageDrawable(drawable);
        }
    }

    public void setImageContentDescription(String description) {
        if (mImgIcon != null) {
            mImgIcon.setContentDescription(description);
        }
    }

    /**
     * Pads only the icon. The button's own padding is left as it is, because super is not called.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (mImgIcon != null) {
            mImgIcon.setPadding(left, top, right, bottom);
        }
    }

    /**
     * Unlike the other setters, this one does not check for a null view.
     */
    public void showRedPoint(boolean visible) {
        mRedPoint.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public int getId() {
        return super.getId();
    }

    @Override
    public int getImage() {
        return mImgRes;
    }

    @Override
    public int getTextRes() {
        return mTextRes;
    }

    /**
     * The checked and unchecked labels are both the single text resource, so this button shows the
     * same label in either state.
     */
    @Override
    public int getUnCheckedText() {
        return mTextRes;
    }

    @Override
    public int getCheckedText() {
        return mTextRes;
    }
}
