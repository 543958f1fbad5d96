// Stand-in for RxKit's RxToast: a short toast on the main thread, using the context given to RxTool.init.
package com.tamsiree.rxkit.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tamsiree.rxkit.RxTool;

public final class RxToast {
    private RxToast() {
    }

    public static void showToast(String message) {
        Runnable show = () -> Toast.makeText(RxTool.getContext(), message, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    public static void showToast(int resId) {
        showToast(RxTool.getContext().getString(resId));
    }
}
