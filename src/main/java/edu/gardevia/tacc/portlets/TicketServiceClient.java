package edu.gardevia.tacc.portlets;

import edu.gardevia.tacc.portlets.beans.JSONStringBean;

import java.io.IOException;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.restlet.Context;
import org.restlet.data.Protocol;
import org.restlet.data.Reference;
import org.restlet.ext.json.JsonRepresentation;
import org.restlet.representation.Representation;
import org.restlet.resource.ClientResource;
import org.restlet.resource.ResourceException;

/**
 * 
 * This class is used to make a REST web service call 
 * to the Ticket System
 * 
 */
public class TicketServiceClient
{
	
	public static final String TICKETSYSTEM_URL =
			"http://ticketservice.example:8080/TicketingSystem";

	public static final String JSONVARIANT = "/json";
	
	public static final String XMLVARIANT = "/xml";

	public static final String TICKETS = "/tickets";
	
	/**
	 * Shared by every instance and reassigned by each constructor call; it stays null until the
	 * first TicketServiceClient is built.
	 */
	public static JSONArray error;
	
	
	public static final Logger logger = Logger.getLogger(TicketServiceClient.class);
	

	/**
	 * Class constructor
	 */
	public TicketServiceClient(){
		
		try {
			// Replies with this one-element array whenever a call yields no data, so callers
			// always get a JSON array back, never null.
			error = new JSONArray("[{code: \"0\",message: \"-System Error: Web Service call failed\"}]");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


/**
 * Method to retrieve the tickets for a username
 * 
 * @param string username 
 * @return JSONStringBean representing the tickets for the username
 */
	public JSONStringBean getTickets(String username) {
		
		logger.debug(this.getClass().getName() + "-In getTickets()");

		// The username goes into the path unencoded, so a value holding slashes or spaces changes
		// the resulting path, e.g. base/json/jdoe/tickets.
		String uri = TICKETSYSTEM_URL + JSONVARIANT + "/" + username + TICKETS ;
		
		logger.info("client resource uri for tickets web service call is : "+ uri);
		
	    return ( getResourceRepresentation(uri));
		
	}

/**
 * Method to retrieve a ticket for a username and a ticket number
 * 
 * @param string username
 * @param string ticketnumber 
 * @return JSONStringBean representing a ticket from the ticketing system
 *    
 */
	public JSONStringBean getTicketLog(String username, String ticketnumber) {
		
		logger.debug(this.getClass().getName() + "-In getTicketLog()");

		// Same layout as getTickets with the ticket number appended, e.g.
		// base/json/jdoe/tickets/42.
		String uri = TICKETSYSTEM_URL + JSONVARIANT + "/" + username + TICKETS + "/" + ticketnumber;
		
		logger.info("client resource uri for ticket log web service call is : "+ uri);
		
	    return (getResourceRepresentation(uri));
	}
	
	/**
	 * Utility method to create client resource to access 
	 * remote resource and set protocol to http
	 * 
	 * @param Restlet uri -
	 * @return JSONStringBean
	 */
		public JSONStringBean getResourceRepresentation(String uri) {
			
			logger.debug(this.getClass().getName() + "-In getResourceRepresentation()");

			//get resource from uri
		
			ClientResource clientResource = new ClientResource(new Context(), new Reference(uri));

			clientResource.setProtocol(Protocol.HTTP);
								

			logger.info(this.getClass().getName() + "- Tickets Client Resource initiated ");

		   JSONArray jsonarray = null;
		
		   // Any failure, including a ResourceException from a non-success HTTP call, is swallowed
		   // here and turns into the error bean below.
		   try {
			   jsonarray = get(clientResource);
		   } catch (Exception e) {
				e.printStackTrace();
				}
		
		   finally {
			   
			// Cleanup client resource
		       clientResource.release();
		   }

		   // A null array means the call failed, the status was not success, there was no entity
		   // or the body was not a JSON array.
		   JSONStringBean jsonstringbean = (jsonarray != null) ? new JSONStringBean(jsonarray) : new JSONStringBean(error);
		   
           return jsonstringbean;
	}
	
	 /**
     * Utility method to return JSONArray instance 
     * from the REST GET call 
     * 
     * @param Restlet ClientResource -
     * @return JSONArray 
     */

		public JSONArray get(ClientResource clientResource)
				throws IOException , ResourceException
			        {
					
 			       logger.debug(this.getClass().getName() + "-In get()");
					
			        clientResource.get();

			        // Both checks are needed: a success status can still come with an empty or
			        // unavailable entity.
			        if (clientResource.getStatus().isSuccess() 
			        		   && clientResource.getResponseEntity().isAvailable()) {

			        	Representation rep = clientResource.getResponseEntity();
			        	
			        	JsonRepresentation jsonrep = new JsonRepresentation(rep);
			        	
			        	JSONArray jsonarray = null;
			        	
			        	try {
			        			        		
			        		// Throws if the body is valid JSON but an object rather than an array,
			        		// leaving jsonarray null.
			        		jsonarray = jsonrep.getJsonArray();

					logger.info(this.getClass().getName() + ".get() - Returned jsonarray length is " 
							+ jsonarray.length() + " ");

			        	} catch (Exception e) {
			        		e.printStackTrace();
			        		
			        	} finally {
			        		
			        		// Runs even when parsing fails so the response stream is drained and
			        		// freed before returning.
			        		rep.exhaust();
			        		rep.release();
			        	}
			        				        	
			        return jsonarray;
				
			}

			// Reached for non-success statuses or an unavailable entity; the caller maps this null
			// to the error array.
			return null;
		
	 }


}
