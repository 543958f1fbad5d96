/*
 * Robolectric end-to-end tests of the eyesight flow: logging in, answering the E chart with
 * simulated swipes, checking what the backend stored, browsing history and detail screens, sharing
 * a result, and showing the invitation card. Tests drive activities through AppHarness and poll
 * with await, because network results arrive asynchronously. The @Before clears preferences so
 * every test starts logged out. Helpers build records directly through the API (seed), read them
 * back by id (stored) and print each eye's levels as compact strings (results). Each test logs in
 * with its own number, so every account starts with no history.
 */
package app.pelnoto.vision.jobs;

import static app.pelnoto.vision.AppHarness.app;
import static app.pelnoto.vision.AppHarness.await;
import static app.pelnoto.vision.AppHarness.follow;
import static app.pelnoto.vision.AppHarness.launch;
import static app.pelnoto.vision.AppHarness.loginBySms;
import static app.pelnoto.vision.AppHarness.scanAtLogin;
import static app.pelnoto.vision.AppHarness.scanned;
import static app.pelnoto.vision.AppHarness.startMain;
import static app.pelnoto.vision.AppHarness.text;
import static app.pelnoto.vision.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.pelnoto.vision.AppHarness;
import app.pelnoto.vision.R;
import app.pelnoto.vision.application.MyApp;
import app.pelnoto.vision.bean.TestDetailBean;
import app.pelnoto.vision.bean.TestEyesightDataBean;
import app.pelnoto.vision.bean.TestResBean;
import app.pelnoto.vision.net.ApiRetrofit;
import app.pelnoto.vision.ui.activity.BindAccountByQrAct;
import app.pelnoto.vision.ui.activity.EyesightTestAct;
import app.pelnoto.vision.ui.activity.LoginAct;
import app.pelnoto.vision.ui.activity.MainAct;
import app.pelnoto.vision.ui.activity.SetPwdAct;
import app.pelnoto.vision.ui.activity.ShareAct;
import app.pelnoto.vision.ui.activity.TestDetailAct;
import app.pelnoto.vision.ui.activity.TestResListAct;
import app.pelnoto.vision.ui.fragment.EyesightTestFrag;
import app.pelnoto.vision.ui.fragment.MyFrag;
import app.pelnoto.vision.util.Preference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Activities, the main looper and started intents are all simulated in the JVM; helpers idle the
 * main looper themselves whenever queued UI work has to run.
 */
@RunWith(RobolectricTestRunner.class)
public class EyesightJobsTest {

    /** The app's preferences object outlives a test in the sandbox: each test starts logged out, on a fresh install. */
    @Before
    public void freshStart() throws Exception {
        AppHarness.backend();
        // commit() writes synchronously, so the login left by an earlier test is gone before the
        // next activity reads preferences.
        Preference.Companion.getPreference().edit().clear().commit();
    }

    @After
    public void settle() {
        // Lets pending work from the test finish before the sandbox is torn down.
        AppHarness.settle();
    }

    @Test
    public void leftEyeTestIsUploadedWithTheAnswers() throws Exception {
        login("13973050001");
        EyesightTestAct test = startTest(startMain());
        // Three correct answers pass the starting level, which shows as 4.5/0.3, and move the
        // chart up to the next level.
        for (int i = 0; i < 3; i++) answer(test, true);
        assertEquals("4.6/0.4", text(test, R.id.mTvEyesightRes));
        // Two misses at a level after a pass end the eye, so the 4.6 level is not kept as a
        // result.
        answer(test, false);
        answer(test, false);
        // The upload runs asynchronously, so next() waits for the detail screen to be started
        // rather than expecting it at once.
        TestDetailAct detail = next(TestDetailAct.class);
        // The detail screen's test_id extra is the id of the record the upload created; stored()
        // reads that record back from the API.
        TestDetailBean stored = stored(detail.getIntent().getIntExtra("test_id", -1));
        // Distance, range and count are fixed values that the test screen sends with every upload;
        // seed() uses the same values.
        assertEquals("2.5m", stored.getTesting().getDetectDistance());
        assertEquals("4.5-5.2", stored.getTesting().getStartStopRegards());
        assertEquals(5, stored.getTesting().getTestingNumber());
        // One entry for the passed 4.5 level with 3 correct and 0 errors; the failed 4.6 level is
        // absent.
        assertEquals("[4.5/0.3 3:0]", results(stored.getLeftEye()));
        assertTrue(stored.getRightEye().isEmpty());
        // The detail screen splits a reading at the slash: "4.5" goes in one view and "/0.3" in
        // the next one.
        await(() -> "4.5".equals(text(detail, R.id.mTvResLeftEyesight)), 10000);
        assertEquals("/0.3", text(detail, R.id.mTvMinResLeftEyesight));
    }

