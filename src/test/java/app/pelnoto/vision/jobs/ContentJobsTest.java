/*
 * Drives the content screens against the test backend: home articles and banners, sharing, the
 * service-centre map with its search and location fixes, the message centre, the about-us pages
 * and the update check. Each test starts MainAct or a screen directly, clicks views, waits for
 * asynchronous loads to fill lists, and checks the activity, toast or web URL that follows.
 * Expected titles, addresses and counts are those the backend's seed data serves. Only the message
 * tests log in, and they do it through login, which resets the session ids first.
 */
package app.pelnoto.vision.jobs;

import static app.pelnoto.vision.AppHarness.app;
import static app.pelnoto.vision.AppHarness.await;
import static app.pelnoto.vision.AppHarness.backend;
import static app.pelnoto.vision.AppHarness.follow;
import static app.pelnoto.vision.AppHarness.row;
import static app.pelnoto.vision.AppHarness.startMain;
import static app.pelnoto.vision.AppHarness.text;
import static app.pelnoto.vision.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;

import app.pelnoto.vision.AppHarness;
import app.pelnoto.vision.R;
import app.pelnoto.vision.application.MyApp;
import app.pelnoto.vision.ui.activity.AboutUsAct;
import app.pelnoto.vision.ui.activity.AllArticleListAct;
import app.pelnoto.vision.ui.activity.CitySiteAct;
import app.pelnoto.vision.ui.activity.MainAct;
import app.pelnoto.vision.ui.activity.MsgCenterList;
import app.pelnoto.vision.ui.activity.MyCourseDetailAct;
import app.pelnoto.vision.ui.activity.PayRecordAct;
import app.pelnoto.vision.ui.activity.WebAct;
import app.pelnoto.vision.ui.adapter.CustomInfoWindowAdapter;
import app.pelnoto.vision.widgets.ShowUpdateAppDialog;

