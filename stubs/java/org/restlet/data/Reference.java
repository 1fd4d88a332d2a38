/* Stand-in for the Restlet framework (not served by Maven Central): only what TicketServiceClient calls. */
package org.restlet.data;

/** The URI of a resource. */
public class Reference {
    private final String uri;

    public Reference(String uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        return uri;
    }
}
