/*
 * A mutable host and port pair.
 */
package evvovex.object;

/**
 * A server address and port.
 */
public class ServerAddr
{
    private String serverAddr;
    /**
     * Write-only here, with no range check.
     */
    private int serverPort;

    public String getServerAddr()
    {
        return serverAddr;
    }

    public void setServerAddr(String serverAddr)
    {
        this.serverAddr = serverAddr;
    }

    public void setServerPort(int serverPort)
    {
        this.serverPort = serverPort;
    }
}
