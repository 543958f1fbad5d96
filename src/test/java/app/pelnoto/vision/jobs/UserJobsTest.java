package app.pelnoto.vision.jobs;

import static app.pelnoto.vision.AppHarness.app;
import static app.pelnoto.vision.AppHarness.await;
import static app.pelnoto.vision.AppHarness.backend;
import static app.pelnoto.vision.AppHarness.follow;
import static app.pelnoto.vision.AppHarness.freshBackend;
import static app.pelnoto.vision.AppHarness.idle;
import static app.pelnoto.vision.AppHarness.launch;
import static app.pelnoto.vision.AppHarness.leave;
import static app.pelnoto.vision.AppHarness.loginBySms;
import static app.pelnoto.vision.AppHarness.meetingLogout;
import static app.pelnoto.vision.AppHarness.meetingUserIsAppUser;
import static app.pelnoto.vision.AppHarness.row;
import static app.pelnoto.vision.AppHarness.startMain;
import static app.pelnoto.vision.AppHarness.tap;
import static app.pelnoto.vision.AppHarness.text;
import static app.pelnoto.vision.AppHarness.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.pelnoto.vision.AppHarness;
import app.pelnoto.vision.R;
import app.pelnoto.vision.application.MyApp;
import app.pelnoto.vision.net.ApiRetrofit;
import app.pelnoto.vision.net.ApiService;
import app.pelnoto.vision.ui.activity.AccountInfoAct;
import app.pelnoto.vision.ui.activity.BookingCenterAct;
import app.pelnoto.vision.ui.activity.MainAct;
import app.pelnoto.vision.ui.activity.MyCourseDetailAct;
import app.pelnoto.vision.ui.activity.MyCourseListAct;
import app.pelnoto.vision.ui.activity.MyHistoryCourseAct;
import app.pelnoto.vision.ui.activity.PayRecordAct;
import app.pelnoto.vision.ui.activity.PaySuccessAct;
import app.pelnoto.vision.ui.activity.SetUserInfoAct;
import app.pelnoto.vision.ui.activity.TeacherCourseDetailAct;
import app.pelnoto.vision.ui.fragment.CourseBookingByUserFrag;
import app.pelnoto.vision.ui.fragment.MyFrag;
import app.pelnoto.vision.ui.fragment.PayRecordFrag;
import app.pelnoto.vision.util.Const;
import app.pelnoto.vision.wxapi.WXPayEntryActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmcommonui.ui.popup.dialog.checkbox.CheckboxDialog;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.activity.ParticipantActivity;
import com.huawei.hwmconf.sdk.ConfApi;
import com.huawei.hwmconf.sdk.HWMConf;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.nativelib.ShadowHwmConfInterface;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The jobs of an ordinary user (role 1), each from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {
    /**
     * Course ids the seeded backend must hold. They are sent as courseCounselorId when ordering
     * and as courseId when creating meetings. The history test creates and finishes a meeting for
     * SESSION_HISTORY. SESSION_MEETING is the session whose meeting the teacher starts, and
     * SESSION_UNKNOWN_MEETING gets meeting codes the meeting service does not accept.
     */
    private static final int SESSION_FREE = 3, SESSION_HISTORY = 1, SESSION_MEETING = 2, SESSION_UNKNOWN_MEETING = 4;
    /**
     * Teacher account. It logs in by SMS through the app in startedByTeacher and by password
     * through the API in teacherToken.
     */
    private static final String TEACHER = "13800000001";

    /** Points the app at a backend stand-in fresh from its seed before any of its code builds a client, for each test. */
    @Before
    public void backendFirst() throws IOException {
        // Reseeding before every test means orders and profile changes made by one test never
        // appear in another.
        freshBackend();
    }

    /**
     * Hands cleanup after each test to the harness.
     */
    @After
    public void settle() {
        AppHarness.settle();
    }

    @Test
    public void editsProfileWithAvatarGenderBirthdayAndServiceCentre() throws Exception {
        // Each test logs in its own mobile number, so every job starts from a distinct backend
        // user.
        login("13912340101");
        // The My tab's user header opens the profile screen; follow takes the activity that tap
        // started.
        tab(R.id.mNavMy, MyFrag.class).requireView().findViewById(R.id.mClUser).performClick();
        SetUserInfoAct act = follow(SetUserInfoAct.class);
        // The screen fills in the current profile asynchronously. The test waits for a non-empty
        // gender label so that edits made before the data arrives are not overwritten by it.
        await(() -> text(act, R.id.mTvGender).length() > 0, 10000);
        ((TextView) act.findViewById(R.id.mEtName)).setText("张小明");
        act.findViewById(R.id.mTvGender).performClick();
        // Lets the gender dialog fragment commit, so it can be found by its tag.
        idle();
        dialog(act, "choose_gender_dialog").requireDialog().findViewById(R.id.mTvWoman).performClick();
        act.findViewById(R.id.mTvBirthday).performClick();
        // The birthday picker is a plain DatePickerDialog, not a fragment, so it is reached
        // through ShadowDialog rather than by tag.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month index 5 is stored by the backend as month
        // 06, which the birthday assertion below checks.
        picker.updateDate(2015, 5, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        act.findViewById(R.id.mTvServiceCenter).performClick();
        idle();
        RecyclerView centres = dialog(act, "choose_service_center_dialog").requireDialog().findViewById(R.id.mRvServiceCenter);
        // The centre list loads from the backend. Row 1 is the second seeded centre, which the
        // test expects to be saved as serviceCenterId 2.
        await(() -> centres.getAdapter().getItemCount() >= 2, 10000);
        row(centres, 1).performClick();
        byte[] avatar = "avatar-bytes".getBytes(StandardCharsets.UTF_8);
        // Granting storage and camera up front lets the avatar tap go straight to the picker
        // instead of a permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        act.findViewById(R.id.mIvAvatar).performClick();
        idle();
        // The avatar tap starts an activity for result. The test answers it with picture()'s
        // content URI, as a gallery would.
        ShadowActivity.IntentForResult pick = shadowOf(act).getNextStartedActivityForResult();
        shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture(avatar)));
        act.findViewById(R.id.mTvConfirm).performClick();
        // Saving runs asynchronously after Confirm. The test polls the backend until headImage is
        // non-null and then checks every saved field.
        await(() -> info().has("headImage") && !info().get("headImage").isJsonNull(), 10000);
        JsonObject info = info();
        assertEquals("张小明", info.get("name").getAsString());
        // Gender 1 is what choosing mTvWoman in the gender dialog is expected to store.
        assertEquals(1, info.get("gender").getAsInt());
        assertEquals("2015-06-01", info.get("birthday").getAsString());
        assertEquals(2, info.get("serviceCenterId").getAsInt());
        // headImage is a URL on the backend. Fetching it and comparing bytes proves the uploaded
        // file is exactly the picked picture.
        try (Response r = http(new Request.Builder().url(info.get("headImage").getAsString()))) {
            assertArrayEquals(avatar, r.body().bytes());
        }
    }

    @Test
    public void serviceCentreChoiceStaysOpenWhenTheProfileScreenIsRecreated() throws Exception {
        login("13912340103");
        // Built with an ActivityController rather than through the My tab, so the same screen can
        // be recreated as after a configuration change.
        ActivityController<SetUserInfoAct> screen = Robolectric.buildActivity(SetUserInfoAct.class, new Intent()).setup();
        screen.get().findViewById(R.id.mTvServiceCenter).performClick();
        idle();
        // After recreate, the choice dialog has to be restored by the FragmentManager under the
        // same tag. Its list must then load again in the new activity.
        SetUserInfoAct act = screen.recreate().get();
        idle();
        RecyclerView centres = dialog(act, "choose_service_center_dialog").requireDialog().findViewById(R.id.mRvServiceCenter);
        // The test passes if the restored dialog refills with at least two centres.
        await(() -> centres.getAdapter().getItemCount() >= 2, 10000);
    }

    @Test
    public void browsesBookableCoursesAndMyCurrentCourse() throws Exception {
        login("13912340202");
        // Places an order by API and marks it paid, so the training tab has a current course to
        // show in its header.
        bookPaid(SESSION_FREE);
        CourseBookingByUserFrag frag = tab(R.id.mNavTraining, CourseBookingByUserFrag.class);
        View root = frag.requireView();
        // The header title arrives with the backend data; waiting on it keeps the assertions below
        // from reading empty views.
        await(() -> text(root, R.id.mTvTitle).length() > 0, 10000);
        RecyclerView list = root.findViewById(R.id.mRecyclerView);
        await(() -> list.getAdapter().getItemCount() >= 2, 10000);
        assertTrue(texts(row(list, 0)).contains("视力训练基础课"));
        assertTrue(texts(row(list, 1)).contains("护眼知识讲座"));
        // The header shows the paid course, and its Enter button reads to_start because no meeting
        // has been created for it.
        assertEquals("护眼知识讲座", text(root, R.id.mTvTitle));
        assertEquals(app().getString(R.string.to_start), text(root, R.id.mTvEnter));
    }

    @Test
    public void booksCourseAndPaysByWechat() throws Exception {
        login("13912340303");
        // Fills the profile by API; with an incomplete profile, tapping a course shows the
        // complete_info tip instead of opening booking.
        completeProfile();
        BookingCenterAct booking = openBooking();
        booking.findViewById(R.id.mTvBooking).performClick();
        // The order id is known only once the app has asked the backend for payment.
        int order = awaitPayment();
        backend().markPaid(order);
        wechatPaid();
        PaySuccessAct done = follow(PaySuccessAct.class);
        assertEquals(app().getString(R.string.wechat_pay), text(done, R.id.mTvPayMethods));
        // The success screen must show the number of this order, which is the first row of the
        // non-pending list.
        assertEquals(orders(2).get(0).getAsJsonObject().get("number").getAsString(), text(done, R.id.mTvOrderNum));
        // The booking screen closes once payment succeeds.
        assertTrue(booking.isFinishing());
    }

    @Test
    public void alipayLeavesTheOrderPending() throws Exception {
        login("13912340404");
        completeProfile();
        BookingCenterAct booking = openBooking();
        // Alipay is chosen before booking, so the app takes that path instead of WeChat.
        booking.findViewById(R.id.mTvAliPay).performClick();
        booking.findViewById(R.id.mTvBooking).performClick();
        awaitPayment();
        // The short sleep and idle give any late reaction time to surface. The order must still be
        // awaiting payment (status 0), booking stays open and no new screen starts.
        Thread.sleep(500);
        idle();
        assertEquals(0, orders(1).get(0).getAsJsonObject().get("status").getAsInt());
        assertFalse(booking.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void paysPendingOrderFromPayRecord() throws Exception {
        login("13912340505");
        placeOrder(SESSION_FREE);
        // Tab 1 of the pay record lists orders awaiting payment.
        PayRecordFrag pending = payRecord(1);
        RecyclerView list = pending.requireView().findViewById(R.id.mRecyclerView);
        await(() -> list.getAdapter().getItemCount() > 0, 10000);
        row(list, 0).findViewById(R.id.mTvPayment).performClick();
        // The pay dialog belongs to the fragment's child FragmentManager and appears only after a
        // backend reply. The test waits for it, then idles so its view exists.
        await(() -> pending.getChildFragmentManager().findFragmentByTag("pay_order_dialog") != null, 10000);
        idle();
        ((DialogFragment) pending.getChildFragmentManager().findFragmentByTag("pay_order_dialog")).requireDialog()
                .findViewById(R.id.mTvPay).performClick();
        int order = awaitPayment();
        backend().markPaid(order);
        wechatPaid();
        PaySuccessAct done = follow(PaySuccessAct.class);
        assertEquals(app().getString(R.string.wechat_pay), text(done, R.id.mTvPayMethods));
        // Status 1 is what the backend records for the order once it is paid.
        assertEquals(1, orders(2).get(0).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void cancelsPendingOrderButNotAPaidOne() throws Exception {
        login("13912340606");
        int cancelled = placeOrder(SESSION_FREE);
        PayRecordFrag pending = payRecord(1);
        RecyclerView list = pending.requireView().findViewById(R.id.mRecyclerView);
        await(() -> list.getAdapter().getItemCount() > 0, 10000);
        row(list, 0).findViewById(R.id.mTvCancel).performClick();
        // Confirming in the cancel_order dialog sends the cancel. The pending list must then
        // empty, and the same order reappears among the rest with status 3.
        idle();
        ((DialogFragment) pending.getChildFragmentManager().findFragmentByTag("cancel_order")).requireDialog()
                .findViewById(R.id.tv_confirm).performClick();
        await(() -> orders(1).size() == 0, 10000);
        JsonObject stored = orders(2).get(0).getAsJsonObject();
        assertEquals(cancelled, stored.get("id").getAsInt());
        assertEquals(3, stored.get("status").getAsInt());

        // A paid booking is added, so the second tab holds the cancelled order and the paid one.
        bookPaid(SESSION_FREE);
        PayRecordFrag paid = payRecord(2);
        RecyclerView done = paid.requireView().findViewById(R.id.mRecyclerView);
        await(() -> done.getAdapter().getItemCount() == 2, 10000);
        // Row 0 of the non-pending list hides the pay and cancel group and offers only the detail
        // link.
        assertEquals(View.GONE, row(done, 0).findViewById(R.id.mGroupUnderPay).getVisibility());
        assertEquals(View.VISIBLE, row(done, 0).findViewById(R.id.mTvDetail).getVisibility());
    }

    @Test
    public void listsMyCoursesTheirDetailAndHistory() throws Exception {
        login("13912340707");
        bookPaid(SESSION_HISTORY);
        bookPaid(SESSION_FREE);
        // A password login as the teacher creates a meeting for the history session. It then
        // finishes the meeting with its chair password, so that course counts as ended.
        String teacher = teacherToken();
        api("POST", "meetings", teacher, "courseId=" + SESSION_HISTORY + "&mettingTitle=t&mettingCode=h1&mettingPassword=p&confChairPwd=c");
        api("GET", "meetings/finish?mettingCode=h1&xPassword=c", teacher, null);
        CourseBookingByUserFrag frag = tab(R.id.mNavTraining, CourseBookingByUserFrag.class);
        // The history link shows only after the tab has loaded its data.
        await(() -> frag.requireView().findViewById(R.id.mTvHistory).getVisibility() == View.VISIBLE, 10000);
        frag.requireView().findViewById(R.id.mTvAll).performClick();
        MyCourseListAct mine = follow(MyCourseListAct.class);
        RecyclerView list = mine.findViewById(R.id.mRecyclerView);
        // The full list is expected to hold three rows, with the finished course's row at index 2
        // showing meeting_end.
        await(() -> list.getAdapter().getItemCount() == 3, 10000);
        assertTrue(texts(row(list, 1)).contains("护眼知识讲座"));
        assertTrue(texts(row(list, 2)).contains(app().getString(R.string.meeting_end)));
        row(list, 1).performClick();
        MyCourseDetailAct detail = follow(MyCourseDetailAct.class);
        await(() -> text(detail, R.id.mTvTitle).equals("护眼知识讲座"), 10000);
        // The training fragment is still attached under MainAct, so its history link works while
        // other activities were started after it.
        frag.requireView().findViewById(R.id.mTvHistory).performClick();
        MyHistoryCourseAct history = follow(MyHistoryCourseAct.class);
        RecyclerView old = history.findViewById(R.id.mRecyclerView);
        await(() -> old.getAdapter().getItemCount() > 0, 10000);
        assertTrue(texts(row(old, 0)).contains("视力训练基础课"));
        // Only the course whose meeting was finished appears in history.
        assertEquals(1, old.getAdapter().getItemCount());
    }

    @Test
    public void joinsTheCourseMeetingTheTeacherStarted() throws Exception {
        // Returns the in-meeting screen after the student has joined the meeting the teacher
        // started and left.
        InMeetingActivity meeting = joinedByStudent("13912340909", SESSION_MEETING);
        tap(meeting.findViewById(com.huawei.hwmmobileconfui.R.id.hwmconf_inmeeting_participants_btn));
        View participants = follow(ParticipantActivity.class).getWindow().getDecorView();
        // The participant list must show the student's masked mobile and the (Me) mark. With the
        // teacher gone, it shows no Host and no one being called.
        await(() -> texts(participants).containsAll(List.of("139****0909", "(Me)")), 10000);
        assertFalse(texts(participants).contains("Host") || texts(participants).contains("Calling"));
        // Leaving as an ordinary member must not bring up a CheckboxDialog.
        assertFalse(leave(meeting, false) instanceof CheckboxDialog);
    }

    @Test
    public void raisesTheHandAndClaimsHostWithTheChairPassword() throws Exception {
        InMeetingActivity meeting = joinedByStudent("13912341111", SESSION_MEETING);
        ConfApi conf = HWMConf.getInstance().getConfSdkApi().getConfApi();
        tap(meeting.findViewById(com.huawei.hwmmobileconfui.R.id.hwmconf_inmeeting_more_btn));
        // The hand is raised from the in-meeting More menu; the meeting SDK's isHandsUp reports
        // the result.
        AppHarness.click(AppHarness.menu(), app().getString(R.string.hwmconf_handup));
        await(conf::isHandsUp, 10000);
        tap(meeting.findViewById(com.huawei.hwmmobileconfui.R.id.hwmconf_inmeeting_participants_btn));
        ParticipantActivity participants = follow(ParticipantActivity.class);
        RecyclerView list = participants.findViewById(com.huawei.hwmmobileconfui.R.id.conf_participant_list);
        View hand = participants.findViewById(com.huawei.hwmmobileconfui.R.id.hwmconf_participant_bottom_hands_down);
        // Waits until both the hands-down button and row 0's raised-hand icon are visible. Then
        // lowering and raising again is checked both in the SDK and on the row.
        await(() -> hand.isShown() && row(list, 0).findViewById(com.huawei.hwmmobileconfui.R.id.participant_state_img_handsup).isShown(), 10000);
        tap(hand);
        await(() -> !conf.isHandsUp() && !row(list, 0).findViewById(com.huawei.hwmmobileconfui.R.id.participant_state_img_handsup).isShown(), 10000);
        tap(participants.findViewById(com.huawei.hwmmobileconfui.R.id.hwmconf_participant_bottom_hands_up));
        await(conf::isHandsUp, 10000);

        // A wrong chair password must produce the request-chairman failure tip. The real password,
        // read from the course detail as the teacher, must make the student chairman, shown as
        // Host on row 0.
        AppHarness.claimHost(participants, "000000");
        await(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(app().getString(R.string.hwmconf_request_chairman_fail_tip)), 10000);
        AppHarness.claimHost(participants, api("GET", "courseCounselors/detailCourseCounselor?courseCounselorId=" + SESSION_MEETING, teacherToken(), null).get("confChairPwd").getAsString());
        await(() -> conf.isChairMan() && texts(row(list, 0)).contains("Host"), 10000);
    }

    @Test
    public void aMeetingTheServiceDoesNotKnowIsNotJoined() throws Exception {
        // An all-digit code that the meeting service does not know.
        View enter = enterOfUnknownMeeting("13912341010", "900000001");
        // With audio and camera granted, tapping Enter goes on to the join attempt instead of
        // asking for permissions.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        // Clears earlier toasts, so only the toast from this tap can match.
        ShadowToast.reset();
        enter.performClick();
        // The longer wait allows for the join attempt reaching the meeting service before it
        // reports the conference missing.
        await(() -> ShadowToast.getTextOfLatestToast() != null, 20000);
        assertEquals(app().getString(R.string.hwmconf_error_conf_is_not_exist), ShadowToast.getTextOfLatestToast());
        // A failed join must leave no conference info behind.
        assertNull(HWMConf.getInstance().getConfSdkApi().getConfApi().getConfInfo());
    }

    @Test
    public void aMeetingCodeWithANonDigitIsNotJoinedAndSaysSo() throws Exception {
        // A code containing dashes. It must fail with the generic join-failed toast rather than
        // the not-exist one.
        View enter = enterOfUnknownMeeting("13912341020", "900-000-001");
        ShadowToast.reset();
        enter.performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        assertEquals(app().getString(R.string.hwmconf_app_join_conf_failed), ShadowToast.getTextOfLatestToast());
    }

    /** Signs the student in, books the unknown-meeting session, has its meeting given this code and returns the enabled Enter button. */
    private View enterOfUnknownMeeting(String mobile, String meetingCode) throws Exception {
        // Clears the meeting sign-in first, so the one awaited below belongs to this student.
        meetingLogout();
        login(mobile);
        bookPaid(SESSION_UNKNOWN_MEETING);
        api("POST", "meetings", teacherToken(), "courseId=" + SESSION_UNKNOWN_MEETING
                + "&mettingTitle=t&mettingCode=" + meetingCode + "&mettingPassword=p&confChairPwd=c");
        View enter = tab(R.id.mNavTraining, CourseBookingByUserFrag.class).requireView().findViewById(R.id.mTvEnter);
        // Enter is tapped only after the meeting SDK reports the app user signed in and the button
        // is visible and enabled.
        await(() -> meetingUserIsAppUser() && enter.getVisibility() == View.VISIBLE && enter.isEnabled(), 15000);
        return enter;
    }

    @Test
    public void acceptsTheMeetingTheTeacherInvitesTo() throws Exception {
        InMeetingActivity meeting = invited("13912341111");
        tap(meeting.findViewById(com.huawei.hwmmobileconfui.R.id.conf_accept_btn));
        await(() -> HWMConf.getInstance().getConfSdkApi().getConfApi().isConfConnected(), 20000);
        tap(meeting.findViewById(com.huawei.hwmmobileconfui.R.id.hwmconf_inmeeting_participants_btn));
        View participants = follow(ParticipantActivity.class).getWindow().getDecorView();
        await(() -> texts(participants).containsAll(List.of("139****1111", "(Me)")), 10000);
        assertFalse(texts(participants).contains("Calling"));
        leave(meeting, false);
    }

    @Test
    public void declinesTheMeetingTheTeacherInvitesTo() throws Exception {
        InMeetingActivity meeting = invited("13912341212");
        tap(meeting.findViewById(com.huawei.hwmmobileconfui.R.id.conf_reject_btn));
        idle();
        assertTrue(meeting.isFinishing());
        assertFalse(HWMConf.getInstance().getConfSdkApi().getConfApi().isConfExist());
    }

    @Test
    public void bookingWithIncompleteProfileAsksToCompleteItFirst() throws Exception {
        login("13912340808");
        CourseBookingByUserFrag frag = tab(R.id.mNavTraining, CourseBookingByUserFrag.class);
        RecyclerView list = frag.requireView().findViewById(R.id.mRecyclerView);
        await(() -> list.getAdapter().getItemCount() >= 2 && frag.requireView().findViewById(R.id.mTvHistory).getVisibility() == View.VISIBLE, 10000);
        row(list, 1).performClick();
        idle();
        assertNull(shadowOf(app()).getNextStartedActivity());
        DialogFragment tip = (DialogFragment) frag.getChildFragmentManager().findFragmentByTag("complete_info");
        tip.requireDialog().findViewById(R.id.mTvRight).performClick();
        SetUserInfoAct act = follow(SetUserInfoAct.class);
        await(() -> text(act, R.id.mTvGender).length() > 0, 10000);
        act.findViewById(R.id.mTvConfirm).performClick();
        assertEquals(app().getString(R.string.hint_enter_name), ShadowToast.getTextOfLatestToast());
        assertFalse(info().has("name") && !info().get("name").isJsonNull());
    }

    /**
     * The student books the session and the teacher starts its meeting and leaves it (on another phone); the student
     * then joins it from the training tab, as the meeting's only member.
     */
    private static InMeetingActivity joinedByStudent(String student, int session) throws Exception {
        // Index 0 of startedByTeacher's result is the meeting id.
        String meetingId = startedByTeacher(student, session, false)[0];
        login(student);
        View root = tab(R.id.mNavTraining, CourseBookingByUserFrag.class).requireView();
        View enter = root.findViewById(R.id.mTvEnter);
        // Enter becomes usable only once the meeting SDK has the student signed in and the tab
        // knows the meeting exists.
        await(() -> meetingUserIsAppUser() && enter.getVisibility() == View.VISIBLE && enter.isEnabled(), 15000);
        // The button reads join_meeting because the teacher has already created the meeting.
        assertEquals(app().getString(R.string.join_meeting), text(root, R.id.mTvEnter));
        ConfApi conf = HWMConf.getInstance().getConfSdkApi().getConfApi();
        // No conference exists before the tap, so any conference info seen afterwards comes from
        // this join.
        assertNull(conf.getConfInfo());
        enter.performClick();
        // Waits until the SDK is in the conference whose id matches the teacher's meeting.
        await(() -> conf.getConfInfo() != null && meetingId.equals(conf.getConfInfo().getConfId()), 20000);
        return follow(InMeetingActivity.class);
    }

    /**
     * The teacher's phone, played: the student books the session (on another phone), the teacher creates its
     * meeting, with the student chosen when invite is set, leaves it and signs out from Account info. Returns the
     * meeting's id and subject.
     */
    private static String[] startedByTeacher(String student, int session, boolean invite) throws Exception {
        // Clears the meeting sign-in from any earlier step before the teacher's login.
        meetingLogout();
        ApiService api = ApiRetrofit.Companion.getInstance();
        String msgId = api.sendCaptcha(student, 0).blockingFirst().getMessageId();
        String token = api.captchaLogin(backend().lastSmsCode(student), msgId, student, null).blockingFirst().getToken();
        // Marks the student's order paid, so the session lists the student for the teacher.
        backend().markPaid(api("POST", "orders", token, "courseCounselorId=" + session).getAsJsonObject("order").get("id").getAsInt());
        // The teacher then signs in through the app.
        login(TEACHER);
        startMain();
        await(AppHarness::meetingUserIsAppUser, 15000);
        // Meeting creation needs audio, camera and phone-state permissions; granting them avoids
        // prompts.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        TeacherCourseDetailAct teacher = launch(TeacherCourseDetailAct.class,
                new Intent(app(), TeacherCourseDetailAct.class).putExtra(TeacherCourseDetailAct.COURSE_ID, session));
        RecyclerView students = teacher.findViewById(R.id.mRecyclerView);
        // Waits until the course and its student list have loaded. With invite set, tapping row 0
        // selects the student before the meeting is created.
        await(() -> teacher.getMCourseBean() != null && students.getAdapter().getItemCount() > 0, 10000);
        if (invite) row(students, 0).performClick();
        teacher.findViewById(R.id.mTvCreateMeeting).performClick();
        await(teacher::isJoinMeeting, 20000);
        // Id and subject are read while the teacher is still in the meeting, before leaving and
        // signing out.
        String[] meeting = {Const.mMeetingId, teacher.getMMeetingTitle()};
        leave(follow(InMeetingActivity.class), false);
        // Signs the teacher out, so the student can log in next on the same app.
        signOut();
        return meeting;
    }

    /** Signs out from Account info's Log out, confirmed, as a person does; the app signs the meeting account out with it. */
    private static void signOut() throws Exception {
        // Goes through the My tab's Account info, as a person would, rather than clearing state
        // directly.
        tab(R.id.mNavMy, MyFrag.class).requireView().findViewById(R.id.mTvAccountInfo).performClick();
        AccountInfoAct info = follow(AccountInfoAct.class);
        info.findViewById(R.id.mTvLogout).performClick();
        idle();
        dialog(info, "logout").requireDialog().findViewById(R.id.tv_confirm).performClick();
        // Done when LoginStatusCache reports neither an account nor a login.
        await(() -> !LoginStatusCache.hasAccountInfo() && !LoginStatusCache.isLogin(), 10000);
    }

    /** Logs in afresh: the stored token and message id outlive a test, so they are cleared first. */
    private static void login(String mobile) throws IOException {
        // Empty token and message id make the following SMS login start from scratch.
        MyApp.Companion.setMToken("");
        MyApp.Companion.setMMsgId("");
        // The next line drains every activity start queued so far, so later follow and
        // getNextStartedActivity calls see only starts that come after the login.
        loginBySms(mobile);
        while (shadowOf(app()).getNextStartedActivity() != null) ;
    }

    /**
     * The teacher invites the student to the meeting of a session the student booked (on another phone); the student
     * signs in, and the teacher's add-attendee of the student reaches the meeting service. Returns the student's
     * incoming meeting screen, showing the course's subject.
     */
    private static InMeetingActivity invited(String student) throws Exception {
        // With invite true, the teacher selects the student when creating the meeting.
        String[] meeting = startedByTeacher(student, SESSION_MEETING, true);
        String meetingId = meeting[0], subject = meeting[1];
        login(student);
        startMain();
        await(AppHarness::meetingUserIsAppUser, 15000);
        // The student's SIP number comes from users/detail and is what the teacher's add-attendee
        // targets.
        String number = api("GET", "users/detail", MyApp.Companion.getMToken(), null).getAsJsonObject("basic").get("sipNum").getAsString();
        // Plays the teacher's add-attendee from another device. The display name is the mobile
        // masked as 139, four stars and its last four digits, using substring(7) of an 11-digit
        // number.
        ShadowHwmConfInterface.addAttendeeFromAnotherDevice(meetingId, number, "139****" + student.substring(7));
        // Waits for the incoming-meeting screen to start.
        await(() -> shadowOf(app()).peekNextStartedActivity() != null, 10000);
        InMeetingActivity incoming = follow(InMeetingActivity.class);
        idle();
        // The incoming screen must show the course's subject taken from the teacher's meeting.
        assertTrue(texts(incoming.getWindow().getDecorView()).contains(subject));
        return incoming;
    }

    /**
     * Opens booking for the second course on the training tab and returns the screen once it is
     * ready to book.
     */
    private static BookingCenterAct openBooking() throws Exception {
        CourseBookingByUserFrag frag = tab(R.id.mNavTraining, CourseBookingByUserFrag.class);
        RecyclerView list = frag.requireView().findViewById(R.id.mRecyclerView);
        // Rows and the history link appear only after the tab's data loads; tapping earlier would
        // hit an empty list.
        await(() -> list.getAdapter().getItemCount() >= 2 && frag.requireView().findViewById(R.id.mTvHistory).getVisibility() == View.VISIBLE, 10000);
        row(list, 1).performClick();
        BookingCenterAct booking = follow(BookingCenterAct.class);
        // Booking is usable once its button is enabled and the course title is shown.
        await(() -> booking.findViewById(R.id.mTvBooking).isEnabled() && text(booking, R.id.mTvTitle).length() > 0, 10000);
        return booking;
    }

    /**
     * Opens the pay record from the My tab and returns the fragment for tab nav, where 1 means
     * awaiting payment and 2 means the rest.
     */
    private static PayRecordFrag payRecord(int nav) throws Exception {
        tab(R.id.mNavMy, MyFrag.class).requireView().findViewById(R.id.mTvPayRecord).performClick();
        PayRecordAct act = follow(PayRecordAct.class);
        ((TabLayout) act.findViewById(R.id.mTabLayout)).getTabAt(nav - 1).select();
        idle();
        // Several PayRecordFrag instances can be attached at once, so the one for this tab is
        // picked by its RECORD_NAV argument.
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (f instanceof PayRecordFrag && f.requireArguments().getInt(PayRecordFrag.RECORD_NAV) == nav) return (PayRecordFrag) f;
        }
        throw new AssertionError("no pay record tab " + nav);
    }

    /**
     * WeChat is not installed here, so the app, once it has the pay reply, says so; its pay result is then handed to the
     * app's WXPayEntryActivity as WeChat's channel sends it.
     */
    private static void wechatPaid() {
        // The wx_install toast is taken as the sign that the app has received the pay reply and
        // tried to open WeChat.
        await(() -> app().getString(R.string.wx_install).equals(ShadowToast.getTextOfLatestToast()), 10000);
        Bundle bundle = new Bundle();
        new PayResp().toBundle(bundle);
        // The token pair marks the bundle as a message the app's WeChat entry activity accepts.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // send must report that it started the target activity.
        assertTrue(MMessageActV2.send(app(), args));
        // Takes the started WXPayEntryActivity and idles, so it handles the result and opens the
        // success screen.
        follow(WXPayEntryActivity.class);
        idle();
    }

    /**
     * Polls the first pending order until the backend has given it a paymentId, and returns that
     * order's id.
     */
    private static int awaitPayment() {
        // A one-element array, because the lambda cannot assign a local variable.
        int[] id = new int[1];
        await(() -> {
            JsonArray rows = orders(1);
            JsonObject o = rows.size() == 0 ? null : rows.get(0).getAsJsonObject();
            // An empty list or a paymentId of 0 means the app has not yet requested payment.
            if (o == null || o.get("paymentId").getAsInt() == 0) return false;
            id[0] = o.get("id").getAsInt();
            return true;
        }, 10000);
        return id[0];
    }

    /**
     * Fills the required profile fields by a JSON PATCH with the app's token. The response is only
     * closed.
     */
    private static void completeProfile() throws IOException {
        http(new Request.Builder().url(backend().baseUrl() + "users/info").header("Authorization", MyApp.Companion.getMToken())
                .patch(RequestBody.create("{\"name\":\"王芳\",\"gender\":1,\"birthday\":\"2014-03-02\",\"age\":12,"
                        + "\"idCard\":\"330106201403020028\"}", MediaType.get("application/json")))).close();
    }

    /**
     * Places an order by API with the app's current token and returns the new order's id.
     */
    private static int placeOrder(int session) throws IOException {
        return api("POST", "orders", MyApp.Companion.getMToken(), "courseCounselorId=" + session)
                .getAsJsonObject("order").get("id").getAsInt();
    }

    private static void bookPaid(int session) throws IOException {
        backend().markPaid(placeOrder(session));
    }

    /**
     * Logs the teacher in by password, sent as the MD5 hex of the password, and returns the token.
     */
    private static String teacherToken() throws Exception {
        return api("GET", "users/phonePassword?mobile=" + TEACHER + "&password=" + md5("video_2020_123456"), "", null)
                .get("token").getAsString();
    }

    private static JsonObject info() throws IOException {
        return api("GET", "users/detail", MyApp.Companion.getMToken(), null).getAsJsonObject("info");
    }

    /** Orders as the pay record lists them: 1 awaiting payment, 2 the rest. */
    private static JsonArray orders(int status) throws IOException {
        return api("GET", "orders/sellerPageList?status=" + status, MyApp.Companion.getMToken(), null).getAsJsonArray("rows");
    }

    /**
     * Sends one call to the backend with the given token as Authorization. A non-null form is sent
     * as a URL-encoded body with that method, a null form leaves the builder's default GET, and a
     * non-2xx code fails the test with the path and code.
     */
    private static JsonObject api(String method, String path, String token, String form) throws IOException {
        Request.Builder b = new Request.Builder().url(backend().baseUrl() + path).header("Authorization", token);
        if (form != null) b.method(method, RequestBody.create(form, MediaType.get("application/x-www-form-urlencoded")));
        try (Response r = http(b)) {
            assertTrue(path + " -> " + r.code(), r.isSuccessful());
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /**
     * A new client for each call; callers close the Response, as api does with try-with-resources.
     */
    private static Response http(Request.Builder request) throws IOException {
        return new OkHttpClient().newCall(request.build()).execute();
    }

    /**
     * A 16-byte digest is read as a positive BigInteger (sign 1) and printed as hex.
     */
    private static String md5(String s) throws Exception {
        // %032x pads to 32 digits; without it, a digest beginning with byte 0x0a would print as 31
        // digits and the password would not match.
        return String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5")
                .digest(s.getBytes(StandardCharsets.UTF_8))));
    }

    /** A picture as a gallery offers it: a content URI with its type. */
    private static Uri picture(byte[] data) {
        // The URI is served by a provider registered on the spot. The provider reports image/png
        // as the type, and the bytes are supplied through registerInputStream.
        Uri uri = Uri.parse("content://user.jobs.pictures/avatar.png");
        ShadowContentResolver.registerProviderInternal(uri.getAuthority(), new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
            @Override public String getType(Uri u) { return "image/png"; }
            @Override public Uri insert(Uri u, ContentValues v) { return null; }
            @Override public int delete(Uri u, String s, String[] a) { return 0; }
            @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        shadowOf(app().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(data));
        return uri;
    }

    /** The app's start, then a tap on a tab of MainAct's bottom bar. */
    private static <T extends Fragment> T tab(int item, Class<T> type) throws IOException {
        // Each call starts MainAct anew through the harness and switches to the tab. idle lets the
        // tab's fragment attach before it is looked up.
        MainAct main = startMain();
        main.findViewById(item).performClick();
        idle();
        return frag(main, type);
    }

    private static <T extends Fragment> T frag(FragmentActivity activity, Class<T> type) {
        // Returns the first attached fragment of that type, or fails the test if there is none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        // Looks up a dialog fragment in the activity's own FragmentManager. It returns null if
        // nothing carries the tag.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

}
