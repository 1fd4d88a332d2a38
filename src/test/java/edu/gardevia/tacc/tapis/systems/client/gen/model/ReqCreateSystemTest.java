/*
 * Round-trips a ReqCreateSystem holding enums, a credential, environment variables, logical queues
 * and capabilities through Gson, and checks that a value matching no enum constant is refused.
 */
package edu.gardevia.tacc.tapis.systems.client.gen.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class ReqCreateSystemTest {
    private final Gson gson = new Gson();

    @Test
    public void roundTripWithEnumsAndNestedModels() {
        ReqCreateSystem system = new ReqCreateSystem().id("frontera").systemType(ReqCreateSystem.SystemTypeEnum.LINUX)
                .defaultAuthnMethod(ReqCreateSystem.DefaultAuthnMethodEnum.PKI_KEYS)
                .addTransferMethodsItem(ReqCreateSystem.TransferMethodsEnum.SFTP)
                .authnCredential(new Credential().password("pw"))
                .addJobEnvVariablesItem(new KeyValueString().key("OMP_NUM_THREADS").value("4"))
                .addBatchLogicalQueuesItem(new LogicalQueue().name("normal")).batchDefaultLogicalQueue("normal")
                .addJobCapabilitiesItem(new Capability().name("gpu"));
        String json = gson.toJson(system);
        // The enums go on the wire under these names, LINUX and PKI_KEYS.
        assertTrue(json.contains("\"systemType\":\"LINUX\""));
        assertTrue(json.contains("\"defaultAuthnMethod\":\"PKI_KEYS\""));
        ReqCreateSystem back = gson.fromJson(json, ReqCreateSystem.class);
        assertEquals(system, back);
        // Nested list items come back as model objects, so their getters work after reading.
        assertEquals("4", back.getJobEnvVariables().get(0).getValue());
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownEnumValueIsRejected() {
        // Reading a defaultAuthnMethod of password, which this model's enum does not accept, is
        // expected to throw IllegalArgumentException rather than give null.
        gson.fromJson("{\"id\":\"x\",\"defaultAuthnMethod\":\"password\"}", ReqCreateSystem.class);
    }
}
