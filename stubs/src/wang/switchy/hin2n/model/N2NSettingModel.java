// Stand-in for the hin2n settings of one edge (wang.switchy.hin2n, not served).
package wang.switchy.hin2n.model;

/**
 * Keeps what N2NSettingInfo hands to the service. The other options tune a real edge; the
 * stand-in builds none, so they are not kept.
 */
public class N2NSettingModel {
    final String ip;
    final String netmask;
    final String community;
    final String superNode;
    final String macAddr;
    final int mtu;

    public N2NSettingModel(Long id, int version, String name, String ip, String netmask, String community,
                           String password, String superNode, boolean moreSettings, String superNodeBackup,
                           String macAddr, int mtu, String localIp, int holePunchInterval,
                           boolean resolveSuperNodeIp, int localPort, boolean allowRouting, boolean dropMulticast,
                           boolean useHttpTunnel, int traceLevel, boolean selected) {
        this.ip = ip;
        this.netmask = netmask;
        this.community = community;
        this.superNode = superNode;
        this.macAddr = macAddr;
        this.mtu = mtu;
    }
}
