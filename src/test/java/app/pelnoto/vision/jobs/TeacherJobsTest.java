/*
 * Robolectric tests of the teacher's side: profile, course lists by state and search, and meetings
 * the teacher creates for a booked course and then runs inside the embedded meeting SDK's screens
 * (participants, toolbar, invites, chat, host controls and settings). Most meeting tests go
 * through meeting(), which logs the teacher in, signs up a new student through the API, books and
 * pays the teacher's first not-started course, opens its detail screen, creates the meeting and
 * waits until the backend reports the course as started. Assertions read state from the SDK
 * (confApi, ConfUIConfig) and from what the screens show (texts, content descriptions, drawables).
 * OtherPhone and ImServer act as the student's own device. @Before resets the backend's seed and
 * @After leaves the meeting and signs out, so meetings don't carry over between tests.
 */
package app.pelnoto.vision.jobs;

import static app.pelnoto.vision.AppHarness.await;
import static app.pelnoto.vision.AppHarness.backend;
import static app.pelnoto.vision.AppHarness.click;
import static app.pelnoto.vision.AppHarness.follow;
import static app.pelnoto.vision.AppHarness.launch;
import static app.pelnoto.vision.AppHarness.leave;
import static app.pelnoto.vision.AppHarness.loginBySms;
import static app.pelnoto.vision.AppHarness.startMain;
import static app.pelnoto.vision.AppHarness.tap;
import static app.pelnoto.vision.AppHarness.text;
import static app.pelnoto.vision.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.pelnoto.vision.AppHarness;
import app.pelnoto.vision.R;
import app.pelnoto.vision.application.MyApp;
import app.pelnoto.vision.bean.CourseDetailByTeacherBean;
import app.pelnoto.vision.bean.TeacherCourseItemBean;
import app.pelnoto.vision.net.ApiRetrofit;
import app.pelnoto.vision.net.ApiService;
import app.pelnoto.vision.ui.activity.InviteUserListAct;
import app.pelnoto.vision.ui.activity.MainAct;
import app.pelnoto.vision.ui.activity.TeacherCourseDetailAct;
import app.pelnoto.vision.ui.activity.TeacherUserInfoAct;
import app.pelnoto.vision.ui.fragment.CourseBookingByTeacherFrag;
import app.pelnoto.vision.ui.fragment.MyFrag;
import app.pelnoto.vision.ui.fragment.TeacherCourseFrag;
import app.pelnoto.vision.util.Const;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.huawei.cloudlink.openapi.GalbeVik;
import com.huawei.hwmcommonui.ui.popup.dialog.checkbox.CheckboxDialog;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.view.activity.ConfSettingActivity;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.activity.NetworkDetectionActivity;
import com.huawei.hwmconf.presentation.view.activity.ParticipantActivity;
import com.huawei.hwmconf.sdk.ConfApi;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmchat.model.ItemType;
import com.huawei.hwmchat.view.activity.ConfMsgActivity;
import com.huawei.imsdk.HwMClient;
import com.huawei.hwmconf.sdk.ScreenRecorderService;
import com.huawei.hwmconf.sdk.ScreenShareApi;
import com.huawei.hwmfoundation.callback.HwmCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.nativelib.ImServer;
import stubs.nativelib.OtherPhone;

