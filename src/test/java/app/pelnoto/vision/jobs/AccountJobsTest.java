/*
 * Drives the account flows end to end through the real screens: each test clicks views, types into
 * fields and follows started activities, then checks the session values on MyApp and the records
 * the test backend holds. SMS codes are never fixed in the tests; smsCode reads the last code the
 * backend sent to that mobile. Every test starts logged out because the preferences are cleared
 * before it, and the harness settles after it. The helpers build on one another: myTab opens the
 * 我的 tab, loginScreen and accountInfo start from it, and pwdLoginScreen starts from the login
 * screen.
 */
package app.pelnoto.vision.jobs;

import static app.pelnoto.vision.AppHarness.app;
import static app.pelnoto.vision.AppHarness.await;
import static app.pelnoto.vision.AppHarness.backend;
import static app.pelnoto.vision.AppHarness.follow;
import static app.pelnoto.vision.AppHarness.idle;
import static app.pelnoto.vision.AppHarness.launch;
import static app.pelnoto.vision.AppHarness.loginBySms;
import static app.pelnoto.vision.AppHarness.meetingLogout;
import static app.pelnoto.vision.AppHarness.meetingUserIsAppUser;
import static app.pelnoto.vision.AppHarness.scan;
import static app.pelnoto.vision.AppHarness.scanAtLogin;
import static app.pelnoto.vision.AppHarness.startMain;
import static app.pelnoto.vision.AppHarness.texts;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import app.pelnoto.vision.AppHarness;
import app.pelnoto.vision.R;
import app.pelnoto.vision.application.MyApp;
import app.pelnoto.vision.ui.activity.AccountInfoAct;
import app.pelnoto.vision.ui.activity.BindAccountByQrAct;
import app.pelnoto.vision.ui.activity.ForgetPwdByCaptchaAct;
import app.pelnoto.vision.ui.activity.LoginAct;
import app.pelnoto.vision.ui.activity.MainAct;
import app.pelnoto.vision.ui.activity.PwdLoginAct;
import app.pelnoto.vision.ui.activity.SetPwdAct;
import app.pelnoto.vision.ui.activity.SetUserInfoAct;
import app.pelnoto.vision.util.PreConst;
import app.pelnoto.vision.util.Preference;
import app.pelnoto.vision.util.Util;

