// Stand-in for the hin2n edge command helper (wang.switchy.hin2n, not served).
package wang.switchy.hin2n.model;

import java.util.Random;

public class EdgeCmd {
    /** A random locally administered unicast MAC address, "xx:xx:xx:xx:xx:xx". */
    public static String getRandomMac() {
        Random random = new Random();
        StringBuilder mac = new StringBuilder(String.format("%02x", (random.nextInt(256) & 0xfc) | 0x02));
        for (int i = 1; i < 6; i++) {
            mac.append(String.format(":%02x", random.nextInt(256)));
        }
        return mac.toString();
    }
}
