/*
 * Looks up a JDBC DataSource through JNDI and renders other views into the current portlet
 * response; getPortalDataSource reads the JNDI name from the "portlet" resource bundle, and
 * include hands off to the portlet context's request dispatcher. No state is kept.
 */
package edu.gardevia.tacc.portlets;

import java.io.IOException;
import java.util.ResourceBundle;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletException;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.sql.DataSource;

public abstract class AbstractPortlet extends GenericPortlet {
	public static final String DATASOURCE_NAME = "datasource-name";
	
	protected DataSource getPortalDataSource()  throws NamingException
	{
		ResourceBundle props = ResourceBundle.getBundle("portlet");
		String dsn = props.getString(DATASOURCE_NAME);
		
		// A new InitialContext is built per call; an unbound name raises NamingException, while a
		// missing bundle or key raises an unchecked MissingResourceException.
		Context context = new InitialContext();
		DataSource ds = (DataSource) context.lookup(dsn);
		
		return ds;
	}
	
	/** Utility function for dispatching to another view, modeling an include().
	 * The given dispatcher path is rendered into our current response.
	 */
	protected void include(String dispatcher, 
			RenderRequest request, RenderResponse response)
	throws PortletException, IOException {
		getPortletContext().getRequestDispatcher(dispatcher).include(request, response);
	}
}
