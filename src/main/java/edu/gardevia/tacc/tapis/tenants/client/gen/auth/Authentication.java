package edu.gardevia.tacc.tapis.tenants.client.gen.auth;

import edu.gardevia.tacc.tapis.tenants.client.gen.Pair;

import java.util.List;
import java.util.Map;

/**
 * An interface for all types of authentications.
 */
public interface Authentication {
    /**
     * Apply authentication settings to header and query params.
     *
     * @param queryParams
     * @param headerParams
     * @param cookieParams
     */
    void applyToParams(List<Pair> queryParams, Map<String, String> headerParams, Map<String, String> cookieParams);
}
