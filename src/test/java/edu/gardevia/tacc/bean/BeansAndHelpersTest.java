/*
 * Checks the JSON output of the bean classes, the Util helpers contains and catenate, and when
 * JSONStringBean yields an array.
 */
package edu.gardevia.tacc.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import edu.gardevia.tacc.jstl.Util;
import edu.gardevia.tacc.portlets.beans.JSONStringBean;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;

public class BeansAndHelpersTest {

    @Test
    public void toJsonStringWritesTheNonPrivateFields() throws Exception {
        Region region = new Region();
        region.setAbbreviation("TX");
        region.setName("Texas");
        // Fields are written in declaration order, and an unset countryName appears as JSON null
        // rather than being left out.
        assertEquals("{\"abbreviation\":\"TX\",\"name\":\"Texas\",\"countryName\":null}", region.toJsonString());

        // A freshly made UserNewsEvent serializes to an empty object.
        String json = new UserNewsEvent().toJsonString();
        assertEquals("{}", json);
    }

    @Test
    public void containsLooksInCollectionsAndMapKeysOnly() {
        List<String> list = Arrays.asList("a", "b");
        assertTrue(Util.contains(list, "b"));
        assertFalse(Util.contains(list, "c"));
        assertTrue(Util.contains(Collections.singletonMap("k", "v"), "k"));
        assertFalse(Util.contains(Collections.singletonMap("k", "v"), "v"));
        // Arrays are not searched by contains, though catenate accepts them.
        assertFalse(Util.contains(new String[] {"a"}, "a"));
        assertFalse(Util.contains(null, "a"));
    }

    @Test
    public void catenateJoinsCollectionsAndArrays() {
        assertEquals("a,b,c", Util.catenate(Arrays.asList("a", "b", "c"), ","));
        assertEquals("", Util.catenate(Collections.emptyList(), ","));
        // A null array element is written as the text "null".
        assertEquals("x-null", Util.catenate(new String[] {"x", null}, "-"));
        // Input that is neither a collection nor an array gives null, as null input does.
        assertNull(Util.catenate(42, ","));
        assertNull(Util.catenate(null, ","));
    }

    @Test
    public void jsonStringBeanGivesAnArrayOnlyForArrayText() {
        JSONStringBean bean = new JSONStringBean(new JSONArray("[{\"code\":\"1\"}]"), 99L);
        assertEquals("1", bean.getJSONStringAsArray().getJSONObject(0).getString("code"));
        assertEquals(99L, bean.getTimeStamp());
        // Text holding a JSON object, and a bean made with no text, both give null instead of an
        // array.
        assertNull(new JSONStringBean("{\"code\":\"1\"}").getJSONStringAsArray());
        assertNull(new JSONStringBean().getJSONStringAsArray());
    }
}
