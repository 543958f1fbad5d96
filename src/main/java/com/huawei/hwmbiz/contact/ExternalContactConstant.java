/*
 * Request and result codes for adding an external contact, plus default search paging offset and
 * page size.
 */
package com.huawei.hwmbiz.contact;

public class ExternalContactConstant {

    public static final int ADD_CONTACT_REQUESTCODE = 30000;
    public static final int ADD_CONTACT_SUCCESS_RESULTCODE = 30001;

    public static final int DEFAULT_SEARCH_OFFSET = 0;
    public static final int DEFAULT_SEARCH_PAGE_SIZE = 20;
}
