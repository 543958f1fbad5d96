package com.huawei.hwmbiz.contact;

public class CorporateContactSearchConstant {
    /**
     * Which fields a contact search matches, as the server's searchScope code.
     */
    public enum CorporateContactSearchScope {
        /**
         * These codes go to the server as searchScope; changing a number changes what the server
         * matches.
         */
        ALL(0),
        NAME(1),
        NUMBER(2);

        private final int code;

        CorporateContactSearchScope(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
