// Stand-in for the hin2n settings parcel handed to N2NService (wang.switchy.hin2n, not served).
package wang.switchy.hin2n.model;

import android.os.Parcel;
import android.os.Parcelable;

/** What an edge joins with: its address and mask, the community, the supernode, MAC and MTU. */
public class N2NSettingInfo implements Parcelable {
    final String ip;
    final String netmask;
    final String community;
    final String superNode;
    final String macAddr;
    final int mtu;

    /**
     * Copies just six of the model's settings. The hin2n class also carries the password, the
     * backup supernode and the other edge options, which this stub drops.
     */
    public N2NSettingInfo(N2NSettingModel model) {
        this(model.ip, model.netmask, model.community, model.superNode, model.macAddr, model.mtu);
    }

    private N2NSettingInfo(String ip, String netmask, String community, String superNode, String macAddr, int mtu) {
        this.ip = ip;
        this.netmask = netmask;
        this.community = community;
        this.superNode = superNode;
        this.macAddr = macAddr;
        this.mtu = mtu;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ip);
        dest.writeString(netmask);
        dest.writeString(community);
        dest.writeString(superNode);
        dest.writeString(macAddr);
        dest.writeInt(mtu);
    }

    public static final Creator<N2NSettingInfo> CREATOR = new Creator<N2NSettingInfo>() {
        @Override
        public N2NSettingInfo createFromParcel(Parcel in) {
            return new N2NSettingInfo(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readInt());
        }

        @Override
        public N2NSettingInfo[] newArray(int size) {
            return new N2NSettingInfo[size];
        }
    };
}
