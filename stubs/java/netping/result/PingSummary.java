// Stand-in for the netping library's PingSummary: written from the project's calls; not the library.
package netping.result;

import java.net.InetAddress;

/** Totals of one run of pings. */
public class PingSummary {

    private final InetAddress address;
    private final int packetSize;
    private final int sent;
    private final int received;
    private final float averageTimeTaken;

    public PingSummary(InetAddress address, int packetSize, int sent, int received, float averageTimeTaken) {
        this.address = address;
        this.packetSize = packetSize;
        this.sent = sent;
        this.received = received;
        this.averageTimeTaken = averageTimeTaken;
    }

    @Override
    public String toString() {
        return "PingSummary{" + address.getHostAddress() + ", size=" + packetSize + ", sent=" + sent
                + ", received=" + received + ", avg=" + averageTimeTaken + "}";
    }
}
