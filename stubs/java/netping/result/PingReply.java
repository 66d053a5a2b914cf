// Stand-in for the netping library's PingReply: written from the project's calls; not the library.
package netping.result;

import java.net.InetAddress;

/** One ping's reply: whether the host answered, and after how many milliseconds. */
public class PingReply {

    private final InetAddress address;
    private final boolean reachable;
    private final float timeTaken;

    public PingReply(InetAddress address, boolean reachable, float timeTaken) {
        this.address = address;
        this.reachable = reachable;
        this.timeTaken = timeTaken;
    }

    public boolean isReachable() {
        return reachable;
    }

    public float getTimeTaken() {
        return timeTaken;
    }

    @Override
    public String toString() {
        return "PingReply{" + address.getHostAddress() + ", reachable=" + reachable + ", timeTaken=" + timeTaken + "}";
    }
}
