package edu.gardevia.tacc.tapis.tokens.client.gen.auth;

import edu.gardevia.tacc.tapis.tokens.client.gen.Pair;

import java.util.List;
import java.util.Map;

/**
 * Implementations add credentials by mutating the three collections passed in, so callers must
 * pass mutable lists and maps.
 */
public interface Authentication {
    /**
     * Apply authentication settings to header and query params.
     *
     * @param queryParams   List of query parameters
     * @param headerParams  Map of header parameters
     * @param cookieParams  Map of cookie parameters
     */
    void applyToParams(List<Pair> queryParams, Map<String, String> headerParams, Map<String, String> cookieParams);
}
