/*
 * Runs the example portlet's view once against the portal database reached through JNDI. It checks
 * that the rendered output holds a country inserted just before, that view.jsp is the included
 * page, and that the portlet's data source gives a working connection.
 */
package edu.gardevia.tacc.portlets;

import static edu.gardevia.tacc.dao.PortalDatabase.execute;
import static edu.gardevia.tacc.dao.PortalDatabase.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.gardevia.tacc.example.PortalExample;

import org.junit.Test;
import org.springframework.mock.web.portlet.MockPortletConfig;
import org.springframework.mock.web.portlet.MockPortletContext;
import org.springframework.mock.web.portlet.MockRenderRequest;
import org.springframework.mock.web.portlet.MockRenderResponse;

/** With JNDI served by simple-jndi from the settings that the example uses (pom.xml). */
public class AbstractPortletTest {

    @Test
    public void portletReadsThePortalDataSourceFromJndiAndIncludesItsView() throws Exception {
        String country = unique("Country");
        // Both columns of the row get the same name, so the check on the output does not depend on
        // which of the two the view prints.
        execute("INSERT INTO portal.countries VALUES (?, ?)", country, country);
        MockPortletContext context = new MockPortletContext();
        PortalExample.ExamplePortlet portlet = new PortalExample.ExamplePortlet();
        portlet.init(new MockPortletConfig(context, "example"));
        MockRenderRequest request = new MockRenderRequest(context);
        MockRenderResponse response = new MockRenderResponse();

        portlet.doView(request, response);
        assertTrue(response.getContentAsString().contains(country));
        assertEquals("/WEB-INF/jsp/view.jsp", response.getIncludedUrl());
        // isValid waits at most one second for the connection to answer.
        assertTrue(portlet.getPortalDataSource().getConnection().isValid(1));
    }
}
