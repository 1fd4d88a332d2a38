/*
 * Builds a JobAttributes with fluent setters and nested models, writes it with Gson and reads it
 * back, expecting equal objects and equal hash codes.
 */
package edu.gardevia.tacc.tapis.apps.client.gen.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.util.Arrays;

import org.junit.Test;

public class JobAttributesTest {
    @Test
    public void roundTripThroughGson() {
        JobAttributes attributes = new JobAttributes().description("nightly run").execSystemId("stampede")
                .dynamicExecSystem(false).nodeCount(2).maxMinutes(30)
                .parameterSet(new ParameterSet().appArgs(Arrays.asList("-n", "4")))
                .addFileInputsItem(new FileInputSpec().name("input.dat"));
        Gson gson = new Gson();
        String json = gson.toJson(attributes);
        assertTrue(json.contains("\"execSystemId\":\"stampede\""));
        // Nested models are written as JSON objects and lists as JSON arrays.
        assertTrue(json.contains("\"parameterSet\":{\"appArgs\":[\"-n\",\"4\"]}"));
        JobAttributes back = gson.fromJson(json, JobAttributes.class);
        assertEquals(attributes, back);
        assertEquals(attributes.hashCode(), back.hashCode());
        // Nested models are printed as class blocks, with their fields indented by eight spaces
        // and the closing brace by four.
        assertTrue(back.toString().contains("parameterSet: class ParameterSet {\n        appArgs: [-n, 4]\n    }"));
    }
}