import cn.jpush.android.api.JPushInterface;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Account jobs: agreement, SMS/password/QR login, setting and resetting the password, logout, push id, meeting login. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Clearing and committing the shared preferences at once removes any stored token and the
     * agreement flag, so each test sees a first-run, logged-out app.
     */
    @Before
    public void loggedOut() {
        Preference.Companion.getPreference().edit().clear().commit();
    }

    @After
    public void settle() {
        AppHarness.settle();
    }

    @Test
    public void agreementAcceptedOnceAndRefusalClosesMain() throws Exception {
        MainAct refused = startMain();
        // Cancelling the agreement dialog must finish this MainAct, so a fresh MainAct is started
        // to accept it.
        dialogClick(refused, "agreement_dialog", R.id.mTvCancel);
        assertTrue(refused.isFinishing());
        dialogClick(startMain(), "agreement_dialog", R.id.mTvConfirm);
        // Accepting must store IS_FIRST_AGREEMENT as false; the true default passed here makes the
        // assertion fail if nothing was written.
        assertFalse(Preference.Companion.getPreference().getBoolean(PreConst.IS_FIRST_AGREEMENT, true));
        MainAct again = startMain();
        // idle runs the new MainAct's posted work, so a missing dialog means it was not shown
        // rather than not yet added.
        idle();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("agreement_dialog"));
    }

    @Test
    public void smsLoginFromMyTab() throws Exception {
        String mobile = "13912340001";
        LoginAct login = loginScreen();
        type(login, R.id.mEtMobile, mobile);
        // The code comes from the backend's SMS record rather than the screen, so no fixed code is
        // needed.
        type(login, R.id.mEtCaptcha, smsCode(login, mobile));
        click(login, R.id.mTvLogin);
        // Success shows as the login screen finishing; MyApp's user id must then equal the id the
        // backend gave this mobile.
        await(login::isFinishing, 10000);
        assertEquals(backend().user(mobile).get("id").getAsString(), MyApp.Companion.getMUserId());
        // A fresh SMS login is then expected to start SetPwdAct, the step
        // firstSmsLoginSkipsThenSetsPassword walks through.
        follow(SetPwdAct.class);
    }

    @Test
    public void loginRefusesEmptyMobileWrongCodeAndWrongPassword() throws Exception {
        LoginAct login = launch(LoginAct.class, new Intent());
        // Asking for a code while the mobile field is still empty must only toast the enter-mobile
        // hint.
        click(login, R.id.mTvGetCaptcha);
        assertEquals(login.getString(R.string.hint_enter_mobile), ShadowToast.getTextOfLatestToast());
        String mobile = "13912340002";
        type(login, R.id.mEtMobile, mobile);
        // Picks a code that differs from the one sent: 000000, unless that is the real code, in
        // which case 111111.
        type(login, R.id.mEtCaptcha, smsCode(login, mobile).equals("000000") ? "111111" : "000000");
        click(login, R.id.mTvLogin);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000);
        PwdLoginAct pwd = launch(PwdLoginAct.class, new Intent());
        // 13800000002 is the account that logs in with 123456 in passwordLogin, so 654321 is wrong
        // for it.
        type(pwd, R.id.mEtMobile, "13800000002");
        type(pwd, R.id.mEtPwd, "654321");
        click(pwd, R.id.mTvLogin);
        await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // Both failures must leave the token empty and keep both screens open.
        assertTrue(MyApp.Companion.getMToken().isEmpty());
        assertFalse(login.isFinishing() || pwd.isFinishing());
    }

    @Test
    public void passwordLogin() throws Exception {
        PwdLoginAct pwd = pwdLoginScreen();
        type(pwd, R.id.mEtMobile, "13800000002");
        type(pwd, R.id.mEtPwd, "123456");
        click(pwd, R.id.mTvLogin);
        await(pwd::isFinishing, 10000);
        // This account must log in as user id 2 with role 1.
        assertEquals("2", MyApp.Companion.getMUserId());
        assertEquals(1, MyApp.Companion.getMRole());
    }

    @Test
    public void bindAccountByScannedInvitation() throws Exception {
        // The invitation QR is the Base64 of a JSON object with a code and a facilitator name, and
        // both must appear on the bind screen.
        String qr = Base64.encodeToString("{\"code\":\"SP0001\",\"facilitator\":\"海淀视光\"}".getBytes(UTF_8), Base64.NO_WRAP);
        BindAccountByQrAct bind = scanAtLogin(loginScreen(), qr);
        assertTrue(texts(bind.getWindow().getDecorView()).containsAll(List.of("SP0001", "海淀视光")));
        String mobile = "13912340003";
        type(bind, R.id.mEtMobile, mobile);
        type(bind, R.id.mEtCaptcha, smsCode(bind, mobile));
        click(bind, R.id.mTvConfirm);
        await(bind::isFinishing, 10000);
        // Binding must put the new user under service centre 1 on the backend and log the app in
        // as that user.
        assertEquals(1, backend().user(mobile).get("serviceCenterId").getAsInt());
        assertEquals(backend().user(mobile).get("id").getAsString(), MyApp.Companion.getMUserId());
    }

    @Test
    public void anOrdinaryQrCodeScannedAtLoginShowsTheScanError() throws Exception {
        LoginAct login = loginScreen();
        // A plain URL is not an invitation: the app only toasts the scan error and starts no
        // activity.
        scan(login, "https://example.com/menu");
        assertEquals(login.getString(R.string.scan_code_err), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void firstSmsLoginSkipsThenSetsPassword() throws Exception {
        String mobile = "13912340004";
        loginBySms(mobile);
        SetPwdAct skip = follow(SetPwdAct.class);
        // Pressing the nav-bar next button skips the password, finishes SetPwdAct and leads on to
        // SetUserInfoAct.
        click(skip, R.id.mTvNavNext);
        assertTrue(skip.isFinishing());
        follow(SetUserInfoAct.class);
        // clearPre drops the stored login so the same mobile can log in by SMS again; SetPwdAct is
        // expected again, this time to set abc123, which the backend must then hold.
        Util.INSTANCE.clearPre();
        loginBySms(mobile);
        SetPwdAct set = follow(SetPwdAct.class);
        setPwd(set, "abc123");
        assertEquals("abc123", backend().user(mobile).get("password").getAsString());
    }

    @Test
    public void forgottenPasswordResetByCaptcha() throws Exception {
        String mobile = "13912340005";
        // The account is created by SMS login, then clearPre logs it out so the password login
        // screen can be reached.
        loggedIn(mobile);
        Util.INSTANCE.clearPre();
        PwdLoginAct pwd = pwdLoginScreen();
        click(pwd, R.id.mTvForgetPwd);
        // The forgot-password link first shows find_pwd_dialog, and confirming it opens the
        // captcha reset screen.
        dialogClick(pwd, "find_pwd_dialog", R.id.tv_confirm);
        ForgetPwdByCaptchaAct forget = follow(ForgetPwdByCaptchaAct.class);
        type(forget, R.id.mEtMobile, mobile);
        setPwdByCaptcha(forget, mobile, "reset88");
    }

    @Test
    public void changePasswordFromAccountInfo() throws Exception {
        String mobile = "13912340006";
        loggedIn(mobile);
        AccountInfoAct info = accountInfo();
        click(info, R.id.mTvModifyPwd);
        ForgetPwdByCaptchaAct forget = follow(ForgetPwdByCaptchaAct.class);
        // Coming from account info, the mobile field is prefilled with the logged-in number and
        // cannot be edited.
        assertEquals(mobile, ((TextView) forget.findViewById(R.id.mEtMobile)).getText().toString());
        assertFalse(forget.findViewById(R.id.mEtMobile).isEnabled());
        setPwdByCaptcha(forget, mobile, "new999");
    }

    @Test
    public void logoutClearsStoredLogin() throws Exception {
        loggedIn("13912340007");
        AccountInfoAct info = accountInfo();
        click(info, R.id.mTvLogout);
        dialogClick(info, "logout", R.id.tv_confirm);
        // Logout must remove the stored token, empty MyApp's user id and finish the account
        // screen, then lead to MainAct.
        assertFalse(Preference.Companion.getPreference().contains(PreConst.TOKEN));
        assertTrue(MyApp.Companion.getMUserId().isEmpty() && info.isFinishing());
        follow(MainAct.class);
    }

    @Test
    public void loginRegistersPushId() throws Exception {
        String mobile = "13912340008";
        loginBySms(mobile);
        // The registration id reaches the backend some time after login, so the test waits for the
        // field instead of checking at once.
        await(() -> backend().user(mobile).has("registrationId"), 10000);
        assertEquals(JPushInterface.getRegistrationID(app()), backend().user(mobile).get("registrationId").getAsString());
        // The stored id must match JPush's own id for this app, and that id must not be empty.
        assertFalse(JPushInterface.getRegistrationID(app()).isEmpty());
    }

    @Test
    public void meetingAccountLogsInAfterLoginAndAtStart() throws Exception {
        String mobile = "13912340009";
        // The meeting SDK is logged out first, so any meeting login seen later comes from this
        // app's flow.
        meetingLogout();
        startMain();
        loginBySms(mobile);
        // Waits for the backend to record a userUuid for this mobile, then checks the meeting
        // SDK's user is the app user.
        await(() -> backend().user(mobile).has("userUuid"), 15000);
        assertTrue(meetingUserIsAppUser());
        // After a second meeting logout, starting MainAct with the app login still stored must log
        // the meeting account back in.
        meetingLogout();
        shadowOf(app()).clearNextStartedActivities();
        startMain();
        await(AppHarness::meetingUserIsAppUser, 15000);
    }

    /**
     * Clearing the queue of started activities keeps the screens opened by the login out of the
     * test's later checks on started activities.
     */
    private static void loggedIn(String mobile) throws Exception {
        loginBySms(mobile);
        shadowOf(app()).clearNextStartedActivities();
    }

    /**
     * Selecting mNavMy and then idling lets the 我的 tab attach before callers click its views.
     */
    private static MainAct myTab() throws Exception {
        MainAct main = startMain();
        ((BottomNavigationView) main.findViewById(R.id.mNavigationView)).setSelectedItemId(R.id.mNavMy);
        idle();
        return main;
    }

    private static LoginAct loginScreen() throws Exception {
        click(myTab(), R.id.mClUser);
        return follow(LoginAct.class);
    }

    private static PwdLoginAct pwdLoginScreen() throws Exception {
        click(loginScreen(), R.id.mTvPwdLogin);
        return follow(PwdLoginAct.class);
    }

    private static AccountInfoAct accountInfo() throws Exception {
        click(myTab(), R.id.mTvAccountInfo);
        return follow(AccountInfoAct.class);
    }

    /** Asks for an SMS code on a screen with mTvGetCaptcha; its countdown starts once the app holds the message id. */
    private static String smsCode(Activity screen, String mobile) throws Exception {
        click(screen, R.id.mTvGetCaptcha);
        // The send button turning disabled marks the request as done, so the backend's last code
        // is read only after it was issued.
        await(() -> !screen.findViewById(R.id.mTvGetCaptcha).isEnabled(), 10000);
        return backend().lastSmsCode(mobile);
    }

    /**
     * Fetches a code, then feeds it to the captcha widget through its InputConnection, one
     * character per commit, as a keyboard would. Once the code is in, the screen starts SetPwdAct;
     * the new password must reach the backend, and the captcha screen must finish when SetPwdAct's
     * result comes back.
     */
    private static void setPwdByCaptcha(ForgetPwdByCaptchaAct forget, String mobile, String password) throws Exception {
        String code = smsCode(forget, mobile);
        InputConnection keys = forget.findViewById(R.id.mInputCaptcha).onCreateInputConnection(new EditorInfo());
        for (char c : code.toCharArray()) keys.commitText(String.valueOf(c), 1);
        await(() -> shadowOf(app()).peekNextStartedActivity() != null, 10000);
        // The started intent is peeked, not taken, so follow can still open it, and it is kept to
        // hand back as the request when the result is delivered.
        Intent request = shadowOf(app()).peekNextStartedActivity();
        SetPwdAct set = follow(SetPwdAct.class);
        setPwd(set, password);
        assertEquals(password, backend().user(mobile).get("password").getAsString());
        // receiveResult passes SetPwdAct's result code back to the captcha screen.
        shadowOf(forget).receiveResult(request, shadowOf(set).getResultCode(), null);
        assertTrue(forget.isFinishing());
    }

    /**
     * Types the same password into both fields so the confirm check passes; success shows as
     * SetPwdAct finishing within 10 seconds.
     */
    private static void setPwd(SetPwdAct set, String password) {
        type(set, R.id.mEtPwd, password);
        type(set, R.id.mEtConfirmPwd, password);
        click(set, R.id.mTvConfirm);
        await(set::isFinishing, 10000);
    }

    /**
     * Waits up to 5 seconds until the dialog fragment with this tag is added and has a view, then
     * clicks the view with this id inside it and idles.
     */
    private static void dialogClick(AppCompatActivity screen, String tag, int id) {
        await(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null
                && screen.getSupportFragmentManager().findFragmentByTag(tag).getView() != null, 5000);
        ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).requireView().findViewById(id).performClick();
        idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * idle after each click runs the work the click posted, so the checks that follow see its
     * effects.
     */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

}