/**
 * Every meeting test uses a different student number, so each booking is made by an account new to
 * the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherJobsTest {
    /**
     * The seed's teacher account; on participant screens it shows masked as 138****0001, the first
     * three and last four digits.
     */
    private static final String TEACHER = "13800000001";

    /** The seed's courses, not yet started, for each test's create. */
    @Before
    public void freshBackend() throws Exception {
        // Each test's create starts from seed courses that have not been started.
        AppHarness.freshBackend();
    }

    private static ApiService api() {
        return ApiRetrofit.Companion.getInstance();
    }

    /** The app's process ends with the test: the teacher leaves the meeting and signs out of the meeting service. */
    @After
    public void leaveAndSignOut() {
        // The logout result is waited for; the leave result lands in a list that is thrown away,
        // since there may be no meeting to leave.
        List<Object> done = new ArrayList<>();
        confApi().leaveConf(0, callback(new ArrayList<>()));
        GalbeVik.getOpenApi(AppHarness.app()).logout(callback(done));
        // callback() records a failure code as well as a success, so this wait ends whichever way
        // the logout goes.
        await(() -> !done.isEmpty(), 10000);
        AppHarness.settle();
    }

    @Test
    public void profileShowsTheTeachersRecord() throws Exception {
        // Here the main screen starts before login, so the My tab fragment is already attached
        // when it is looked up below.
        MainAct main = startMain();
        loginBySms(TEACHER);
        main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MyFrag).findFirst().get()
            .requireView().findViewById(R.id.mClUser).performClick();
        TeacherUserInfoAct info = follow(TeacherUserInfoAct.class);
        // Waits for one field to load before checking them all at once.
        await(() -> texts(info.getWindow().getDecorView()).contains("视光中心"), 10000);
        assertTrue(texts(info.getWindow().getDecorView()).containsAll(List.of("王老师", "视光师", TEACHER, "teacher@example.com")));
    }

    @Test
    public void coursesByStateAndSearch() throws Exception {
        MainAct main = startMain();
        loginBySms(TEACHER);
        ((BottomNavigationView) main.findViewById(R.id.mNavigationView)).setSelectedItemId(R.id.mNavTraining);
        // The training tab hosts one child TeacherCourseFrag per course state.
        CourseBookingByTeacherFrag frag = (CourseBookingByTeacherFrag) main.getSupportFragmentManager().getFragments().stream()
            .filter(f -> f instanceof CourseBookingByTeacherFrag).findFirst().get();
        List<TeacherCourseFrag> tabs = new ArrayList<>();
        for (Fragment f : frag.getChildFragmentManager().getFragments()) tabs.add((TeacherCourseFrag) f);
        // State 0 selects the tab of courses that have not started yet.
        TeacherCourseFrag waiting = tabs.stream().filter(t -> t.requireArguments().getInt(TeacherCourseFrag.COURSE_STATE) == 0).findFirst().get();
        RecyclerView list = waiting.requireView().findViewById(R.id.mRecyclerView);
        // The backend's first page of 10 not-started courses is the expected content of the tab.
        List<TeacherCourseItemBean> rows = api().getTeacherCourseList(0, "", 1, 10, MyApp.Companion.getMToken()).blockingFirst().getRows();
        await(() -> titles(list).size() == rows.size(), 10000);
        EditText search = frag.requireView().findViewById(R.id.mEtSearch);
        search.setText("护眼");
        // The search runs from the keyboard's search action, not from a button.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The expected count is worked out from the same rows, filtered by title.
        long left = rows.stream().filter(r -> r.getCourseTitle().contains("护眼")).count();
        await(() -> titles(list).size() == left && titles(list).stream().allMatch(t -> t.contains("护眼")), 10000);
        // The seed may have no matching course, so opening a detail screen is only checked when a
        // row is left.
        if (left > 0) {
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            follow(TeacherCourseDetailAct.class);
        }
    }

    @Test
    public void createMeetingWithStudentsThenRejoinAsChair() throws Exception {
        startMain();
        int course = bookedCourse("13912340561");
        TeacherCourseDetailAct detail = detail(course);
        // Selecting the booked student's row sets the invite count to one.
        clickRow(detail.findViewById(R.id.mRecyclerView), 0);
        assertEquals("1人", ((TextView) detail.findViewById(R.id.mTvInviteCount)).getText().toString());
        detail.findViewById(R.id.mTvCreateMeeting).performClick();
        // The backend moves the course to state 1 (started) once the meeting exists; creation can
        // take longer, so the wait is 20 s.
        await(() -> course(course).getCourseState() == 1, 20000);
        InMeetingActivity meeting = follow(InMeetingActivity.class);
        CourseDetailByTeacherBean bean = course(course);
        // The chair password and meeting id the app keeps in Const must match what the backend
        // recorded for the course.
        assertEquals(Const.mMeetingPwd, bean.getConfChairPwd());
        assertEquals(bean.getMettingCode(), Const.mMeetingId);

        // Leaving without ending raises a CheckboxDialog; the meeting and the course state 1
        // remain.
        assertTrue(leave(meeting, false) instanceof CheckboxDialog);
        await(() -> !detail.isJoinMeeting() && detail.getMCourseBean().getCourseState() == 1, 10000);
        // The button now shows the meeting-in-progress label, and tapping it rejoins.
        assertEquals(AppHarness.app().getString(R.string.meeting_ing), text(detail, R.id.mTvCreateMeeting));
        detail.findViewById(R.id.mTvCreateMeeting).performClick();
        await(detail::isJoinMeeting, 20000);
        // Rejoining opens the meeting screen again, and the teacher is chair once more.
        assertEquals(InMeetingActivity.class.getName(), nextStarted());
        assertTrue(confApi().isChairMan());
        assertEquals(1, course(course).getCourseState());
        // A third tap while joined starts nothing; it only raises the toast below.
        detail.findViewById(R.id.mTvCreateMeeting).performClick();
        assertEquals("已加入会议", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void participantsAndAddingStudentsDuringMeeting() throws Exception {
        InMeetingActivity meeting = meeting("13912340572");
        tap(meeting.findViewById(com.huawei.hwmmobileconfui.R.id.hwmconf_inmeeting_participants_btn));
        ParticipantActivity participants = follow(ParticipantActivity.class);
        View screen = participants.getWindow().getDecorView();
        // The teacher's own row shows the masked number with the Me and Host tags.
        await(() -> texts(screen).containsAll(List.of("138****0001", "(Me)", "Host")), 10000);
        tap(participants.findViewById(com.huawei.hwmmobileconfui.R.id.hwmconf_participant_participants_add));
        InviteUserListAct invite = follow(InviteUserListAct.class);
        await(() -> ((RecyclerView) invite.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() > 0, 10000);
        clickRow(invite.findViewById(R.id.mRecyclerView), 0);
        invite.findViewById(R.id.mTvInvite).performClick();
        // Tapping invite finishes the picker with its result.
        assertTrue(invite.isFinishing());
        // Android hands the picker's result back to the participants screen.
        shadowOf(participants).receiveResult(shadowOf(participants).getNextStartedActivityForResult().intent,
            shadowOf(invite).getResultCode(), shadowOf(invite).getResultIntent());
        // The student then appears masked (first three and last four digits) with a Calling state.
        await(() -> texts(screen).containsAll(List.of("139****0572", "Calling")), 10000);
    }

    @Test
    public void muteAndUnmuteFromTheToolbar() throws Exception {
        InMeetingActivity meeting = meeting("13912340594");
        View mic = meeting.findViewById(com.huawei.hwmmobileconfui.R.id.hwmconf_inmeeting_mic_btn);
        tap(mic);
        // The SDK's mute flag and the button's label change together; the label names the next
        // action.
        await(() -> confApi().isSelfConfMute() && texts(mic).contains("Unmute"), 10000);
        tap(mic);
        await(() -> !confApi().isSelfConfMute() && texts(mic).contains("Mute"), 10000);
    }

    @Test
    public void cameraFromTheToolbar() throws Exception {
        InMeetingActivity meeting = meeting("13912340605");
        View camera = meeting.findViewById(com.huawei.hwmmobileconfui.R.id.hwmconf_inmeeting_video_btn);
        View icon = camera.findViewById(com.huawei.hwmmobileconfui.R.id.icon);
        // The starting camera state is read rather than assumed, and both taps are checked
        // relative to it.
        boolean open = ConfUIConfig.getInstance().isOpenCamera();
        tap(camera);
        await(() -> ConfUIConfig.getInstance().isOpenCamera() != open
            && icon.getContentDescription().equals(open ? "closeCamera" : "openCamera"), 10000);
        tap(camera);
        await(() -> ConfUIConfig.getInstance().isOpenCamera() == open
            && icon.getContentDescription().equals(open ? "openCamera" : "closeCamera"), 10000);
    }

    @Test
    public void shareTheScreenFromTheToolbar() throws Exception {
        InMeetingActivity meeting = meeting("13912340616");
        View share = meeting.findViewById(com.huawei.hwmmobileconfui.R.id.hwmconf_inmeeting_share_screen);
        ScreenShareApi screen = HWMConf.getInstance().getConfSdkApi().getScreenShareApi();
        tap(share);
        // Android asks for the capture permission (request 1010); the person refuses it, then grants it.
        shadowOf(meeting).receiveResult(shadowOf(meeting).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        AppHarness.idle();
        assertFalse(screen.isScreenSharing());
        tap(share);
        shadowOf(meeting).receiveResult(shadowOf(meeting).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        await(() -> screen.isScreenSharing() && texts(share).contains("Stop sharing"), 10000);
        // A granted capture starts the SDK's ScreenRecorderService.
        assertEquals(ScreenRecorderService.class.getName(), shadowOf(AppHarness.app()).getNextStartedService().getComponent().getClassName());
        // A third tap stops sharing and turns the label back to Share.
        tap(share);
        await(() -> !screen.isScreenSharing() && texts(share).contains("Share"), 10000);
    }

    @Test
    @Config(qualifiers = "xxhdpi") // a phone's pixels: the 600-pixel QR code fits its dialog
    public void inviteByEmailCopyOrQrCodeFromParticipants() throws Exception {
        InMeetingActivity meeting = meeting("13912340627");
        tap(meeting.findViewById(com.huawei.hwmmobileconfui.R.id.hwmconf_inmeeting_participants_btn));
        ParticipantActivity participants = follow(ParticipantActivity.class);
        int[] items = {com.huawei.hwmmobileconfui.R.id.hwmconf_common_email_invite,
            com.huawei.hwmmobileconfui.R.id.hwmconf_participant_meeting_link_copy,
            com.huawei.hwmmobileconfui.R.id.hwmconf_common_qrcode_invite};
        // The share menu closes after each pick, so it is reopened for each of the three items.
        for (int item : items) {
            tap(participants.findViewById(com.huawei.hwmmobileconfui.R.id.hwmconf_menu_share_conf_link));
            AppHarness.menu().findViewById(item).performClick();
        }
        String link = confApi().getConfInfo().getConfGuestUri();
        assertTrue(link.contains(Const.mMeetingId));
        // The email invite starts an activity whose EXTRA_TEXT holds the meeting's guest link.
        assertTrue(shadowOf(AppHarness.app()).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).contains("Link: " + link));
        ClipboardManager clipboard = AppHarness.app().getSystemService(ClipboardManager.class);
        // Copying puts the same text on the clipboard.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("Link: " + link));
        AppHarness.idle();
        // The QR dialog is the latest dialog; its image must decode to the guest link.
        assertEquals(link, AppHarness.scanned(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    @Test
    public void participantRowsOpenTheirMenuForTheChair() throws Exception {
        // invite is true, so the student was chosen on the course screen and is in the meeting
        // from the start.
        tap(meeting("13912340627", true).findViewById(com.huawei.hwmmobileconfui.R.id.hwmconf_inmeeting_participants_btn));
        View screen = follow(ParticipantActivity.class).getWindow().getDecorView();
        await(() -> texts(screen).containsAll(List.of("138****0001", "139****0627")), 10000);
        tap(screen, "138****0001");
        // The chair's own row offers rename, release chair and profile.
        await(() -> menu().containsAll(List.of(string(R.string.hwmconf_change_nick_name), string(R.string.hwmconf_release_chairman),
            string(R.string.hwmconf_participant_profile))), 10000);
        tap(screen, "139****0627");
        // Another participant's row offers hang up and remove.
        await(() -> menu().containsAll(List.of(string(R.string.hwmconf_hang_up), string(R.string.hwmconf_remove_participant))), 10000);
    }

    @Test
    public void endMeetingNeedsTheChairPasswordOrTheMeetingScreen() throws Exception {
        startMain();
        int course = bookedCourse("13912340583");
        TeacherCourseDetailAct detail = detail(course);
        detail.findViewById(R.id.mTvCreateMeeting).performClick();
        await(() -> course(course).getCourseState() == 1, 20000);
        InMeetingActivity meeting = follow(InMeetingActivity.class);
        String chairPwd = Const.mMeetingPwd;
        // A wrong chair password is set so that ending from the course screen fails.
        Const.mMeetingPwd = "000000";
        detail.findViewById(R.id.mTvNavNext).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("end_dialog")).requireDialog()
            .findViewById(R.id.mTvRight).performClick();
        // The failed end leaves the course started, state 1.
        await(() -> "主持人密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(1, course(course).getCourseState());

        // The real password is restored for the rest of the run, because Const is static.
        Const.mMeetingPwd = chairPwd;
        // Ending from the meeting screen works without the course screen's password check.
        leave(meeting, true);
        // Once the meeting ends the create button is disabled and labelled as ended.
        await(() -> !detail.findViewById(R.id.mTvCreateMeeting).isEnabled(), 10000);
        assertEquals(AppHarness.app().getString(R.string.meeting_end), text(detail, R.id.mTvCreateMeeting));
        // State 2 means ended, and the backend reports the SDK conference as Destroyed.
        assertEquals(2, course(course).getCourseState());
        assertEquals("Destroyed", api().getMeetingState(course, Const.mMeetingId, MyApp.Companion.getMToken()).blockingFirst().getConferenceState());
    }

    @Test
    public void chatInTheMeetingFromMore() throws Exception {
        InMeetingActivity meeting = meeting("13912340616", true);
        // Waits until the student is in, then takes the number of the participant that is not
        // self.
        await(() -> confApi().getAllParticipants().size() == 2, 10000);
        String student = confApi().getAllParticipants().stream().filter(p -> p.getIsSelf() == 0).findFirst().get().getNumber();
        tap(meeting.findViewById(com.huawei.hwmmobileconfui.R.id.hwmconf_inmeeting_more_btn));
        tap(AppHarness.menu(), "Chat");
        ConfMsgActivity chat = follow(ConfMsgActivity.class);
        ViewGroup fragment = (ViewGroup) chat.getSupportFragmentManager().getFragments().get(0).requireView();
        // The chat fragment is read by position: child 0 is the message list and child 1 holds the
        // input row.
        ListView list = (ListView) fragment.getChildAt(0);
        EditText input = (EditText) ((ViewGroup) fragment.getChildAt(1)).getChildAt(0);
        // A message of spaces only is not sent, so the list stays empty.
        input.setText("  ");
        AppHarness.click(fragment, "Send");
        AppHarness.idle();
        assertEquals(0, list.getCount());

        // The last message id before sending is the baseline; a larger id means the IM client
        // acknowledged the message.
        long acked = HwMClient.getInstance().getLastMessageId();
        input.setText("Hello class");
        AppHarness.click(fragment, "Send");
        await(() -> HwMClient.getInstance().getLastMessageId() > acked, 10000);
        assertEquals(ItemType.MsgSendText, ((ChatItemModel) list.getItemAtPosition(0)).getItemType());
        // ImServer sends the reply as if from the student's phone in this meeting.
        ImServer.sendFromPhone(Const.mMeetingId, student, "Hi teacher");
        await(() -> list.getCount() == 2, 10000);
        assertEquals(List.of("138****0001: Hello class", "139****0616: Hi teacher"), texts(list));
    }

    @Test
    public void hostControlsOnTheParticipantsScreen() throws Exception {
        InMeetingActivity meeting = meeting("13912340616");
        // The student joins from their own simulated phone so the participant rows have a mic
        // state to check.
        otherPhone("13912340616");
        tap(meeting.findViewById(com.huawei.hwmmobileconfui.R.id.hwmconf_inmeeting_participants_btn));
        ParticipantActivity participants = follow(ParticipantActivity.class);
        // The row's mic content description reads "unMute" while the participant is unmuted and
        // "mute" while muted.
        await(() -> "unMute".equals(mic(participants, "139****0616")), 10000);
        tap(participants.findViewById(com.huawei.hwmmobileconfui.R.id.hwmconf_participant_mute_all));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Unticking this in the mute-all dialog also stops participants from unmuting themselves.
        click(dialog, "Allow participants to unmute");
        click(dialog, "OK");
        await(() -> "mute".equals(mic(participants, "139****0616")) && !confApi().isAllowUnMute(), 10000);
        tap(participants.findViewById(com.huawei.hwmmobileconfui.R.id.hwmconf_participant_unmute_all));
        await(() -> "unMute".equals(mic(participants, "139****0616")) && confApi().isAllowUnMute(), 10000);
        // The More menu item toggles the allow-unmute permission back off.
        more(participants, "Allow participants to unmute");
        await(() -> !confApi().isAllowUnMute(), 10000);

        more(participants, "Lock meeting");
        ImageView icon = meeting.findViewById(com.huawei.hwmmobileconfui.R.id.hwmconf_inmeeting_participants_btn)
            .findViewById(com.huawei.hwmmobileconfui.R.id.icon);
        // Locking is seen on the meeting screen's toolbar as the participants button's locked
        // icon.
        await(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == com.huawei.hwmmobileconfui.R.drawable.hwmconf_toolbar_btn_participan_lock, 10000);
        more(participants, "Unlock meeting");
        await(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == com.huawei.hwmmobileconfui.R.drawable.hwmconf_toolbar_btn_participant, 10000);

        // Releasing host needs a confirmation; afterwards the apply-for-chair button shows.
        more(participants, "Release host role");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        await(() -> !confApi().isChairMan() && participants.findViewById(com.huawei.hwmmobileconfui.R.id.hwmconf_participant_apply_chair).isShown(), 10000);
        // Claiming host back uses the chair password the backend holds for the meeting's course.
        AppHarness.claimHost(participants, course(Const.mMeetingCourseId).getConfChairPwd());
        await(() -> confApi().isChairMan(), 10000);
    }

    @Test
    public void participantRowMenu() throws Exception {
        InMeetingActivity meeting = meeting("13912340627");
        OtherPhone phone = otherPhone("13912340627");
        String student = "139****0627";
        // The hand is raised from the student's phone before the participants screen opens.
        phone.raiseHand(true);
        tap(meeting.findViewById(com.huawei.hwmmobileconfui.R.id.hwmconf_inmeeting_participants_btn));
        ParticipantActivity participants = follow(ParticipantActivity.class);
        // Polls until both the row and its hands-up icon are showing.
        await(() -> member(participants, student) != null && hand(participants, student), 10000);
        rowMenu(participants, student, "Lower hand");
        await(() -> !hand(participants, student), 10000);
        rowMenu(participants, student, "Mute");
        await(() -> "mute".equals(mic(participants, student)), 10000);
        rowMenu(participants, student, "Unmute");
        await(() -> "unMute".equals(mic(participants, student)), 10000);

        // Hang up keeps the row but marks the student as not in the meeting; Call again then calls
        // them.
        rowMenu(participants, student, "Hang up");
        await(() -> texts(member(participants, student)).contains("Not in meeting"), 10000);
        rowMenu(participants, student, "Call again");
        await(() -> texts(member(participants, student)).contains("Calling"), 10000);
        rowMenu(participants, student, "Remove");
        // Removing asks for a confirmation before the row goes.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Allow");
        await(() -> member(participants, student) == null, 10000);

        // The removed student can rejoin with the course's meeting password; 0 means success.
        assertEquals(0, phone.join(Const.mMeetingId, course(Const.mMeetingCourseId).getMettingPassword()));
        await(() -> member(participants, student) != null, 10000);
        // A broadcast takes the chair back to the meeting screen, as the participants screen has it.
        rowMenu(participants, student, "Broadcast");
        // Broadcasting closes the participants screen, so a fresh one is opened below.
        await(() -> confApi().isBroadcast() && participants.isFinishing(), 10000);
        tap(meeting.findViewById(com.huawei.hwmmobileconfui.R.id.hwmconf_inmeeting_participants_btn));
        ParticipantActivity again = follow(ParticipantActivity.class);
        await(() -> member(again, student) != null && texts(member(again, student)).contains("Broadcasting"), 10000);
        rowMenu(again, student, "Stop broadcasting");
        await(() -> !confApi().isBroadcast() && !texts(member(again, student)).contains("Broadcasting"), 10000);
        rowMenu(again, student, "Make host");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        await(() -> !confApi().isChairMan() && texts(member(again, student)).contains("Host"), 10000);
        // With host handed over, the teacher renames their own row, which is still listed under
        // the masked number.
        rowMenu(again, "138****0001", "Rename");
        View rename = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) rename.findViewById(R.id.edit_dialog_edit_text_layout)).setText("王老师");
        // The rename shows once the row can be found by the new name.
        click(rename, "OK");
        await(() -> member(again, "王老师") != null, 10000);
    }

    @Test
    public void advancedSettingsSwitchesAndNetworkDetection() throws Exception {
        InMeetingActivity meeting = meeting("13912340638");
        otherPhone("13912340638");
        ConfSettingActivity settings = settings(meeting);
        assertTrue(texts(settings.getWindow().getDecorView()).containsAll(List.of(string(R.string.hwmconf_setting_audio_video),
            string(R.string.hwmconf_setting_security), string(R.string.hwmconf_setting_beauty), string(R.string.hwmconf_lock))));
        // Whistle detection, beauty, hide self, lock meeting, allow unmute and allow sharing.
        int[] switches = {com.huawei.hwmmobileconfui.R.id.hwmconf_confsetting_whistle_detection, com.huawei.hwmmobileconfui.R.id.hwmconf_confsetting_beauty,
            com.huawei.hwmmobileconfui.R.id.hwmconf_confsetting_hide_self, com.huawei.hwmmobileconfui.R.id.hwmconf_confsetting_lock_meeting,
            com.huawei.hwmmobileconfui.R.id.hwmconf_confsetting_allow_unmute, com.huawei.hwmmobileconfui.R.id.hwmconf_confsetting_allow_sharing};
        // Each switch's state is recorded before it is tapped, so the reopened screen can be
        // compared with it.
        List<Boolean> before = new ArrayList<>();
        for (int id : switches) {
            before.add(((Switch) settings.findViewById(id)).isChecked());
            tap(settings.findViewById(id));
        }
        ConfUIConfig ui = ConfUIConfig.getInstance();
        // The first three are checked against their earlier state; lock, unmute and share are
        // expected to end locked, no unmute and share locked.
        await(() -> ui.isHowlingAutoMute() != before.get(0) && ui.isOpenBeauty() != before.get(1) && ui.isOpenPip() != before.get(2)
            && ui.isConfLocked() && !confApi().isAllowUnMute() && confApi().isShareLocked(), 10000);
        // Back returns to the meeting screen; reopening settings must show every switch flipped.
        settings.onBackPressed();
        ConfSettingActivity again = settings(follow(InMeetingActivity.class));
        for (int i = 0; i < switches.length; i++) assertEquals(!before.get(i), ((Switch) again.findViewById(switches[i])).isChecked());

        click(again.getWindow().getDecorView(), "Network detection");
        NetworkDetectionActivity detection = follow(NetworkDetectionActivity.class);
        // Network detection is opened for this meeting's id with an entrance extra of "0".
        assertEquals(Const.mMeetingId, detection.getIntent().getStringExtra("confId"));
        assertEquals("0", detection.getIntent().getStringExtra("entrance"));
    }

    @Test
    public void advancedSettingsFollowTheRoleWhenTheHostRoleGoes() throws Exception {
        View page = settings(meeting("13912340649")).getWindow().getDecorView();
        assertTrue(texts(page).contains(string(R.string.hwmconf_setting_security)));
        // Releasing the chair directly through the SDK, with no UI, should still rebuild the open
        // settings page.
        confApi().releaseChairman(callback(new ArrayList<>()));
        await(() -> !confApi().isChairMan() && !texts(page).contains(string(R.string.hwmconf_setting_security)), 10000);
        // The rebuild must not duplicate the audio and video section.
        assertEquals(1, texts(page).stream().filter(string(R.string.hwmconf_setting_audio_video)::equals).count());
    }

    private static ConfSettingActivity settings(InMeetingActivity meeting) {
        // Advanced settings sits behind the toolbar's More menu.
        tap(meeting.findViewById(com.huawei.hwmmobileconfui.R.id.hwmconf_inmeeting_more_btn));
        click(AppHarness.menu(), "Advanced settings");
        return follow(ConfSettingActivity.class);
    }

    /** Taps the participant row with that name and the item with that text in its menu. */
    private static void rowMenu(ParticipantActivity participants, String name, String item) throws InterruptedException {
        // The tap opens a popup menu; the item is clicked only after its text shows.
        tap(participants.getWindow().getDecorView(), name);
        await(() -> menu().contains(item), 10000);
        click(AppHarness.menu(), item);
    }

    private static boolean hand(ParticipantActivity participants, String name) {
        // The row must exist; callers check member() for non-null first.
        return member(participants, name).findViewById(com.huawei.hwmmobileconfui.R.id.participant_state_img_handsup).isShown();
    }

    /** Taps More on the participants screen and the item with that text in its menu. */
    private static void more(ParticipantActivity participants, String item) {
        tap(participants.findViewById(com.huawei.hwmmobileconfui.R.id.hwmconf_participant_more_btn));
        click(AppHarness.menu(), item);
    }

    /** The mic state shown on the participant row with that name. */
    private static String mic(ParticipantActivity participants, String name) {
        View row = member(participants, name);
        // Returns null while the row is absent, and callers compare with equals on a constant so a
        // null just keeps await polling.
        return row == null ? null : String.valueOf(row.findViewById(com.huawei.hwmmobileconfui.R.id.participant_state_img_mic).getContentDescription());
    }

    private static View member(ParticipantActivity participants, String name) {
        RecyclerView list = participants.findViewById(com.huawei.hwmmobileconfui.R.id.conf_participant_list);
        // Scans every adapter position through AppHarness.row and returns the first row whose
        // texts contain the name.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (texts(AppHarness.row(list, i)).contains(name)) return AppHarness.row(list, i);
        }
        return null;
    }

    /** The student, on their own phone, logs in to the app and joins the course meeting with its password. */
    private static OtherPhone otherPhone(String student) throws Exception {
        String msgId = api().sendCaptcha(student, 0).blockingFirst().getMessageId();
        // The SMS code comes from the backend's record of the last code sent to that number.
        String userId = api().captchaLogin(backend().lastSmsCode(student), msgId, student, null).blockingFirst().getUserId();
        // The display name is masked like the app does: for 13912340616 it is "139" + "****" +
        // "0616".
        OtherPhone phone = OtherPhone.signIn(userId, student.substring(0, 3) + "****" + student.substring(7));
        assertEquals(0, phone.join(Const.mMeetingId, course(Const.mMeetingCourseId).getMettingPassword()));
        return phone;
    }

    /** The texts of the menu a tap last opened. */
    private static List<String> menu() {
        android.widget.PopupWindow popup = shadowOf(AppHarness.app()).getLatestPopupWindow();
        // Gives an empty list when no popup is showing, so contains() checks simply keep polling.
        return popup == null || !popup.isShowing() ? List.of() : texts(popup.getContentView());
    }

    private static String string(int id) {
        return AppHarness.app().getString(id);
    }

    private static ConfApi confApi() {
        return HWMConf.getInstance().getConfSdkApi().getConfApi();
    }

    private static <T> HwmCallback<T> callback(List<Object> results) {
        // Adds the result on success and the code on failure; a non-empty list only means the call
        // finished, not that it worked.
        return new HwmCallback<T>() {
            @Override
            public void onSuccess(T result) {
                results.add(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                results.add(code);
            }
        };
    }

    private static String nextStarted() {
        // Takes the next recorded start off the queue, so a second call sees the start after it.
        Intent next = shadowOf(AppHarness.app()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static InMeetingActivity meeting(String student) throws Exception {
        return meeting(student, false);
    }

    /**
     * The app's start, then the meeting screen of a meeting the teacher creates for a course the student booked, with
     * the student chosen on the course's screen when invite is set.
     */
    private static InMeetingActivity meeting(String student, boolean invite) throws Exception {
        startMain();
        int course = bookedCourse(student);
        TeacherCourseDetailAct detail = detail(course);
        if (invite) clickRow(detail.findViewById(R.id.mRecyclerView), 0);
        detail.findViewById(R.id.mTvCreateMeeting).performClick();
        // The backend reports state 1 only once the meeting exists, so reaching it means the
        // meeting screen is about to open.
        await(() -> course(course).getCourseState() == 1, 20000);
        return follow(InMeetingActivity.class);
    }

    /** The teacher logs in; a student new to the backend books and pays (the test's own call) the teacher's first course not started yet. */
    private static int bookedCourse(String student) throws Exception {
        // Granting mic and camera up front stops the meeting from asking for them.
        shadowOf(AppHarness.app()).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA);
        loginBySms(TEACHER);
        String msgId = api().sendCaptcha(student, 0).blockingFirst().getMessageId();
        // The student's token is kept apart from MyApp's, which still holds the teacher's after
        // the teacher's login.
        String token = api().captchaLogin(backend().lastSmsCode(student), msgId, student, null).blockingFirst().getToken();
        // The course is the first row of the teacher's first page of not-started courses.
        int course = api().getTeacherCourseList(0, "", 1, 10, MyApp.Companion.getMToken()).blockingFirst().getRows().get(0).getId();
        // The order is placed with the student's token and marked paid on the backend, which
        // stands in for a real payment.
        backend().markPaid(api().bookingPlaceOrder(course, "", "", token).blockingFirst().getOrder().getId());
        return course;
    }

    private static TeacherCourseDetailAct detail(int course) {
        // The course id goes to the screen in the COURSE_ID extra.
        TeacherCourseDetailAct detail = launch(TeacherCourseDetailAct.class,
            new Intent(AppHarness.app(), TeacherCourseDetailAct.class).putExtra(TeacherCourseDetailAct.COURSE_ID, course));
        // Waits until the course has loaded and its student list has at least one row.
        await(() -> detail.getMCourseBean() != null && ((RecyclerView) detail.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() > 0, 10000);
        return detail;
    }

    private static CourseDetailByTeacherBean course(int id) {
        // Reads the course as the backend sees it; tests poll its state: 1 while the meeting runs
        // and 2 once it ends.
        return api().getCourseDetailByTeacher(id, MyApp.Companion.getMToken()).blockingFirst();
    }

    private static void clickRow(RecyclerView list, int position) {
        list.measure(0, 0);
        // Without a layout pass the list has no bound view holders and
        // findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        list.measure(0, 0);
        // The tall layout lets more rows be bound as children; only bound children are read, and
        // rows without a name view are skipped.
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.mTvName);
            if (name != null) out.add(name.getText().toString());
        }
        return out;
    }
}
