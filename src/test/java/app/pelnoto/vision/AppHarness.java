package app.pelnoto.vision;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import app.pelnoto.vision.application.MyApp;
import app.pelnoto.vision.ui.activity.BindAccountByQrAct;
import app.pelnoto.vision.ui.activity.LoginAct;
import app.pelnoto.vision.ui.activity.MainAct;
import app.pelnoto.vision.ui.activity.SplashAct;

import com.huawei.cloudlink.adapter.ActivityLifecycleTracker;
import com.huawei.cloudlink.openapi.GalbeVik;
import com.huawei.hwmbiz.login.api.AppIdAuthParam;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import loginlogic.LoginCompletedResult;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.VisionBackend;

/** Drives the app as Android would under Robolectric: the backend stand-in on loopback, activities and their hand-overs. */
public final class AppHarness {
    private static VisionBackend backend;
    private static Application tracked;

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
        if (tracked == null) {
            // On a device the provider that lifecycle-process adds to the merged manifest starts the process's lifecycle
            // (the SDK's foreground state) once a process; Robolectric reads the app's own manifest only.
            Robolectric.buildContentProvider(ProcessLifecycleOwnerInitializer.class).create();
        }
        if (tracked != app()) {
            // The meeting SDK starts once a process and tracks the screens of that process's Application, which
            // starts its meeting screens; Robolectric gives each test a new Application in the same JVM.
            tracked = app();
            tracked.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
            Utils.init(tracked); // the Application that starts a screen with no screen in front (an incoming meeting)
        }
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
        scan(login, content);
        await(() -> shadowOf(app()).peekNextStartedActivity() != null, 10000);
        return follow(BindAccountByQrAct.class);
    }

    /** Taps the login screen's scan button, and the scanner reads the given content. */
    public static void scan(LoginAct login, String content) {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        login.findViewById(R.id.mTvScanCodeLogin).performClick();
        idle();
        Intent scan = shadowOf(app()).getNextStartedActivity();
        Activity capture = launch(CaptureActivity.class, scan.putExtra("result_type", 1).putExtra("result_string", content));
        shadowOf(login).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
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

    /**
     * Ends a test once the app's work still under way (responses and the screen updates they post) has reached the
     * main looper and run, half a second passing with nothing new. Else it lands in the next test's set-up, where
     * Robolectric runs the main looper before that test has an ActivityThread.
     */
    public static void settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 10000;
        while (System.currentTimeMillis() - quietSince < 500 && System.currentTimeMillis() < end) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                idle();
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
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

    /** A person's tap on a meeting screen, a second after the last one: their toolbars drop taps closer than 600 ms. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /**
     * A person's tap on the row holding that text on a meeting screen, a second after the last tap; the participant
     * list drops taps within a second of the wall clock.
     */
    public static void tap(View root, String text) throws InterruptedException {
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(root, text);
    }

    /**
     * Taps Leave on the meeting screen and OK on its dialog, ticking the chair's "End meeting" first when end is
     * set, and waits until the meeting is left. Returns that dialog.
     */
    public static Dialog leave(InMeetingActivity meeting, boolean end) {
        tap(meeting.findViewById(com.huawei.hwmmobileconfui.R.id.hwmconf_inmeeting_leave_btn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (end) {
            click(dialog.getWindow().getDecorView(), app().getString(R.string.hwmconf_dialog_end_conf_str));
        }
        click(dialog.getWindow().getDecorView(), app().getString(R.string.hwmconf_dialog_confirm_btn_str));
        await(() -> !HWMConf.getInstance().getConfSdkApi().getConfApi().isConfExist(), 10000);
        return dialog;
    }

    /** Clicks the first visible view with that text, or the row holding it that takes the click, as a finger would. */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        while (!view.isClickable() && view != root && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    /** Taps Claim host on the participants screen, types the password in its dialog and confirms. */
    public static void claimHost(Activity participants, String pwd) {
        tap(participants.findViewById(com.huawei.hwmmobileconfui.R.id.hwmconf_participant_apply_chair));
        idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(com.huawei.hwmmobileconfui.R.id.edit_dialog_edit_text_layout)).setText(pwd);
        click(dialog, app().getString(R.string.hwmconf_dialog_confirm_btn_str));
    }

    /** The content of the popup menu last shown. */
    public static View menu() {
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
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

    /** What a scanner reads from the view as drawn, or null while it shows no QR code. */
    public static String scanned(View view) {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        view.draw(new Canvas(b));
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))))
                    .getText();
        } catch (ReaderException e) {
            return null;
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
