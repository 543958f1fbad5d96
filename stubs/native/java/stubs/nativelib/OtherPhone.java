// Stand-in for another phone running the app, signed in to the meeting service (MeetingCloud) as
// another user of the same app id as this device: a test plays that phone's user, who joins a
// conference by its id and password (with the role and refusals of this device's join by id) and
// raises or lowers the hand. It has no screens of its own; the service tells this device's conference library what
// changed, as ShadowHwmConfInterface reports it.
package stubs.nativelib;

public final class OtherPhone {
    private final MeetingCloud.Account account;
    private MeetingCloud.Conference conf;

    private OtherPhone(MeetingCloud.Account account) {
        this.account = account;
    }

    /** The app's user userId signs in on another phone, under the name the app gives it. */
    public static OtherPhone signIn(String userId, String name) {
        String appId = MeetingCloud.appId();
        if (appId == null) {
            throw new IllegalStateException("no app has signed in to the meeting service on this device");
        }
        return new OtherPhone(MeetingCloud.account(appId, userId, name));
    }

    /** Joins the conference with the role its password gives, as a join by id: 0, or the code the service refuses it with. */
    public int join(String confId, String pwd) {
        MeetingCloud.Conference found = MeetingCloud.find(confId);
        synchronized (MeetingCloud.class) {
            if (found == null || found.ended) {
                return found == null ? MeetingCloud.CONF_NOT_EXIST : MeetingCloud.CONF_ENDED;
            }
            int role = MeetingCloud.roleFor(found, account, pwd);
            if (role < 0) {
                return MeetingCloud.NOT_AUTHORIZED;
            }
            if (found.locked && role != MeetingCloud.ROLE_CHAIR) {
                return MeetingCloud.CONF_LOCKED;
            }
            MeetingCloud.enter(found, account, role);
        }
        conf = found;
        NativeHeap.post(() -> ShadowHwmConfInterface.report(found));
        return 0;
    }

    /** Raises or lowers this phone's hand in its conference. */
    public void raiseHand(boolean up) {
        synchronized (MeetingCloud.class) {
            MeetingCloud.Member self = conf.members.get(account.uuid);
            if (self != null) {
                self.hand = up;
            }
        }
        NativeHeap.post(() -> ShadowHwmConfInterface.report(conf));
    }
}
