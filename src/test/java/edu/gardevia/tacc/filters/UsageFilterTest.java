/*
 * Checks the usage line that UsageFilter logs around each render: the portlet id after App:, the
 * client IP, the user name and a response time. The filter's logger is captured into a
 * StringWriter. Each test installs a PortalStandIn with a client address and a screen name, then
 * builds a render request with the PortalExample helpers. The render helper runs the filter around
 * a portlet that prints "rendered", checks that this output passed through unchanged, and checks
 * the overall shape of the logged text before the test looks for its own fields.
 */
package edu.gardevia.tacc.filters;

import static edu.gardevia.tacc.example.PortalExample.chain;
import static edu.gardevia.tacc.example.PortalExample.filterConfig;
import static edu.gardevia.tacc.example.PortalExample.renderRequest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import javax.portlet.GenericPortlet;
import javax.portlet.PortletRequest;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.portlet.MockPortletContext;
import org.springframework.mock.web.portlet.MockRenderRequest;
import org.springframework.mock.web.portlet.MockRenderResponse;

import stubs.liferay.PortalStandIn;

public class UsageFilterTest {
    private final MockPortletContext context = new MockPortletContext();
    private final StringWriter log = new StringWriter();
    /**
     * With the pattern %m%n only the message and a newline reach the writer, so the bracketed time
     * and the fields checked below come from the filter's own message.
     */
    private final WriterAppender appender = new WriterAppender(new PatternLayout("%m%n"), log);
    private final UsageFilter filter = new UsageFilter();
    private final GenericPortlet portlet = new GenericPortlet() {
        @Override
        public void render(RenderRequest request, RenderResponse response) throws IOException {
            response.getWriter().print("rendered");
        }
    };

    @Before
    public void captureLog() throws Exception {
        // The logger is shared by all tests while JUnit gives each test a fresh instance and
        // writer, so the appender is added here and removed after the test; otherwise earlier
        // writers would keep receiving lines.
        Logger.getLogger(UsageFilter.class).addAppender(appender);
        filter.init(filterConfig(context));
    }

    @After
    public void releaseLog() {
        Logger.getLogger(UsageFilter.class).removeAppender(appender);
    }

    private String render(MockRenderRequest request) throws Exception {
        MockRenderResponse response = new MockRenderResponse();
        filter.doFilter(request, response, chain(portlet));
        assertEquals("rendered", response.getContentAsString());
        String line = log.toString().trim();
        // String.matches needs the whole text to match and . does not cross a newline, so this
        // holds only while exactly one line has been logged; the time must have the yyyy/MM/dd
        // HH:mm:ss shape and the response time must have a decimal point.
        assertTrue(line, line.matches("\\[\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d .+\\]App:.*,response-time:\\d+\\.\\d+"));
        return line;
    }

    @Test
    public void userInfoNameIsLogged() throws Exception {
        PortalStandIn.install("10.1.2.3", "portaluser");
        MockRenderRequest request = renderRequest(context, "jobs_WAR_portlets");
        // The user.name from USER_INFO is expected to win over the portal's screen name
        // portaluser.
        request.setAttribute(PortletRequest.USER_INFO, Collections.singletonMap("user.name", "infouser"));
        String line = render(request);
        assertTrue(line, line.contains("]App:jobs_WAR_portlets,IP:10.1.2.3,username:infouser,response-time:"));
    }

    @Test
    public void portalUserIsLoggedWithoutUserInfo() throws Exception {
        PortalStandIn.install("10.1.2.3", "portaluser");
        assertTrue(render(renderRequest(context, "jobs_WAR_portlets")).contains(",username:portaluser,"));
    }

    @Test
    public void guestIsLoggedWithoutAnyUser() throws Exception {
        PortalStandIn.install("10.1.2.3", null);
        MockRenderRequest request = renderRequest(context, "jobs_WAR_portlets");
        // An empty user.name together with no signed-in portal user gives guest.
        request.setAttribute(PortletRequest.USER_INFO, Collections.singletonMap("user.name", ""));
        assertTrue(render(request).contains(",username:guest,"));
    }

    @Test
    public void terminalPortletLogsTheHostItConnectsTo() throws Exception {
        PortalStandIn.install("10.1.2.3", "portaluser");
        MockRenderRequest request = renderRequest(context, "gsisshterm_WAR_portlets");
        // For the terminal portlet the hostname parameter is expected after the user name, as
        // connectingTo.
        request.setParameter("hostname", "login1.example.org");
        assertTrue(render(request).contains(",username:portaluser,connectingTo:login1.example.org,response-time:"));
    }

    @Test
    public void concurrentRendersEachLogTheirOwnPortlet() throws Exception {
        PortalStandIn.install("10.1.2.3", "portaluser");
        final CountDownLatch entered = new CountDownLatch(1);
        final CountDownLatch otherDone = new CountDownLatch(1);
        final GenericPortlet slow = new GenericPortlet() {
            @Override
            public void render(RenderRequest request, RenderResponse response) throws IOException {
                entered.countDown();
                try {
                    otherDone.await();
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
        };
        Thread jobs = new Thread(() -> {
            try {
                filter.doFilter(renderRequest(context, "jobs_WAR_portlets"), new MockRenderResponse(), chain(slow));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        jobs.start();
        // Waits until the jobs render is inside the slow portlet, so the terminal render below
        // runs while the jobs render is still open.
        entered.await();
        render(renderRequest(context, "gsisshterm_WAR_portlets"));
        otherDone.countDown();
        // Join makes sure the jobs render has finished before its line is looked for; that line
        // must still name jobs_WAR_portlets even though another render ran in between.
        jobs.join();
        assertTrue(log.toString(), log.toString().contains("]App:jobs_WAR_portlets,IP:10.1.2.3,username:portaluser,response-time:"));
    }
}
