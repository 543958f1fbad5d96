// Stand-in for RxKit's RxRegTool: the simple mainland mobile number check (11 digits starting with 1).
package com.tamsiree.rxkit;

public final class RxRegTool {
    private RxRegTool() {
    }

    public static boolean isMobileSimple(CharSequence input) {
        return input != null && input.toString().matches("^1\\d{10}$");
    }
}
