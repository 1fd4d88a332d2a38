package edu.gardevia.tacc.util;

import edu.gardevia.tacc.bean.PortalPerson;
import edu.gardevia.tacc.bean.Resource;
import edu.gardevia.tacc.bean.ResourceAccount;
import edu.gardevia.tacc.dao.ResourceAccountDao;
import edu.gardevia.tacc.dao.ResourceDao;

import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.portlet.PortletException;
import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.joda.time.DateTime;

/**
 * Pairs the resource and account maps after pareResources has filtered them; both are the caller's
 * own maps, not copies.
 */
public class ResourceHelper
{
	private Map<String, Resource> resourceMap;
	private Map<String, ResourceAccount> accountMap;
	
	public Map<String, Resource> getResourceMap() {
		return resourceMap;
	}

	public void setResourceMap( Map<String, Resource> resourceMap ) {
		this.resourceMap = resourceMap;
	}

	public Map<String, ResourceAccount> getAccountMap() {
		return accountMap;
	}

	public void setAccountMap( Map<String, ResourceAccount> accountMap ) {
		this.accountMap = accountMap;
	}	
	
	public ResourceHelper(Map<String, Resource> resourceMap, 
			Map<String, ResourceAccount> accountMap)
	{
		this.resourceMap = resourceMap;
		this.accountMap = accountMap;
	}

	public static final Logger logger = Logger.getLogger(ResourceHelper.class);
	
	 /** 
	  * Obtain the tgcdbDataSource from the application server
	  * and has to match one of the values in the 
	  * jboss=web.xml resource-ref element.
	  */
	 private static DataSource getDataSource() throws NamingException {
		 
		 Context context = new InitialContext();
		 // The name must match a resource-ref declared for the web application, or the lookup
		 // throws NamingException.
		 DataSource ds = (DataSource) context.lookup("java:/comp/env/jdbc/TGCDB-portal");
		 
		 return ds;
	 }
	 	 
	 
	 /**
	  * Pare down the resources to include only the ones that a person is able to use, 
     * based on the current date/time and whether or not the pe has otherwise been 
     * determined to have the required authorization.
	 */
	public static ResourceHelper pareResources(
			Map<String, Resource> resourceMap, 
			Map<String, ResourceAccount> accountMap, 
			PortalPerson person,
			DataSource ds) throws PortletException
	{
		// HARDCODED.  Remove invalid resource
		
		resourceMap.remove("teradre.purdue.teragrid");
		
		// HARDCODED. gordon.sdsc.teragrid will be removed from the list if 
		// it is pre-2012
		
		DateTime now = new DateTime();
	    // Before this instant both gordon entries are dropped from the map passed in, changing the
	    // caller's map too.
	    DateTime gordonOnline = new DateTime(2012, 1, 1, 0, 0);
	    if ( now.isBefore( gordonOnline ) ) {
	    	
	    	resourceMap.remove("gordon.sdsc.teragrid");
		    resourceMap.remove("gordon-ion.sdsc.teragrid");
	    	
	    }
	    
		// HARDCODED. Before April 2012, queenbee is added for people
		// holding an active account on it
		DateTime queenBeeOffline = new DateTime(2012, 4, 1, 0, 0);
		// After this instant queenbee is never added, even for people holding an active account on
		// it.
		if ( now.isBefore( queenBeeOffline ) ) {
			
			ResourceAccountDao raDao = new ResourceAccountDao(ds);
		    ResourceAccount account;
		    account = raDao.getAccountForResource(person, "queenbee.loni-lsu.teragrid");
		    // Only an active account adds the resource; inactive or missing accounts leave both
		    // maps untouched.
		    if ( account != null && account.isActive() ) {
		    	accountMap.put(account.getResourceName(), account );
		    	ResourceDao rDao = new ResourceDao(ds);
					Resource resource = rDao.getResource("queenbee.loni-lsu.teragrid" );
						// The resource is keyed by its TGCDB name, while the account is keyed by
						// its resource name; a null lookup result would throw here.
						resourceMap.put(resource.getTgcdbName(), resource );
		      }
			  
		} 
		
		// Wraps the same map objects that were edited in place above.
		return new ResourceHelper( resourceMap, accountMap );
	}
}
