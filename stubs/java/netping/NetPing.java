// Stand-in for the netping library's NetPing: written from the project's calls; not the library.
package netping;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import netping.result.PingReply;
import netping.result.PingSummary;

/**
 * Pings a host a number of times with InetAddress.isReachable (ICMP where allowed, else a TCP
 * probe to port 7, where a refusal also counts as reachable) and reports each reply, then a
 * summary. start runs on the calling thread.
 */
public class NetPing {

    public interface Listener {
        void onResult(PingReply result);

        void onFinished(PingSummary summary);
    }

    private final InetAddress address;
    private int timeoutMillis = 1000;
    private int times = 1;

    private NetPing(InetAddress address) {
        this.address = address;
    }

    public static NetPing forHost(String host) throws UnknownHostException {
        return new NetPing(InetAddress.getByName(host));
    }

    public NetPing timeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    public NetPing times(int times) {
        this.times = times;
        return this;
    }

    /**
     * @param packetSize the ping payload size; isReachable sends no payload of its own, so it is
     *                   only kept in the summary.
     */
    public void start(Listener listener, int packetSize) {
        int received = 0;
        float totalMs = 0;
        for (int i = 0; i < times; i++) {
            long start = System.nanoTime();
            boolean reachable;
            try {
                reachable = address.isReachable(timeoutMillis);
            } catch (IOException e) {
                reachable = false;
            }
            float timeTaken = (System.nanoTime() - start) / 1_000_000f;
            if (reachable) {
                received++;
                totalMs += timeTaken;
            }
            listener.onResult(new PingReply(address, reachable, timeTaken));
        }
        listener.onFinished(new PingSummary(address, packetSize, times, received,
                received == 0 ? 0 : totalMs / received));
    }
}
