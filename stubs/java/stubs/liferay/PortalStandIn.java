/* Stand-in for the Liferay portal behind PortalUtil: answers only getHttpServletRequest and getUser. */
package stubs.liferay;

import com.liferay.portal.model.User;
import com.liferay.portal.util.Portal;
import com.liferay.portal.util.PortalUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import javax.servlet.http.HttpServletRequest;

/**
 * Every portlet request comes from one client address, and is made by one signed-in user, or by
 * a guest when the screen name is null.
 */
public final class PortalStandIn {
    private PortalStandIn() {
    }

    /** Puts a stand-in behind PortalUtil. */
    public static void install(final String remoteAddr, final String screenName) {
        final HttpServletRequest request = proxy(HttpServletRequest.class, "getRemoteAddr", remoteAddr);
        final User user = screenName == null ? null : proxy(User.class, "getScreenName", screenName);
        Portal portal = (Portal) Proxy.newProxyInstance(Portal.class.getClassLoader(), new Class<?>[] {Portal.class},
                (InvocationHandler) (self, method, args) -> {
                    if (method.getName().equals("getHttpServletRequest")) return request;
                    if (method.getName().equals("getUser")) return user;
                    // Other methods throw here; Liferay's Portal implements them all.
                    throw new UnsupportedOperationException("Portal." + method.getName() + " is not part of the stand-in");
                });
        new PortalUtil().setPortal(portal);
    }

    /** An object of the interface that answers one method with the value. */
    private static <T> T proxy(Class<T> type, final String methodName, final Object value) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (InvocationHandler) (self, method, args) -> {
                    if (method.getName().equals(methodName)) return value;
                    throw new UnsupportedOperationException(type.getSimpleName() + "." + method.getName());
                }));
    }
}
