/*
 * Runs one portlet outside a portal. main builds a portlet config whose English resource bundle
 * supplies the title. It then initializes ExamplePortlet and UsageFilter against one shared
 * portlet context, calls PortalStandIn.install, and renders twice. Each render passes through
 * filter.doFilter, then the chain from chain(), then GenericPortlet.render, then doView. After
 * each render, main prints the response text and the recorded include. renderRequest, filterConfig
 * and chain build the request attribute, filter configuration and chain end that a portal would
 * otherwise supply.
 */
package edu.gardevia.tacc.example;

import edu.gardevia.tacc.bean.Resource;
import edu.gardevia.tacc.dao.ResourceDao;
import edu.gardevia.tacc.filters.UsageFilter;
import edu.gardevia.tacc.portlets.AbstractPortlet;
import edu.gardevia.tacc.portlets.Dao;
import edu.gardevia.tacc.portlets.beans.PIBean;
import edu.gardevia.tacc.portlets.beans.StateBean;

import com.liferay.portal.theme.ThemeDisplay;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Enumeration;
import java.util.ListResourceBundle;
import java.util.Locale;

import javax.naming.NamingException;
import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.EventRequest;
import javax.portlet.EventResponse;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletContext;
import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.ResourceRequest;
import javax.portlet.ResourceResponse;
import javax.portlet.filter.FilterChain;
import javax.portlet.filter.FilterConfig;
import javax.sql.DataSource;

import org.springframework.mock.web.portlet.MockPortletConfig;
import org.springframework.mock.web.portlet.MockPortletContext;
import org.springframework.mock.web.portlet.MockRenderRequest;
import org.springframework.mock.web.portlet.MockRenderResponse;

import stubs.liferay.PortalStandIn;

/**
 * Does the portal's part for the library: a portlet built on AbstractPortlet takes the portal
 * DataSource from JNDI (served by simple-jndi, configured by system properties) and prints what
 * some DAOs read; UsageFilter wraps each render, once with USER_INFO and once without.
 */
public class PortalExample {

    /** A portlet that lists what the portal database holds. */
    public static class ExamplePortlet extends AbstractPortlet {
        /**
         * Writes plain-text lines in a fixed order: countries, states of United States, active HPC
         * resources, then the PI of one project. After all the text is written, it calls include
         * for the view JSP.
         */
        @Override
        public void doView(RenderRequest request, RenderResponse response) throws PortletException, IOException {
            DataSource ds;
            try {
                ds = getPortalDataSource();
            } catch (NamingException e) {
                // doView may throw only PortletException or IOException, so the checked
                // NamingException is wrapped here; it then surfaces through filter.doFilter and
                // out of main.
                throw new PortletException(e);
            }
            PrintWriter out = response.getWriter();
            // One Dao serves the country, state and PI lookups; ResourceDao is built separately on
            // the same DataSource.
            Dao dao = new Dao(ds);
            out.println("countries: " + dao.loadCountries());
            for (StateBean state : dao.loadStates("United States")) {
                out.println("state: " + state.getName() + " (" + state.getAbbreviation() + ")");
            }
            for (Resource resource : new ResourceDao(ds).getActiveResources(ResourceDao.ResourceType.HPC)) {
                out.println("resource: " + resource.getCommonName() + ", login " + resource.getLoginName()
                        + ", operated by " + resource.getOrganizationAbbrev());
            }
            PIBean pi = dao.lookupPIForProject("TG-ASC100001");
            // A null PI prints none, so a project without a PI still yields one line instead of a
            // NullPointerException.
            out.println("PI of TG-ASC100001: " + (pi == null ? "none" : pi.getFirstName() + " " + pi.getLastName()));
            include("/WEB-INF/jsp/view.jsp", request, response);
        }
    }

    public static void main(String[] args) throws Exception {
        final MockPortletContext context = new MockPortletContext();
        MockPortletConfig config = new MockPortletConfig(context, "example");
        // GenericPortlet reads the title under javax.portlet.title from the config's resource
        // bundle for the request locale; only English is registered here.
        config.setResourceBundle(Locale.ENGLISH, new ListResourceBundle() {
            @Override
            protected Object[][] getContents() {
                return new Object[][] {{"javax.portlet.title", "Example"}};
            }
        });
        final ExamplePortlet portlet = new ExamplePortlet();
        // init stores the config that render later reads, so it runs before any render.
        portlet.init(config);

        UsageFilter filter = new UsageFilter();
        filter.init(filterConfig(context));
        // Runs once before the loop, so both renders see what it installs.
        PortalStandIn.install("127.0.0.1", "jdoe");

        MockRenderRequest withUserInfo = renderRequest(context, "example_WAR_portalsupport");
        // Only the first request carries USER_INFO, a one-entry map; the second, built fresh by
        // renderRequest, has no such attribute, so getAttribute returns null for it.
        withUserInfo.setAttribute(PortletRequest.USER_INFO, Collections.singletonMap("user.name", "asmith"));
        for (MockRenderRequest request : new MockRenderRequest[] {withUserInfo, renderRequest(context, "example_WAR_portalsupport")}) {
            MockRenderResponse response = new MockRenderResponse();
            // MockRenderRequest starts in view mode, so GenericPortlet.render, reached through the
            // chain, dispatches to doView.
            filter.doFilter(request, response, chain(portlet));
            System.out.print(response.getContentAsString());
            System.out.println("included: " + response.getIncludedUrl());
        }
    }

    /** A render request as the portal makes it for the named portlet. */
    public static MockRenderRequest renderRequest(PortletContext context, String portletName) {
        MockRenderRequest request = new MockRenderRequest(context);
        ThemeDisplay themeDisplay = new ThemeDisplay();
        // The name is set on the theme display's PortletDisplay, so code reading the THEME_DISPLAY
        // attribute sees the name given here.
        themeDisplay.getPortletDisplay().setPortletName(portletName);
        request.setAttribute("THEME_DISPLAY", themeDisplay);
        return request;
    }

    /**
     * Offers no init parameters: every getInitParameter call gives null, and the name enumeration
     * is empty rather than null, so a loop over names ends at once.
     */
    public static FilterConfig filterConfig(final PortletContext context) {
        return new FilterConfig() {
            public String getFilterName() {
                return "usage";
            }

            public PortletContext getPortletContext() {
                return context;
            }

            public String getInitParameter(String name) {
                return null;
            }

            public Enumeration<String> getInitParameterNames() {
                return Collections.enumeration(Collections.<String>emptyList());
            }
        };
    }

    /** The end of a render filter chain: the portlet itself. */
    public static FilterChain chain(final GenericPortlet portlet) {
        // Handles render requests only; action, resource and event requests throw
        // UnsupportedOperationException, so this chain fits only the render path used in main.
        return new FilterChain() {
            public void doFilter(RenderRequest request, RenderResponse response) throws IOException, PortletException {
                portlet.render(request, response);
            }

            public void doFilter(ActionRequest request, ActionResponse response) {
                throw new UnsupportedOperationException();
            }

            public void doFilter(ResourceRequest request, ResourceResponse response) {
                throw new UnsupportedOperationException();
            }

            public void doFilter(EventRequest request, EventResponse response) {
                throw new UnsupportedOperationException();
            }
        };
    }
}
