package edu.gardevia.tacc.tapis.apps.client.gen.auth;

import edu.gardevia.tacc.tapis.apps.client.gen.Pair;

import java.util.List;
import java.util.Map;

/**
 * Implementations add credentials by changing the given list and maps in place, since nothing is
 * returned.
 */
public interface Authentication {
    /**
     * Apply authentication settings to header and query params.
     *
     * @param queryParams List of query parameters
     * @param headerParams Map of header parameters
     * @param cookieParams Map of cookie parameters
     */
    void applyToParams(List<Pair> queryParams, Map<String, String> headerParams, Map<String, String> cookieParams);
}
