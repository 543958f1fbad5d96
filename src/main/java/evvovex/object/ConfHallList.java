/*
 * A mutable name and number pair for one hall entry.
 */
package evvovex.object;

/**
 * An entry of the conference hall.
 */
public class ConfHallList
{
    private String confName;
    /**
     * Held as a String here, while ConfHall keeps its own count as an int.
     */
    private String confNum;

    public String getConfName()
    {
        return confName;
    }

    public void setConfName(String confName)
    {
        this.confName = confName;
    }

    public String getConfNum()
    {
        return confNum;
    }

    public void setConfNum(String confNum)
    {
        this.confNum = confNum;
    }
}
