package app.pelnoto.vision;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.pelnoto.vision.application.MyApp;
import app.pelnoto.vision.ui.activity.BindAccountByQrAct;
import app.pelnoto.vision.ui.activity.LoginAct;
import app.pelnoto.vision.ui.activity.MainAct;
import app.pelnoto.vision.ui.activity.SplashAct;

import com.huawei.cloudlink.openapi.GalbeVik;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.huawei.hwmbiz.login.api.AppIdAuthParam;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmfoundation.callback.HwmCallback;

import loginlogic.LoginCompletedResult;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.VisionBackend;

/** Drives the app as Android would under Robolectric: the backend stand-in on loopback, activities and their hand-overs. */
public final class AppHarness {
    private static VisionBackend backend;

    private AppHarness() {
    }

    /** A condition that may throw, as the backend's calls do. */
    public interface Condition {
        boolean holds() throws Exception;
    }

    /**
     * Starts the backend stand-in once per JVM on the loopback port of the base URL that the build sets
     * (surefire's vision.api.base), so the app never calls its original address, even before this runs.
     */
    public static synchronized VisionBackend backend() throws java.io.IOException {
        if (backend == null) {
            String base = System.getProperty("vision.api.base");
            backend = VisionBackend.start(base == null ? 0 : java.net.URI.create(base).getPort());
            System.setProperty("vision.api.base", backend.baseUrl());
        }
        return backend;
    }

    /** The backend stand-in afresh from its seed on the same port, for a test class whose jobs need the seed's courses not started. */
    public static synchronized VisionBackend freshBackend() throws java.io.IOException {
        if (backend != null) backend.stop();
        backend = null;
        return backend();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity the app last asked Android to start, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Class<T> expected) {
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected a start of " + expected.getName() + ", got " + next);
        }
        return launch(expected, next);
    }

    /** The app's start as a person sees it: SplashAct, its skip button, then MainAct. */
    public static MainAct startMain() throws java.io.IOException {
        backend();
        SplashAct splash = launch(SplashAct.class, new Intent());
        splash.findViewById(R.id.mIvSkip).performClick();
        return follow(MainAct.class);
    }

    /** Logs in on LoginAct with the SMS code the backend stand-in issued, as a tester reading its log would. */
    public static LoginAct loginBySms(String mobile) throws java.io.IOException {
        backend();
        LoginAct login = launch(LoginAct.class, new Intent());
        ((TextView) login.findViewById(R.id.mEtMobile)).setText(mobile);
        login.findViewById(R.id.mTvGetCaptcha).performClick();
        await(() -> backend().lastSmsCode(mobile) != null && !MyApp.Companion.getMMsgId().isEmpty(), 10000);
        ((TextView) login.findViewById(R.id.mEtCaptcha)).setText(backend().lastSmsCode(mobile));
        login.findViewById(R.id.mTvLogin).performClick();
        await(() -> !MyApp.Companion.getMToken().isEmpty(), 10000);
        return login;
    }

    /** Scans a QR code on LoginAct (扫码登录): the scanner stand-in answers with the content, as the camera would read it. */
    public static BindAccountByQrAct scanAtLogin(LoginAct login, String content) {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        login.findViewById(R.id.mTvScanCodeLogin).performClick();
        idle();
        Intent scan = shadowOf(app()).getNextStartedActivity();
        Activity capture = launch(CaptureActivity.class, scan.putExtra("result_type", 1).putExtra("result_string", content));
        shadowOf(login).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        await(() -> shadowOf(app()).peekNextStartedActivity() != null, 10000);
        return follow(BindAccountByQrAct.class);
    }

    /** Runs the main looper until the condition holds; background work (network, timers) gets real time. */
    public static void await(Condition condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.holds()) return;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in " + timeoutMs + " ms");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The meeting account signs out, as the app's logout does before another user logs in. */
    public static void meetingLogout() {
        GalbeVik.getOpenApi(app()).logout(new HwmCallback<LoginCompletedResult>() {
            @Override
            public void onSuccess(LoginCompletedResult result) {
            }

            @Override
            public void onFailed(int code, String desc) {
            }
        });
        await(() -> !LoginStatusCache.hasAccountInfo() && !LoginStatusCache.isLogin(), 10000);
    }

    /** Leaves the meeting as the meeting screen's leave does (ConfHelperImpl.leaveConf), and waits until it has. */
    public static void leaveMeeting() {
        boolean[] left = new boolean[1];
        HWMConf.getInstance().getConfSdkApi().getConfApi().leaveConf(7, new HwmCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                HWMConf.getClmNotifyHandler().onLeaveConf(result);
                left[0] = true;
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
        await(() -> left[0], 10000);
    }

    /** The meeting service's account is the app user's own, as MainAct's login makes it. */
    public static boolean meetingUserIsAppUser() {
        return LoginStatusCache.isLogin()
                && MyApp.Companion.getMUserId().equals(((AppIdAuthParam) LoginStatusCache.getsLoginAccountInfo()).getThirdUserId());
    }

    /** The item view of a list row (headers counted), laid out as a screen would. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the visible text views on the screen, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
