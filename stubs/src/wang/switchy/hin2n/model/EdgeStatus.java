// Stand-in for the hin2n edge status (wang.switchy.hin2n, not served).
package wang.switchy.hin2n.model;

public class EdgeStatus {
    public enum RunningStatus {
        CONNECTING, CONNECTED, DISCONNECT, FAILED
    }
}
