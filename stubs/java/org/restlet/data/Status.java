/* Stand-in for the Restlet framework (not served by Maven Central): only what TicketServiceClient calls. */
package org.restlet.data;

/** The status of a call: an HTTP status code, or 1001 when the server could not be reached. */
public class Status {
    public static final Status CONNECTOR_ERROR_COMMUNICATION = new Status(1001);

    private final int code;

    public Status(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return code >= 200 && code < 300;
    }

    /**
     * Unlike Restlet, 1xx and 3xx count as errors.
     */
    public boolean isError() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return String.valueOf(code);
    }
}
