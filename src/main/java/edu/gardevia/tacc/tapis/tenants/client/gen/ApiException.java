package edu.gardevia.tacc.tapis.tenants.client.gen;

/**
 * A failed API call, with the status code of the response where there was one, otherwise 0.
 */
public class ApiException extends Exception {
    private final int code;

    /**
     * The message goes to Exception, so getMessage returns it unchanged.
     */
    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