    @Test
    public void latestHistoryDetailAndRetestOfOneEye() throws Exception {
        login("13973050002");
        seed("4.0/0.1");
        // The second seed is the newer record, so it is the one that shows first in both lists and
        // the one retested below.
        int id = seed("4.8/0.6");
        View tab = tab(startMain(), R.id.mNavTest, EyesightTestFrag.class);
        await(() -> row(tab, 0) != null, 10000);
        // Row 0 of the test tab is the newest record.
        assertEquals("4.8", text(row(tab, 0), R.id.mTvLeftEyesight));
        // Only the fixed label and the start of a year are checked, because the time itself
        // depends on when the test runs.
        assertTrue(text(tab, R.id.mTvTestTime).startsWith("最近检测时间：20"));
        tab.findViewById(R.id.mTvTestTime).performClick();
        TestResListAct list = follow(TestResListAct.class);
        await(() -> row(list.getWindow().getDecorView(), 1) != null, 10000);
        // The history list is newest first, so row 1 holds the older 4.0 record.
        assertEquals("4.0", text(row(list.getWindow().getDecorView(), 1), R.id.mTvLeftEyesight));
        row(list.getWindow().getDecorView(), 0).performClick();
        TestDetailAct detail = follow(TestDetailAct.class);
        await(() -> "4.8".equals(text(detail, R.id.mTvResLeftEyesight)), 10000);
        assertEquals(detail.getString(R.string.right_eye_test), text(detail, R.id.mTvResetRight));
        detail.findViewById(R.id.mTvResetRight).performClick();
        // The retest screen is reached from the detail screen, and the first-run hint still has to
        // play out before it takes answers.
        EyesightTestAct retest = hinted(follow(EyesightTestAct.class));
        // The detail screen's right-eye button preselects the right eye only.
        assertTrue(retest.findViewById(R.id.mTvRightEye).isSelected() && !retest.findViewById(R.id.mTvLeftEye).isSelected());
        for (int i = 0; i < 3; i++) answer(retest, true);
        answer(retest, false);
        answer(retest, false);
        // The retest updates the existing record instead of creating a new id.
        assertEquals(id, next(TestDetailAct.class).getIntent().getIntExtra("test_id", -1));
        TestDetailBean stored = stored(id);
        assertEquals("[4.5/0.3 3:0]", results(stored.getRightEye()));
        // The left eye's seeded result survives the right eye's retest unchanged.
        assertEquals("[4.8/0.6 3:0]", results(stored.getLeftEye()));
    }

    @Test
    public void aReadingOfOneValueShowsWithoutASecondPart() throws Exception {
        login("13973050007");
        // A reading with no slash has only one part.
        seed("5.0");
        View tab = tab(startMain(), R.id.mNavTest, EyesightTestFrag.class);
        await(() -> row(tab, 0) != null, 10000);
        assertEquals("5.0", text(row(tab, 0), R.id.mTvLeftEyesight));
        // With no slash the second view stays empty in the tab row, in the history row and on the
        // detail screen.
        assertEquals("", text(row(tab, 0), R.id.mTvMinLeftEyesight));
        tab.findViewById(R.id.mTvTestTime).performClick();
        View list = follow(TestResListAct.class).getWindow().getDecorView();
        await(() -> row(list, 0) != null, 10000);
        assertEquals("", text(row(list, 0), R.id.mTvMinLeftEyesight));
        row(list, 0).performClick();
        TestDetailAct detail = follow(TestDetailAct.class);
        await(() -> "5.0".equals(text(detail, R.id.mTvResLeftEyesight)), 10000);
        assertEquals("", text(detail, R.id.mTvMinResLeftEyesight));
    }

    @Test
    public void resultIsSharedFromItsDetail() throws Exception {
        login("13973050003");
        seed("4.9/0.8");
        View tab = tab(startMain(), R.id.mNavTest, EyesightTestFrag.class);
        await(() -> row(tab, 0) != null, 10000);
        row(tab, 0).performClick();
        TestDetailAct detail = follow(TestDetailAct.class);
        await(() -> "4.9".equals(text(detail, R.id.mTvResLeftEyesight)), 10000);
        // The detail screen's top-right nav button shares the result.
        detail.findViewById(R.id.mIvNavNext).performClick();
        // assertSent takes the intent that was just started and checks that it is a chooser around
        // a PNG image.
        assertSent(shadowOf(app()).getNextStartedActivity());
    }

