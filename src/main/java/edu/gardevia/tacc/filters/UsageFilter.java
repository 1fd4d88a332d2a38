/*
 * Wraps each portlet render to time it and log one usage line per render, holding the portlet
 * name, client IP, a username, a hostname for gsisshterm portlets, and elapsed seconds. Only the
 * downstream chain call is timed, and the username lookup tries the portlet user-info map, then
 * the portal user's screen name, then "guest".
 */
package edu.gardevia.tacc.filters;

import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portal.model.User;
import com.liferay.portal.theme.ThemeDisplay;
import com.liferay.portal.util.PortalUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javax.portlet.PortletContext;
import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.filter.FilterChain;
import javax.portlet.filter.FilterConfig;
import javax.portlet.filter.RenderFilter;

import org.apache.log4j.Logger;

public class UsageFilter implements RenderFilter {

	private static final Logger log = Logger.getLogger(UsageFilter.class);
	private PortletContext pc;
	
	@Override
	public void init(FilterConfig config) throws PortletException {
	}

	@Override
	public void doFilter(RenderRequest request, RenderResponse response,
			FilterChain chain) throws IOException, PortletException {
		
		// Logs the per-render portlet name from the Liferay theme display; throws if the
		// THEME_DISPLAY attribute is absent.
		String portletName =  ((ThemeDisplay)request.getAttribute("THEME_DISPLAY"))
		.getPortletDisplay().getPortletName(); 
		// Stays empty, adding nothing to the log line, unless a gsisshterm portlet received a
		// hostname parameter.
		String connectionInfo = "";
		String remoteAddr = PortalUtil.getHttpServletRequest(request).getRemoteAddr();
		
		//begin timing
		long startTime = System.currentTimeMillis();
		
		//continue processing the filter chain
		chain.doFilter(request, response);
		
		//end timing
		long endTime = System.currentTimeMillis();
		
		//log
		if(portletName.indexOf("gsisshterm")>-1){

			// Read after the chain has run, so it is the render request's parameter as seen once
			// downstream processing is done.
			String parameter = request.getParameter("hostname");
			if(parameter!=null){
				connectionInfo = ",connectingTo:"+parameter;
			}
		}
		
		// A new formatter per call, since SimpleDateFormat is not thread-safe and renders may run
		// concurrently.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss z");
		String timestamp = sdf.format(new Date());
		// Elapsed milliseconds are divided by 1000.0 to give seconds, e.g. 1500 ms logs as
		// response-time:1.5.
		log.info(	new StringBuilder()
					.append("[").append(timestamp).append("]")
					.append("App:").append(portletName)
					.append(",IP:").append(remoteAddr)
					.append(",username:").append(getUsername(request))
					.append(connectionInfo)
					.append(",response-time:").append((endTime-startTime)/1000.0)
				.toString()
				);
	}

	@Override
	public void destroy() {
	}
	
	private String getUsername(RenderRequest request) {

		Map<String, String> userInfo = (Map<String, String>) request.getAttribute(PortletRequest.USER_INFO);
		
		// A missing user-info map is treated like a missing entry, so both lead to the portal
		// lookup.
		String username = userInfo != null ? userInfo.get("user.name") : "";
		
		if (username == null || username.equals("")) {

			User user = null;
			
			try {
				
				user = PortalUtil.getUser(request);
			
			} catch (PortalException e) {

				// Lookup failures are only printed; user stays null and the name falls through to
				// "guest".
				e.printStackTrace();
				
			} catch (SystemException e) {

				e.printStackTrace();
				
			}
			
			if (user != null && user.getScreenName() != null) {

				username = user.getScreenName();
				
			}
			
		}
		
		// Reached empty when neither source yields a name, including anonymous renders.
		if (username == null || username.equals("")) {

			username = "guest";
		
		}
		
		return username;
	
	}

}