import com.amap.api.maps2d.model.Marker;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

    @After
    public void settle() {
        AppHarness.settle();
    }

    @Test
    public void readArticlesAndBanners() throws Exception {
        MainAct main = startMain();
        RecyclerView list = main.findViewById(R.id.mRecyclerView);
        // Waits for exactly two article rows and two real banner pages, then requires the banner
        // indicator to be visible.
        await(() -> list.getAdapter().getItemCount() == 2 && ((Banner<?, ?>) main.findViewById(R.id.mBanner)).getRealCount() == 2, 10000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.mIndicator).getVisibility());
        assertTrue(texts(row(list, 1)).contains("读写姿势要端正"));
        row(list, 1).performClick();
        // Row 1 is the second article, with id 2, and its page opens in WebAct under the article
        // title.
        assertWeb(follow(WebAct.class), app().getString(R.string.article_title), backend().baseUrl() + "articles/page?id=2");

        main.findViewById(R.id.mTvAll).performClick();
        AllArticleListAct all = follow(AllArticleListAct.class);
        RecyclerView allList = all.findViewById(R.id.mRecyclerView);
        // The full list needs at least two rows, and its first row opens article 1.
        await(() -> allList.getAdapter().getItemCount() >= 2, 10000);
        row(allList, 0).performClick();
        assertWeb(follow(WebAct.class), app().getString(R.string.article_title), backend().baseUrl() + "articles/page?id=1");
    }

    @Test
    public void shareArticle() throws Exception {
        MainAct main = startMain();
        RecyclerView list = main.findViewById(R.id.mRecyclerView);
        await(() -> list.getAdapter().getItemCount() == 2, 10000);
        // The share icon on article 1 starts a chooser wrapping a send intent; its subject is the
        // article title, and its text ends with the article's page URL.
        row(list, 0).findViewById(R.id.mIvShare).performClick();
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("每天户外活动两小时", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(backend().baseUrl() + "articles/page?id=1"));
    }

    @Test
    public void findServiceCentresOnTheMap() throws Exception {
        // Location and storage permissions are granted before MainAct starts, so no permission
        // request is raised.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MainAct main = startMain();
        main.findViewById(R.id.mTvCitySite).performClick();
        CitySiteAct site = follow(CitySiteAct.class);
        AutoCompleteTextView search = site.findViewById(R.id.mEtSearch);
        search.setText("天安门");
        // Typing a place must fill the autocomplete with exactly one suggestion, 天安门广场.
        await(() -> search.getAdapter() != null && search.getAdapter().getCount() == 1, 5000);
        assertEquals("天安门广场", search.getAdapter().getItem(0));
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching must put two markers on the map: the found place first, then a service centre.
        await(() -> site.getAMap().getMapScreenMarkers().size() == 2, 10000);
        assertEquals("天安门广场", site.getAMap().getMapScreenMarkers().get(0).getTitle());
        Marker marker = site.getAMap().getMapScreenMarkers().get(1);
        assertEquals("朝阳视光服务中心", marker.getTitle());
        // The info window is built by a new CustomInfoWindowAdapter, and its texts carry the
        // centre's address and phone.
        List<String> window = texts(new CustomInfoWindowAdapter(site).getInfoWindow(marker));
        assertTrue(window.contains("详细地址：北京市朝阳区建国路2号"));
        assertTrue(window.contains("联系电话：01000000002"));
    }

    @Test
    public void aSecondLocationFixDrawsTheCentresOnce() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The backend is obtained before CitySiteAct launches, so its first requests have a server
        // to reach.
        backend();
        CitySiteAct site = AppHarness.launch(CitySiteAct.class, new Intent());
        ShadowLocationManager location = shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE));
        // A first fix at 39.9032, 116.3977 must put markers on the map; the second fix is 0.01
        // degrees of latitude further north.
        location.simulateLocation(fix(39.9032, 116.3977));
        await(() -> !site.getAMap().getMapScreenMarkers().isEmpty(), 10000);
        location.simulateLocation(fix(39.9132, 116.3977));
        // await serves as a plain two-second wait: its condition only turns true once the deadline
        // passes, within its five-second limit.
        long until = System.currentTimeMillis() + 2000;
        await(() -> System.currentTimeMillis() > until, 5000);
        // After that wait exactly one marker must remain, so the second fix adds no copies.
        assertEquals(1, site.getAMap().getMapScreenMarkers().size());
    }

    @Test
    public void searchWithoutAPlaceSaysSo() throws Exception {
        // A place the search cannot find must only toast the no-data message and leave the map
        // without markers.
        CitySiteAct site = AppHarness.launch(CitySiteAct.class, new Intent());
        ((AutoCompleteTextView) site.findViewById(R.id.mEtSearch)).setText("火星基地");
        ((AutoCompleteTextView) site.findViewById(R.id.mEtSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> "对不起，没有搜索到相关数据".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertTrue(site.getAMap().getMapScreenMarkers().isEmpty());
    }

    @Test
    public void openEachKindOfMessage() throws Exception {
        String mobile = "13912340571";
        login(mobile);
        // Four messages of types 5, 30, 20 and 1 are added, and the list shows them newest first:
        // row 0 is the type 1 notice, row 3 the type 5 one.
        backend().message(mobile, 5, "活动", backend().baseUrl() + "articles/page?id=1");
        backend().message(mobile, 30, "课程开始", "3");
        backend().message(mobile, 20, "支付成功", "");
        backend().message(mobile, 1, "系统通知", "");
        startMain().findViewById(R.id.mIvMsg).performClick();
        MsgCenterList msgs = follow(MsgCenterList.class);
        RecyclerView list = msgs.findViewById(R.id.mRecyclerView);
        await(() -> list.getAdapter().getItemCount() == 4, 10000);
        while (shadowOf(app()).getNextStartedActivity() != null) ;
        row(list, 0).performClick();
        // The system notice of type 1 opens nothing, and type 20 opens the payment records.
        assertNull(shadowOf(app()).getNextStartedActivity());
        row(list, 1).performClick();
        follow(PayRecordAct.class);
        row(list, 2).performClick();
        // The type 30 message's content 3 arrives as the course_id extra.
        assertEquals(3, follow(MyCourseDetailAct.class).getIntent().getIntExtra("course_id", -1));
        row(list, 3).performClick();
        // The type 5 message opens its content URL in WebAct.
        assertEquals(backend().baseUrl() + "articles/page?id=1", follow(WebAct.class).getIntent().getStringExtra(WebAct.WEB_URL));
    }

    @Test
    public void emptyMessageListShowsTheEmptyView() throws Exception {
        login("13912340682");
        startMain().findViewById(R.id.mIvMsg).performClick();
        MsgCenterList msgs = follow(MsgCenterList.class);
        RecyclerView list = msgs.findViewById(R.id.mRecyclerView);
        // With no messages the adapter holds one row, the empty view reading 暂无数据.
        await(() -> list.getAdapter().getItemCount() == 1, 10000);
        assertEquals(List.of("暂无数据"), texts(row(list, 0)));
    }

    @Test
    public void aboutUsOpensTheLegalPages() throws Exception {
        startMain().findViewById(R.id.mTvAboutUs).performClick();
        AboutUsAct about = follow(AboutUsAct.class);
        assertEquals("v1.0.0", text(about, R.id.mTvAppVersion));
        // The legal links are pressed through clickUntilStarted; the user agreement is article 3
        // and the privacy policy article 4.
        clickUntilStarted(about.findViewById(R.id.mTvUserAgreement));
        assertWeb(follow(WebAct.class), app().getString(R.string.user_agreement), backend().baseUrl() + "articles/page?id=3");
        clickUntilStarted(about.findViewById(R.id.mTvPrivacyPolicy));
        assertWeb(follow(WebAct.class), app().getString(R.string.privacy_policy), backend().baseUrl() + "articles/page?id=4");
    }

    /** An older install (version code 0) is offered the seed's version; the app's own, the same, is offered none. */
    @Test
    public void checkForUpdateShowsTheNewerVersion() throws Exception {
        // Setting the installed version code to 0 makes the version the backend offers newer than
        // the app's own.
        setOwnVersionCode(0);
        startMain().findViewById(R.id.mTvVersionUpdate).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof ShowUpdateAppDialog, 10000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog must show the offered version 1.0.0 and its notes.
        assertTrue(texts(dialog.getWindow().getDecorView()).containsAll(List.of("1.0.0", "首个版本")));
    }

    @Test
    public void anUpdateOnlyOfTheSameVersionIsNone() throws Exception {
        // With the app's own version code, the check must toast that this is already the newest
        // version and show no update dialog.
        startMain().findViewById(R.id.mTvVersionUpdate).performClick();
        await(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof ShowUpdateAppDialog));
    }

    /** Logs in afresh: the app's preferences object outlives a test in Robolectric's sandbox, so the last test's ids go first. */
    private static void login(String mobile) throws Exception {
        // Emptying the token and message id drops what an earlier test left, so loginBySms starts
        // from a logged-out session.
        MyApp.Companion.setMToken("");
        MyApp.Companion.setMMsgId("");
        AppHarness.loginBySms(mobile);
    }

    /**
     * Builds a GPS Location at these coordinates, stamped with both the current wall-clock time
     * and the elapsed-realtime clock.
     */
    private static Location fix(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return fix;
    }

    private static void setOwnVersionCode(long code) {
        // Changes the version code in Robolectric's package info for this app, so the app sees
        // this value as its own version.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).setLongVersionCode(code);
    }

    /**
     * Clicks the view again on each poll until an activity start is queued, with a 10-second
     * limit; the intent is only peeked, so follow can still take it.
     */
    private static void clickUntilStarted(View view) {
        await(() -> {
            view.performClick();
            return shadowOf(app()).peekNextStartedActivity() != null;
        }, 10000);
    }

    /**
     * Checks the WebAct nav-bar title and the last URL its WebView loaded.
     */
    private static void assertWeb(Activity web, String title, String url) {
        assertEquals(title, ((android.widget.TextView) web.findViewById(R.id.mTvNavTitle)).getText().toString());
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }

    /** The list's row at this adapter position, laid out as the screen shows it. */
}