    /** The seed's user of a service centre: the card's QR code is the centre's invitation, which a friend's scan binds to. */
    @Test
    public void invitationCardShowsTheUserItsQrCodeAndShares() throws Exception {
        // loginBySms is called directly because the set-password screen that login() dismisses is
        // not expected for this account.
        loginBySms("13800000002");
        seed("5.0/1.0");
        tab(startMain(), R.id.mNavMy, MyFrag.class).findViewById(R.id.mTvFriendShare).performClick();
        ShareAct card = follow(ShareAct.class);
        await(() -> "13800000002".equals(text(card, R.id.mTvNickname)), 10000);
        assertEquals("5.0/1.0", text(card, R.id.mTvLEyesight));
        // The count of 3 comes from seed(), which stores every reading with 3 correct and 0
        // errors.
        assertEquals(card.getString(R.string.correct_num) + "：3", text(card, R.id.mTvLCorrectNum));
        assertEquals("2.5m", text(card, R.id.mTvDistance));
        // The QR bitmap is produced asynchronously; scanned() returns the decoded content once it
        // can be read.
        await(() -> scanned(card.findViewById(R.id.mIvQr)) != null, 10000);
        card.findViewById(R.id.mIvShare).performClick();
        assertSent(shadowOf(app()).getNextStartedActivity());
        // Feeds the card's QR content to the login screen's scan path, just as a friend's phone
        // would.
        BindAccountByQrAct bind = scanAtLogin(launch(LoginAct.class, new Intent()), scanned(card.findViewById(R.id.mIvQr)));
        // The bind screen must list the centre's code and name as they appear in the seed.
        assertTrue(texts(bind.getWindow().getDecorView()).containsAll(List.of("SP0001", "西湖视光服务中心")));
    }

    /** A level missed before any pass steps back to a larger E; a miss after a pass ends the eye. */
    @Test
    public void missBeforeAPassStepsBackAndMissAfterAPassEndsTheEye() throws Exception {
        login("13973050005");
        EyesightTestAct test = startTest(startMain());
        answer(test, false);
        answer(test, false);
        // Two misses at the starting level, before any pass, step back one level to 4.4/0.25.
        assertEquals("4.4/0.25", text(test, R.id.mTvEyesightRes));
        for (int i = 0; i < 3; i++) answer(test, true);
        // Three passes at 4.4 move the chart back up to 4.5.
        assertEquals("4.5/0.3", text(test, R.id.mTvEyesightRes));
        answer(test, false);
        answer(test, false);
        TestDetailAct detail = next(TestDetailAct.class);
        // The stored list has one entry per level tried: 4.5 with two misses and 4.4 with three
        // passes.
        assertEquals("[4.5/0.3 0:2, 4.4/0.25 3:0]", results(stored(detail.getIntent().getIntExtra("test_id", -1)).getLeftEye()));
    }

    @Test
    public void undoTakesBackTheLastAnswerOfTheLevel() throws Exception {
        login("13973050006");
        EyesightTestAct test = startTest(startMain());
        answer(test, false);
        // The error counter shows misses at the current level.
        assertEquals("1", text(test, R.id.mTvErrorNum));
        test.findViewById(R.id.mTvOptRev).performClick();
        // Undo removes the miss, so the counter returns to 0.
        assertEquals("0", text(test, R.id.mTvErrorNum));
        answer(test, false);
        // Only one miss counts after the undo, so the level stays at 4.5/0.3 where two misses
        // would have stepped back.
        assertEquals("4.5/0.3", text(test, R.id.mTvEyesightRes));
        assertEquals("1", text(test, R.id.mTvErrorNum));
    }

    @Test
    public void loggedOutStartOfATestGoesToLogin() throws Exception {
        // Preferences were cleared in @Before, so there is no login and the start button has to
        // route to the login screen.
        tab(startMain(), R.id.mNavTest, EyesightTestFrag.class).findViewById(R.id.mTvStartTest).performClick();
        follow(LoginAct.class);
    }

    /** Logs in a new account; the set-password offer that follows a first SMS login is passed over. */
    private static void login(String mobile) throws Exception {
        loginBySms(mobile);
        // A first SMS login opens the set-password screen; finishing it returns to the app already
        // logged in.
        follow(SetPwdAct.class).finish();
    }

