// Stand-in for the hin2n VPN event of that name (wang.switchy.hin2n, not served), posted on EventBus by N2NService.
package wang.switchy.hin2n.event;

public class StopEvent {
}
