/*
 * Checks that the token request models write their account type in lowercase, read it back
 * unchanged, and refuse it in another case.
 */
package edu.gardevia.tacc.tapis.tokens.client.gen.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class TokenModelsTest {
    private final Gson gson = new Gson();

    @Test
    public void tokenRequestsRoundTripWithLowercaseAccountTypes() {
        NewTokenRequest request = new NewTokenRequest().accountType(NewTokenRequest.AccountTypeEnum.SERVICE)
                .tokenTenantId("dev").tokenUsername("jobs").accessTokenTtl(300).generateRefreshToken(true);
        String json = gson.toJson(request);
        // The enum constant SERVICE goes on the wire as service.
        assertTrue(json, json.contains("\"account_type\":\"service\""));
        assertEquals(request, gson.fromJson(json, NewTokenRequest.class));

        InlineObject1 inline = new InlineObject1().accountType(InlineObject1.AccountTypeEnum.USER)
                .tokenUsername("jdoe").refreshTokenTtl(600);
        json = gson.toJson(inline);
        assertTrue(json, json.contains("\"account_type\":\"user\""));
        assertEquals(inline, gson.fromJson(json, InlineObject1.class));
    }

    @Test(expected = IllegalArgumentException.class)
    public void accountTypeInAnotherCaseIsRejected() {
        // USER in upper case is not a known wire value, so reading it is expected to throw
        // IllegalArgumentException.
        gson.fromJson("{\"account_type\":\"USER\"}", NewTokenRequest.class);
    }
}
