/*
 * Mutable holder of conference, user and server fields for joining a data conference. Each field
 * is filled only through its setter, and confName is the only field this class reads back. No
 * setter checks its value.
 */
package evvovex.object;

/**
 * Parameters for joining a data conference.
 */
public class DataconfParams
{
    /**
     * String fields stay null and int fields stay 0 until their setters run.
     */
    private String confId;
    private String cryptKey;
    private String cmAddress;
    private String hostKey;
    private String serverIp;
    private String siteId;
    private String siteUrl;
    private String accessCode;
    private String confName;
    private int m;
    private String partSecureConfNum;
    private String sbcServerAddress;
    private int t;
    private String userId;
    private String userName;
    /**
     * Stored as given, with no range check.
     */
    private int userRole;
    private String userUri;
    /**
     * Stored as given, like every other field.
     */
    private String pinCode;
    private String participantId;
    private String stgServerAddress;

    public void setConfId(String confId)
    {
        this.confId = confId;
    }

    public void setCryptKey(String cryptKey)
    {
        this.cryptKey = cryptKey;
    }

    public void setCmAddress(String cmAddress)
    {
        this.cmAddress = cmAddress;
    }

    public void setHostKey(String hostKey)
    {
        this.hostKey = hostKey;
    }

    public void setServerIp(String serverIp)
    {
        this.serverIp = serverIp;
    }

    public void setSiteId(String siteId)
    {
        this.siteId = siteId;
    }

    public void setSiteUrl(String siteUrl)
    {
        this.siteUrl = siteUrl;
    }

    public void setAccessCode(String accessCode)
    {
        this.accessCode = accessCode;
    }

    /**
     * The only getter, so the other fields are readable only through code outside this class.
     */
    public String getConfName()
    {
        return confName;
    }

    public void setConfName(String confName)
    {
        this.confName = confName;
    }

    public void setM(int m)
    {
        this.m = m;
    }

    public void setPartSecureConfNum(String partSecureConfNum)
    {
        this.partSecureConfNum = partSecureConfNum;
    }

    public void setSbcServerAddress(String sbcServerAddress)
    {
        this.sbcServerAddress = sbcServerAddress;
    }

    public void setT(int t)
    {
        this.t = t;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public void setUserRole(int userRole)
    {
        this.userRole = userRole;
    }

    public void setUserUri(String userUri)
    {
        this.userUri = userUri;
    }

    public void setPinCode(String pinCode)
    {
        this.pinCode = pinCode;
    }

    public void setParticipantId(String participantId)
    {
        this.participantId = participantId;
    }

    public void setStgServerAddress(String stgServerAddress)
    {
        this.stgServerAddress = stgServerAddress;
    }
}
