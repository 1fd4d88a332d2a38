/* Stand-in for the Restlet framework (not served by Maven Central): only what TicketServiceClient calls. */
package org.restlet.ext.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.restlet.representation.Representation;

/** A representation read as JSON. */
public class JsonRepresentation extends Representation {
    private final String text;

    public JsonRepresentation(Representation representation) {
        super(null);
        this.text = representation.getText();
    }

    public JSONArray getJsonArray() throws JSONException {
        return new JSONArray(text);
    }
}
