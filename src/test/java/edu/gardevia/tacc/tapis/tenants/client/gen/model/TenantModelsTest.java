/*
 * Round-trips the tenant models through Gson and checks that each field goes on the wire under its
 * snake_case name.
 */
package edu.gardevia.tacc.tapis.tenants.client.gen.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class TenantModelsTest {
    private final Gson gson = new Gson();

    /**
     * Writes the model, checks that the expected key is in the JSON, reads it back and requires
     * equal objects, hash codes and toString text, so a field lost in either direction fails.
     */
    private <T> T roundTrip(T model, Class<T> type, String expectedKey) {
        String json = gson.toJson(model);
        assertTrue(json, json.contains(expectedKey));
        T back = gson.fromJson(json, type);
        assertEquals(model, back);
        assertEquals(model.hashCode(), back.hashCode());
        assertEquals(model.toString(), back.toString());
        return back;
    }

    @Test
    public void tenantsAndSitesRoundTripUnderTheirWireNames() {
        Tenant tenant = new Tenant();
        tenant.setTenantId("dev");
        tenant.setBaseUrl("https://dev.example.org");
        tenant.setPublicKey("KEY");
        roundTrip(tenant, Tenant.class, "\"public_key\":\"KEY\"");

        NewTenant newTenant = new NewTenant().tenantId("dev").siteId("main").addTokenGenServicesItem("abaco");
        roundTrip(newTenant, NewTenant.class, "\"token_gen_services\":[\"abaco\"]");

        Site site = new Site().siteId("main").primary(true).addServicesItem("jobs");
        roundTrip(site, Site.class, "\"primary\":true");

        // The ${tenant_id} text is plain data to Gson and must come back unchanged.
        InlineObject inline = new InlineObject().siteId("main").tenantBaseUrlTemplate("https://${tenant_id}.example.org");
        roundTrip(inline, InlineObject.class, "\"tenant_base_url_template\"");

        InlineObject1 inline1 = new InlineObject1().tenantId("dev").securityKernel("sk").adminUser("root");
        roundTrip(inline1, InlineObject1.class, "\"admin_user\":\"root\"");
        // An object with only the tenant id set is expected to differ, so equals must take the
        // other fields into account.
        assertNotEquals(inline1, new InlineObject1().tenantId("dev"));
    }
}
