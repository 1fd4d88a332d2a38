package edu.gardevia.tacc.tapis.tokens.client.gen;

/**
 * A name and value pair, such as one query parameter of a request.
 */
public class Pair {
    private final String name;
    private final String value;

    /**
     * Both values are stored as given, and null is not rejected.
     */
    public Pair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }
}
