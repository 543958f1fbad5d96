/*
 * One page of a conference hall list, holding a last-page flag, a count and the entries.
 */
package evvovex.object;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the conference hall list.
 */
public class ConfHall
{
    /**
     * Write-only here, and no value range is checked.
     */
    private int isLastPack;
    private int confNum;
    private List<ConfHallList> confHallLists = new ArrayList<>();

    public void setIsLastPack(int isLastPack)
    {
        this.isLastPack = isLastPack;
    }

    public int getConfNum()
    {
        return confNum;
    }

    public void setConfNum(int confNum)
    {
        this.confNum = confNum;
    }

    /**
     * Returns the live list rather than a copy, so callers fill it directly.
     */
    public List<ConfHallList> getConfHallLists()
    {
        return confHallLists;
    }
}
