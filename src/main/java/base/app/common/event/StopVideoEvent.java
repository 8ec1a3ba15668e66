package base.app.common.event;

/**
 * Posted before another game detail is opened, so the open detail page stops its video.
 */
public class StopVideoEvent {
}
