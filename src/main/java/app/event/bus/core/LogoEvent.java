/*
 * Immutable event: the scanned content is fixed at construction and only read afterwards.
 */
package app.event.bus.core;

/**
 * Carries the address a guest scanned, for the host's room screen.
 */
public class LogoEvent {

    private final String content;

    public LogoEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