    private static View tab(MainAct main, int navId, Class<? extends Fragment> type) {
        ((BottomNavigationView) main.findViewById(R.id.mNavigationView)).setSelectedItemId(navId);
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the root view of the first attached fragment of that type; an AssertionError
        // means the tab never attached it.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.requireView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static EyesightTestAct startTest(MainAct main) {
        tab(main, R.id.mNavTest, EyesightTestFrag.class).findViewById(R.id.mTvStartTest).performClick();
        // Tapping start opens the test screen, and hinted() waits out its hint before the screen
        // is returned.
        return hinted(follow(EyesightTestAct.class));
    }

    /** Lets the first-run hint play out; the chart takes no answers until it ends. */
    private static EyesightTestAct hinted(EyesightTestAct test) {
        // Advances the main looper clock by 5 seconds, so the hint's delayed posts run and the
        // chart starts taking input.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return test;
    }

    /** Swipes the way the E points (or another way), as a person answers the chart. */
    private static void answer(EyesightTestAct test, boolean right) throws Exception {
        View chart = test.findViewById(R.id.mEMarkView);
        // mDirectionState is private to the chart view, so it is read by reflection; its value 0
        // to 3 indexes the move table below.
        Field f = chart.getClass().getDeclaredField("mDirectionState");
        f.setAccessible(true);
        // A wrong answer takes the next direction modulo 4, so it never equals the right one: for
        // example state 3 gives (3 + 1) % 4 = 0.
        int way = right ? f.getInt(chart) : (f.getInt(chart) + 1) % 4;
        // The rows are the swipe vectors left, right, up and down in screen coordinates, each 200
        // pixels long.
        float[][] move = {{-200, 0}, {200, 0}, {0, -200}, {0, 200}};
        // Every event in a gesture shares this down time, which is how MotionEvent marks them as
        // one gesture.
        long t = SystemClock.uptimeMillis();
        // Three events make one swipe, spaced 20 ms apart: down, move and up.
        for (int i = 0; i <= 2; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 1 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            // Each event moves half the vector further from (300, 300); for direction 0 the x
            // values are 300, 200 and 100.
            chart.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 300 + move[way][0] * i / 2, 300 + move[way][1] * i / 2, 0));
        }
        // Runs the chart's answer handling and the screen updates it triggers before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T next(Class<T> type) {
        // Polls for up to 10 s until an activity start is recorded, because the start follows an
        // asynchronous network reply.
        await(() -> shadowOf(app()).peekNextStartedActivity() != null, 10000);
        return follow(type);
    }

    private static View row(View root, int position) {
        // The short idle lets adapter updates and layout passes run, so a newly bound row can
        // appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView.ViewHolder h = ((RecyclerView) root.findViewById(R.id.mRecyclerView)).findViewHolderForAdapterPosition(position);
        // Returns null while the row is not bound yet; callers poll with await until it is
        // non-null.
        return h == null ? null : h.itemView;
    }

    /** The chooser was handed a PNG the share wrote, as an image. */
    private static void assertSent(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // The stream Uri's path is decoded as a file; a file that is not an image gives a null
        // bitmap and fails the assertion below.
        Bitmap png = BitmapFactory.decodeFile(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(png.getWidth() > 0 && png.getHeight() > 0);
    }

    private static int seed(String leftEye) {
        List<TestResBean> list = new ArrayList<>();
        // One left-eye reading with 3 correct answers and 0 errors.
        list.add(new TestResBean(1, leftEye, 3, 0));
        // Uploads with the logged-in user's token and blocks for the reply; the returned id is the
        // new record's id.
        return ApiRetrofit.Companion.apiService().addTestData(new TestEyesightDataBean(null, 0, "2.5m", 5, "4.5-5.2", "", 0,
                "", "", "", 1, list), MyApp.Companion.getMToken()).blockingFirst().getId();
    }

    private static TestDetailBean stored(int id) {
        // Reads the record back synchronously, as the backend stores it.
        return ApiRetrofit.Companion.apiService().getTestDetail(id, MyApp.Companion.getMToken()).blockingFirst();
    }

    private static String results(List<TestDetailBean.TestRes> list) {
        List<String> out = new ArrayList<>();
        // For example, vision "4.5/0.3" with 3 correct and 0 errors becomes "4.5/0.3 3:0";
        // List.toString then adds the brackets and ", " separators.
        for (TestDetailBean.TestRes r : list) out.add(r.getVision() + " " + r.getCorrect() + ":" + r.getError());
        return out.toString();
    }
}
