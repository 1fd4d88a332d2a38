/* Stand-in for the Restlet framework (not served by Maven Central): only what TicketServiceClient calls. */
package org.restlet;

/** The context a client resource runs in; this replacement keeps no state in it. */
public class Context {
}
