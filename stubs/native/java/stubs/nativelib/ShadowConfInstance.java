// Stand-in for the native data-conference engine behind com.huawei.meeting.ConfInstance (screen
// sharing beside a joined conference), answering on the callback the instance was made with:
// joinConf(big parameters as JSON) enters the conference they name as the member they name
// (onJoinConfResponse, then onAsComponentLoaded: the sharing component is ready); requestToken for
// the data share gives MeetingCloud's share token of the conference to that member, reported as
// share state 1 (onScreenShareStateChange), or refuses it with asAttach while sharing is locked and
// the member is not a chair; releaseToken gives the token back, reported as state 0, as leaveConf
// does unreported.
// asViewCreate and asViewDestroy keep the sending view, asStart needs it and the token; no pixels
// flow.
package stubs.nativelib;

import com.huawei.hwmconf.sdk.constant.DataConfConstant;
import com.huawei.meeting.ConfInstance;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(ConfInstance.class)
public class ShadowConfInstance {
    private static final int SHARING = 1;
    private static final int NOT_SHARING = 0;
    private static final int BAD_PARAM = -1;

    @RealObject
    private ConfInstance real;
    private MeetingCloud.Conference conf;
    private MeetingCloud.Member member;
    private boolean viewCreated;

    /** The conference and member of the big parameters; a member not in that conference fails to join. */
    @Implementation
    protected int joinConf(String bigParam) {
        JSONObject in;
        try {
            in = new JSONObject(bigParam);
        } catch (JSONException | NullPointerException e) {
            return BAD_PARAM;
        }
        MeetingCloud.Conference target = MeetingCloud.find(in.optString("confId"));
        MeetingCloud.Member self = target == null ? null : MeetingCloud.member(target, in.optInt("userId", -1));
        NativeHeap.post(() -> {
            if (self == null || target.ended) {
                real.getCallback().onJoinConfResponse(MeetingCloud.CONF_NOT_EXIST);
                return;
            }
            conf = target;
            member = self;
            real.getCallback().onJoinConfResponse(0);
            real.getCallback().onAsComponentLoaded();
        });
        return 0;
    }

    @Implementation
    protected int leaveConf() {
        if (conf == null) {
            return MeetingCloud.CONF_NOT_EXIST;
        }
        giveBack(false);
        conf = null;
        member = null;
        return 0;
    }

    /** The data share token goes to this member unless sharing is locked and it is no chair. */
    @Implementation
    protected int requestToken(int tokenType) {
        if (conf == null || tokenType != DataConfConstant.TOKEN_TYPE.DATA_SHARE_TOKEN) {
            return conf == null ? MeetingCloud.CONF_NOT_EXIST : BAD_PARAM;
        }
        MeetingCloud.Conference in = conf;
        MeetingCloud.Member self = member;
        NativeHeap.post(() -> {
            boolean granted;
            synchronized (MeetingCloud.class) {
                granted = in.members.containsValue(self) && (!in.shareLocked || self.role == MeetingCloud.ROLE_CHAIR);
                if (granted) {
                    in.sharer = self;
                }
            }
            if (granted) {
                real.getCallback().onScreenShareStateChange(SHARING);
            } else {
                real.getCallback().asAttach(MeetingCloud.NOT_AUTHORIZED);
            }
        });
        return 0;
    }

    @Implementation
    protected int releaseToken(int tokenType) {
        if (conf == null || tokenType != DataConfConstant.TOKEN_TYPE.DATA_SHARE_TOKEN) {
            return conf == null ? MeetingCloud.CONF_NOT_EXIST : BAD_PARAM;
        }
        giveBack(true);
        return 0;
    }

    @Implementation
    protected int asViewCreate(int width, int height, int bitsPerPixel) {
        viewCreated = conf != null && width > 0 && height > 0;
        return viewCreated ? 0 : BAD_PARAM;
    }

    @Implementation
    protected int asViewDestroy() {
        viewCreated = false;
        return 0;
    }

    /** Sending needs the view and the token. */
    @Implementation
    protected int asStart() {
        synchronized (MeetingCloud.class) {
            return viewCreated && conf != null && conf.sharer == member ? 0 : MeetingCloud.NOT_AUTHORIZED;
        }
    }

    /** This member's token, if it holds it, goes back to the conference: the share ends (state 0, reported when asked). */
    private void giveBack(boolean report) {
        boolean held;
        synchronized (MeetingCloud.class) {
            held = conf.sharer == member;
            if (held) {
                conf.sharer = null;
            }
        }
        if (held && report) {
            NativeHeap.post(() -> real.getCallback().onScreenShareStateChange(NOT_SHARING));
        }
    }
}
