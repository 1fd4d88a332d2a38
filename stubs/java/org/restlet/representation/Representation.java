/* Stand-in for the Restlet framework (not served by Maven Central): only what TicketServiceClient calls. */
package org.restlet.representation;

import java.nio.charset.StandardCharsets;

/** The entity of a response, read whole when the response arrived. */
public class Representation {
    private byte[] content;

    public Representation(byte[] content) {
        this.content = content;
    }

    public boolean isAvailable() {
        return content != null;
    }

    public String getText() {
        return content == null ? null : new String(content, StandardCharsets.UTF_8);
    }

    /** Reads what is left of the entity; it is held in memory already, so nothing remains. */
    public long exhaust() {
        // Always 0; Restlet's returns bytes read.
        return 0;
    }

    public void release() {
        content = null;
    }
}
