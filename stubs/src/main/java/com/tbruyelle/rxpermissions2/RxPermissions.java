// Stand-in for RxPermissions 2: asks for runtime permissions through a headless fragment and answers one combined result.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /** Emits one Permission, granted only when every permission asked for is granted. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        String name = TextUtils.join(", ", permissions);
        return Observable.create(emitter -> {
            FragmentActivity host = activity != null ? activity : fragment.requireActivity();
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(host, p) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(p);
                }
            }
            if (missing.isEmpty()) {
                emitter.onNext(new Permission(name, true));
                emitter.onComplete();
                return;
            }
            FragmentManager fm = activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
            RequestFragment rf = (RequestFragment) fm.findFragmentByTag(TAG);
            if (rf == null) {
                rf = new RequestFragment();
                fm.beginTransaction().add(rf, TAG).commitNow();
            }
            rf.request(missing.toArray(new String[0]), name, emitter);
        });
    }

    public static class RequestFragment extends Fragment {
        private final List<Object[]> pending = new ArrayList<>();

        void request(String[] permissions, String name, ObservableEmitter<Permission> emitter) {
            pending.add(new Object[] {name, emitter});
            // Each call gets its own request code, its place in pending plus one, so several
            // requests in flight are answered separately. The library's fragment instead uses one
            // fixed request code and matches each answer to its subject by permission name.
            requestPermissions(permissions, pending.size());
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode < 1 || requestCode > pending.size() || pending.get(requestCode - 1) == null) {
                return;
            }
            Object[] req = pending.set(requestCode - 1, null);
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) {
                granted &= r == PackageManager.PERMISSION_GRANTED;
            }
            ObservableEmitter<Permission> emitter = (ObservableEmitter<Permission>) req[1];
            emitter.onNext(new Permission((String) req[0], granted));
            emitter.onComplete();
        }
    }
}
