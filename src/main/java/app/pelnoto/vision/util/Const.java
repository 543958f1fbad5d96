package app.pelnoto.vision.util;

import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Shared values: the E-chart levels and the state of the meeting the teacher runs. Plain Java
 * fields, so the meeting values can be set from nullable SDK results and passed on as they are.
 */
public final class Const {
    /**
     * SimpleDateFormat keeps state while formatting, so use it from one thread at a time.
     */
    public static final SimpleDateFormat DEFAULT_SDF = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /** Five-point acuity of each E-chart row, indexed like the rows of CustomEMarkView. */
    public static final String[] MEList = {"4.0", "4.1", "4.2", "4.3", "4.4", "4.5", "4.6", "4.7", "4.8", "4.9", "5.0", "5.1", "5.2", "5.3"};

    /**
     * Static fields start out null until a meeting sets them.
     */
    public static String mMeetingId;
    public static String mMeetingPwd;
    public static int mMeetingCourseId = -1;
    public static List<AttendeeModel> attendeeModels;
    public static List<AttendeeModel> selectModels;

    private Const() {
    }
}
