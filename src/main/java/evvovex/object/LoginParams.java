/*
 * Holds four server groups from a login answer, each kept as a count and a list of addresses.
 * Counts are set through their setters, while lists are filled through their getters.
 */
package evvovex.object;

import java.util.ArrayList;
import java.util.List;

/**
 * Server lists of a login answer.
 */
public class LoginParams
{
    /**
     * Nothing keeps a count equal to the size of its list.
     */
    private int stgNum;
    /**
     * Each getter returns the live list, so callers add servers to it directly.
     */
    private List<ServerAddr> stgServers = new ArrayList<>();
    private String stgName;
    /**
     * Write-only, with no getter in this class.
     */
    private String stgPassword;
    private int sbcNum;
    private List<ServerAddr> sbcServers = new ArrayList<>();
    private int smcNum;
    private List<ServerAddr> smcServers = new ArrayList<>();
    private int sbcoutNum;
    private List<ServerAddr> sbcoutServers = new ArrayList<>();

    public int getStgNum()
    {
        return stgNum;
    }

    public void setStgNum(int stgNum)
    {
        this.stgNum = stgNum;
    }

    public List<ServerAddr> getStgServers()
    {
        return stgServers;
    }

    public String getStgName()
    {
        return stgName;
    }

    public void setStgName(String stgName)
    {
        this.stgName = stgName;
    }

    public void setStgPassword(String stgPassword)
    {
        this.stgPassword = stgPassword;
    }

    public int getSbcNum()
    {
        return sbcNum;
    }

    public void setSbcNum(int sbcNum)
    {
        this.sbcNum = sbcNum;
    }

    public List<ServerAddr> getSbcServers()
    {
        return sbcServers;
    }

    public int getSmcNum()
    {
        return smcNum;
    }

    public void setSmcNum(int smcNum)
    {
        this.smcNum = smcNum;
    }

    public List<ServerAddr> getSmcServers()
    {
        return smcServers;
    }

    public int getSbcoutNum()
    {
        return sbcoutNum;
    }

    public void setSbcoutNum(int sbcoutNum)
    {
        this.sbcoutNum = sbcoutNum;
    }

    public List<ServerAddr> getSbcoutServers()
    {
        return sbcoutServers;
    }
}
