/*
 * Holds the data for one popup menu row. Its setters mostly return the item so calls can be
 * chained. BasePopupWindow reads the name, the checked and unchecked names, the secondary text,
 * the text color and the enabled and checked flags when building rows. The other fields are only
 * stored and returned here.
 */
package com.huawei.hwmcommonui.ui.popup.popupwindows;

import com.mapp.hccommonui.R;

public class PopWindowItem {
    private int itemImageRes;
    private String itemName;
    /**
     * Defaults to an empty string rather than null.
     */
    private String popWindowItemType = "";
    /**
     * Secondary text shown under the name. When it is null or empty, BasePopupWindow leaves it
     * hidden.
     */
    private String itemContextName;
    int id;
    /**
     * Only when both the checked and unchecked names are non-empty does the row show one of them,
     * picked by isChecked, instead of itemName.
     */
    private String itemCheckedName;
    private String itemUnCheckedName;
    /**
     * 0 means unset.
     */
    private int textColor = 0;
    private int itemLayoutRes;
    public Object tag;

    private int checkItemImageRes = 0;
    /**
     * Rows are enabled by default, and BasePopupWindow passes this flag to setEnabled on the row
     * view.
     */
    private boolean isEnable = true;
    private boolean isChecked = false;
    private boolean isGoRouteOtherPage = false;

    private boolean hasMessageRemind = false;
    private boolean isShowRedDot = false;

    public PopWindowItem(String itemName) {
        this.itemName = itemName;
    }

    public String getItemName() {
        return itemName;
    }

    public PopWindowItem setItemName(String itemName) {
        this.itemName = itemName;
        return this;
    }

    public PopWindowItem setItemImageRes(int res) {
        this.itemImageRes = res;
        return this;
    }

    public int getId() {
        return id;
    }

    /**
     * Unlike most setters, setId, setTag and setShowRedDot return void and cannot be chained.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getItemImageRes() {
        return itemImageRes;
    }

    public int getItemLayoutRes() {
        return itemLayoutRes;
    }

    public PopWindowItem setItemLayoutRes(int itemLayoutRes) {
        this.itemLayoutRes = itemLayoutRes;
        return this;
    }

    public String getPopWindowItemType() {
        return popWindowItemType;
    }

    public PopWindowItem setPopWindowItemType(String popWindowItemType) {
        this.popWindowItemType = popWindowItemType;
        return this;
    }

    public String getItemContextName() {
        return itemContextName;
    }

    public PopWindowItem setItemContextName(String description) {
        this.itemContextName = description;
        return this;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public PopWindowItem setEnable(boolean enable) {
        isEnable = enable;
        return this;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public PopWindowItem setChecked(boolean checked) {
        isChecked = checked;
        return this;
    }

    public String getItemCheckedName() {
        return itemCheckedName;
    }

    public PopWindowItem setItemCheckedName(String itemCheckedName) {
        this.itemCheckedName = itemCheckedName;
        return this;
    }

    public String getItemUnCheckedName() {
        return itemUnCheckedName;
    }

    public PopWindowItem setItemUnCheckedName(String itemUnCheckedName) {
        this.itemUnCheckedName = itemUnCheckedName;
        return this;
    }

    public int getTextColor() {
        // A new item returns the default color resource, and after setTextColor with a resource id
        // that id is returned. The value is passed to getColorStateList, so it must be a color
        // resource id and not a color value.
        return textColor == 0 ? R.color.hwmconf_popupwindow_item_text_bg : textColor;
    }

    public PopWindowItem setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public boolean isGoRouteOtherPage() {
        return isGoRouteOtherPage;
    }

    public PopWindowItem setGoRouteOtherPage(boolean goRouteOtherPage) {
        isGoRouteOtherPage = goRouteOtherPage;
        return this;
    }

    public PopWindowItem setCheckItemImageRes(int resId) {
        this.checkItemImageRes = resId;
        return this;
    }

    public int getCheckItemImageRes() {
        return checkItemImageRes;
    }

    public PopWindowItem setHasMessageRemind(boolean hasMessageRemind) {
        this.hasMessageRemind = hasMessageRemind;
        return this;
    }

    public boolean isHasMessageRemind() {
        return this.hasMessageRemind;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public boolean isShowRedDot() {
        return isShowRedDot;
    }

    public void setShowRedDot(boolean showRedDot) {
        isShowRedDot = showRedDot;
    }
}
