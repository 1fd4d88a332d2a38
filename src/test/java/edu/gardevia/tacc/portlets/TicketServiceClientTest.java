package edu.gardevia.tacc.portlets;

import static org.junit.Assert.assertEquals;

import edu.gardevia.tacc.portlets.beans.JSONStringBean;

import org.json.JSONArray;
import org.junit.Test;

/**
 * Against the ticket-service stand-in; jdk.net.hosts.file (pom.xml) sends the client's host name
 * to this machine.
 */
public class TicketServiceClientTest {
    private final TicketServiceClient client = new TicketServiceClient();

    @Test
    public void ticketsOfAUserAndTheLogOfOne() {
        JSONArray tickets = client.getTickets("jdoe").getJSONStringAsArray();
        assertEquals(2, tickets.length());
        assertEquals("310001", tickets.getJSONObject(0).getString("ticketnumber"));
        assertEquals("Job stuck in queue", tickets.getJSONObject(1).getString("subject"));

        JSONArray log = client.getTicketLog("jdoe", "310001").getJSONStringAsArray();
        assertEquals(2, log.length());
        assertEquals("help desk", log.getJSONObject(1).getString("author"));
    }

    @Test
    public void unknownTicketOrAnotherUsersTicketGivesTheErrorBean() {
        // The error bean is compared by its string form, the same text that getJSONString gives
        // for a failed call.
        String error = TicketServiceClient.error.toString();
        assertEquals(error, client.getTicketLog("jdoe", "999999").getJSONString());
        assertEquals(error, client.getTicketLog("jdoe", "310300").getJSONString());
        assertEquals("0", client.getTicketLog("jdoe", "999999").getJSONStringAsArray().getJSONObject(0).getString("code"));
    }

    @Test
    public void serverThatDoesNotAnswerGivesTheErrorBean() {
        // Nothing normally listens on port 1 of the loopback address, so the connection fails and
        // the client falls back to the error bean.
        JSONStringBean bean = client.getResourceRepresentation("http://127.0.0.1:1/TicketingSystem/json/jdoe/tickets");
        assertEquals(TicketServiceClient.error.toString(), bean.getJSONString());
    }
}
