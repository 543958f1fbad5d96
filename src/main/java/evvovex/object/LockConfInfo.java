/*
 * Write-only holder of the operation type, result code and reason of a lock answer.
 */
package evvovex.object;

/**
 * Answer to a conference lock request.
 */
public class LockConfInfo
{
    /**
     * The three codes are stored as given, with no range check.
     */
    private int operateType;
    private int result;
    private int reason;

    public void setOperateType(int operateType)
    {
        this.operateType = operateType;
    }

    public void setResult(int result)
    {
        this.result = result;
    }

    public void setReason(int reason)
    {
        this.reason = reason;
    }
}
