/* Stand-in for the Restlet framework (not served by Maven Central): only what TicketServiceClient calls. */
package org.restlet.resource;

import org.restlet.data.Status;

/** A call that ended in an error status. */
public class ResourceException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ResourceException(Status status, Throwable cause) {
        super("Call failed with status " + status, cause);
    }
}
