/* Stand-in for the Restlet framework (not served by Maven Central): only what TicketServiceClient calls. */
package org.restlet.data;

/** A protocol by name. */
public final class Protocol {
    public static final Protocol HTTP = new Protocol("HTTP");

    private final String name;

    private Protocol(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
