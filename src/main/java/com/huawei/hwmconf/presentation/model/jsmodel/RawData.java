/*
 * Mutable bean for one entry, with string, int and boolean attributes plus an optional nested
 * Item, and a getter and setter for every field. ResultData keeps a list of these beside a
 * FormatedData list. hidePhone and isFromDepartmentTree each have two accessor spellings that read
 * or write the same field, so callers can use either. Unset strings and the nested Item read as
 * null, ints as 0 and flags as false.
 */
package com.huawei.hwmconf.presentation.model.jsmodel;

import com.huawei.hwmfoundation.base.BaseModel;

public class RawData extends BaseModel {

    /**
     * Plain int status holder that reads 0 when setStatusCode was never called, so a stored 0
     * looks the same as an unset value.
     */
    private int statusCode;
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    private String account;
    private String name;
    private String englishName;
    private String email;
    private String signature;
    private String title;
    private String description;
    private String vmrId;
    /**
     * Has one setter but two readers: getHidePhone and isHidePhone both return this same field.
     */
    private boolean hidePhone;
    private String type;
    /**
     * Accessors keep the underscored spelling exactly (getShow_account, setDept_name_cn and so
     * on), so renaming one of these fields means renaming both of its accessors.
     */
    private String show_account;
    private String dept_name;
    private String dept_name_cn;
    private String dept_name_en;
    /**
     * Kept as a String, and nothing in this class parses or validates it.
     */
    private String time_stamp;
    /**
     * String result code kept apart from the int statusCode, and the class never compares or syncs
     * the two.
     */
    private String result_code;
    private String q_pin_yin;
    private String bind_no;
    /**
     * A plain String here, unlike Item, where the mobile entry is a Mobile object inside
     * NumberInfo.
     */
    private String mobile;
    private String short_phone;
    private String office_phone2;
    private String itemType;
    private String phone;
    /**
     * int flag like the ones in Item and Mobile, stored as given with no range check.
     */
    private int isSelected;
    private String parentDeptCode;
    /**
     * int key that stays 0 until setItemKey is called.
     */
    private int itemKey;

    /**
     * Optional nested Item that stays null unless setItem was called, so callers of getItem must
     * handle null.
     */
    private Item item;

    private String callSelectInfo;
    private String number;
    /**
     * Backs four accessors: setIsFromDepartmentTree and setFromDepartmentTree write it, and
     * getIsFromDepartmentTree and isFromDepartmentTree read it.
     */
    private boolean isFromDepartmentTree;

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSignature() {
        return signature;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setVmrId(String vmrId) {
        this.vmrId = vmrId;
    }

    public String getVmrId() {
        return vmrId;
    }

    public void setHidePhone(boolean hidePhone) {
        this.hidePhone = hidePhone;
    }

    /**
     * Returns the same value as isHidePhone.
     */
    public boolean getHidePhone() {
        return hidePhone;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setShow_account(String show_account) {
        this.show_account = show_account;
    }

    public String getShow_account() {
        return show_account;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name_cn(String dept_name_cn) {
        this.dept_name_cn = dept_name_cn;
    }

    public String getDept_name_cn() {
        return dept_name_cn;
    }

    public void setDept_name_en(String dept_name_en) {
        this.dept_name_en = dept_name_en;
    }

    public String getDept_name_en() {
        return dept_name_en;
    }

    public void setTime_stamp(String time_stamp) {
        this.time_stamp = time_stamp;
    }

    public String getTime_stamp() {
        return time_stamp;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public String getResult_code() {
        return result_code;
    }

    public void setQ_pin_yin(String q_pin_yin) {
        this.q_pin_yin = q_pin_yin;
    }

    public String getQ_pin_yin() {
        return q_pin_yin;
    }

    public void setBind_no(String bind_no) {
        this.bind_no = bind_no;
    }

    public String getBind_no() {
        return bind_no;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setShort_phone(String short_phone) {
        this.short_phone = short_phone;
    }

    public String getShort_phone() {
        return short_phone;
    }

    public void setOffice_phone2(String office_phone2) {
        this.office_phone2 = office_phone2;
    }

    public String getOffice_phone2() {
        return office_phone2;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setParentDeptCode(String parentDeptCode) {
        this.parentDeptCode = parentDeptCode;
    }

    public String getParentDeptCode() {
        return parentDeptCode;
    }

    public void setCallSelectInfo(String callSelectInfo) {
        this.callSelectInfo = callSelectInfo;
    }

    public String getCallSelectInfo() {
        return callSelectInfo;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setIsFromDepartmentTree(boolean isFromDepartmentTree) {
        this.isFromDepartmentTree = isFromDepartmentTree;
    }

    public boolean getIsFromDepartmentTree() {
        return isFromDepartmentTree;
    }

    /**
     * Second reader of hidePhone, with the same result as getHidePhone.
     */
    public boolean isHidePhone() {
        return hidePhone;
    }

    public boolean isFromDepartmentTree() {
        return isFromDepartmentTree;
    }

    /**
     * Same effect as setIsFromDepartmentTree, and because the parameter name differs from the
     * field, no this-qualifier is needed.
     */
    public void setFromDepartmentTree(boolean fromDepartmentTree) {
        isFromDepartmentTree = fromDepartmentTree;
    }

    public int getItemKey() {
        return itemKey;
    }

    public void setItemKey(int itemKey) {
        this.itemKey = itemKey;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }
}
