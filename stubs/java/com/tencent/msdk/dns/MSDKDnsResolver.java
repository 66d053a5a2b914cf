// Stand-in for Tencent HttpDNS's MSDKDnsResolver: written from the project's calls; not the library.
package com.tencent.msdk.dns;

import android.content.Context;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Resolves through the system resolver (InetAddress). Answers hold the addresses joined by ';',
 * or "" when the name does not resolve.
 */
public class MSDKDnsResolver {

    private static final MSDKDnsResolver INSTANCE = new MSDKDnsResolver();

    private String openId;

    public static MSDKDnsResolver getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void WGSetDnsOpenId(String openId) {
        this.openId = openId;
    }

    public String getAddrByName(String domain) {
        try {
            StringBuilder sb = new StringBuilder();
            for (InetAddress address : InetAddress.getAllByName(domain)) {
                if (sb.length() > 0) {
                    sb.append(';');
                }
                sb.append(address.getHostAddress());
            }
            return sb.toString();
        } catch (UnknownHostException e) {
            return "";
        }
    }
}
