/*
 * Requests Android runtime permissions in a builder style: with() binds an activity,
 * addPermissions and setRequestCode collect input, and request checks each permission. If all are
 * already granted, the listener is called at once on the calling thread. Otherwise a headless
 * RequestFragment asks for only the missing permissions and, on the answer, merges them into the
 * same result map before calling the listener.
 */
package com.huawei.clpermission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Requests runtime permissions through a headless fragment that receives the system's answer.
 */
public class CLEasyPermission {
    private static final String FRAGMENT_TAG = "CLEasyPermissionFragment";

    private final Activity activity;

    /**
     * Kept in insertion order and not deduplicated; the result map in request collapses repeats
     * into one entry.
     */
    private final List<String> permissions = new ArrayList<>();

    private int requestCode;

    private CLEasyPermission(Activity activity) {
        this.activity = activity;
    }

    public static CLEasyPermission with(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity is null");
        }
        return new CLEasyPermission(activity);
    }

    public static boolean shouldShowRationalDialog(Activity activity, String permission) {
        return activity != null && activity.shouldShowRequestPermissionRationale(permission);
    }

    public CLEasyPermission addPermissions(String... perms) {
        if (perms != null) {
            permissions.addAll(Arrays.asList(perms));
        }
        return this;
    }

    public CLEasyPermission setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void request(CLPermissionRequestListener listener) {
        // An empty list is a caller error, so it throws instead of reporting an empty grant.
        if (permissions.isEmpty()) {
            throw new IllegalArgumentException("no permission to request");
        }
        // LinkedHashMap keeps results in the order permissions were added. Missing entries start
        // as DENIED, and the fragment overwrites them with the user's answers.
        Map<String, CLGrantResult> results = new LinkedHashMap<>();
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            boolean granted = activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            results.put(permission, granted ? CLGrantResult.GRANT : CLGrantResult.DENIED);
            if (!granted) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGrant(results, requestCode);
            return;
        }
        FragmentManager manager = activity.getFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.listener = listener;
        fragment.results = results;
        fragment.code = requestCode;
        fragment.pending = missing.toArray(new String[0]);
        // commitAllowingStateLoss lets the fragment be added even after the activity has saved its
        // state, where a normal commit would throw.
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * Asks for the missing permissions once attached and removes itself after the answer.
     */
    public static class RequestFragment extends Fragment {
        private CLPermissionRequestListener listener;

        private Map<String, CLGrantResult> results;

        private String[] pending;

        private int code;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Only request sets these fields, so a fragment recreated by the framework has no
            // listener and simply removes itself.
            if (listener == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // The code is masked to its lower 16 bits, but the listener still receives the
            // unmasked field. For example, 70000 goes to the system as 4464 and comes back to the
            // listener as 70000.
            requestPermissions(pending, code & 0xFFFF);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // An empty answer means the request was interrupted, so only onCancel is called and no
            // results are reported.
            if (grantResults.length == 0) {
                listener.onCancel("request cancelled");
                return;
            }
            for (int i = 0; i < perms.length; i++) {
                results.put(perms[i], grantResults[i] == PackageManager.PERMISSION_GRANTED
                        ? CLGrantResult.GRANT : CLGrantResult.DENIED);
            }
            // Reports the stored code, not the requestCode argument, so the listener sees the same
            // value request was given.
            listener.onGrant(results, code);
        }
    }
}
