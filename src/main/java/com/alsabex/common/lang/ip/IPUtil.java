/*
 * Finds a local IPv4 address by walking the network interfaces in the order the JDK lists them.
 */
package com.alsabex.common.lang.ip;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * IP工具类
 */
public class IPUtil {

    /**
     * @return the first IPv4 address of an up, non-loopback network interface, or null when there
     *         is none
     */
    public static String getFirstNoLoopbackAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Down and loopback interfaces are skipped, so a loopback address is never
                // returned.
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // IPv6 addresses are passed over; the first IPv4 address of the first
                    // qualifying interface wins, so the result follows the JDK's interface order.
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // 取不到网卡时当作没有地址
        }
        // Reached when no interface qualifies or a SocketException was raised.
        return null;
    }
}
