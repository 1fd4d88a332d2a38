/*
 * Exercises MyProxyUtil against a running myproxy-server: getting a proxy with the stored
 * passphrase, then storing it under a session password and reading it back. Every test starts from
 * getProxy, so the session-password tests depend on the passphrase being right.
 */
package edu.gardevia.tacc.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import edu.gardevia.tacc.auth.globus.MyProxyUtil;

import org.globus.myproxy.MyProxyException;
import org.ietf.jgss.GSSCredential;
import org.junit.Test;

/**
 * Against the myproxy-server of bin/start-services.sh, which holds a credential of "portaltest";
 * X509_CERT_DIR (pom.xml) names the CA that signed its certificates.
 */
public class MyProxyUtilTest {
    private static final String USER = "portaltest";
    private static final String PASSPHRASE = "portal-test-pass";

    @Test
    public void proxyForTheRightPassphraseOnly() throws Exception {
        GSSCredential proxy = MyProxyUtil.getProxy(USER, PASSPHRASE);
        assertNotNull(proxy);
        assertTrue(proxy.getName().toString().contains("Portal Test User"));
        assertTrue(proxy.getRemainingLifetime() > 0);
        // A wrong passphrase gives null rather than an exception.
        assertNull(MyProxyUtil.getProxy(USER, "wrong-passphrase"));
    }

    @Test
    public void sessionPasswordRetrievesTheStoredCredential() throws Exception {
        GSSCredential proxy = MyProxyUtil.getProxy(USER, PASSPHRASE);
        String session = MyProxyUtil.createSessionPassword(USER, proxy);
        // A generated session password is 16 characters long.
        assertEquals(16, session.length());
        assertTrue(MyProxyUtil.testSessionPassword(USER, session));
        assertNotNull(MyProxyUtil.getStoredCredential(USER, session));
        try {
            // Unlike getProxy, a wrong session password makes testSessionPassword throw; the
            // server's refusal text is carried in the cause's message.
            MyProxyUtil.testSessionPassword(USER, "not-" + session);
            fail("a wrong session password is refused by the server");
        } catch (MyProxyException e) {
            assertTrue(e.getCause().getMessage().contains("Bad password"));
        }
    }

    @Test
    public void suppliedSessionPasswordIsUsed() throws Exception {
        GSSCredential proxy = MyProxyUtil.getProxy(USER, PASSPHRASE);
        // The nanoTime suffix makes each run supply a password it has not used before.
        String supplied = "chosen-" + System.nanoTime();
        assertEquals(supplied, MyProxyUtil.setSessionPassword(USER, proxy, supplied));
        assertTrue(MyProxyUtil.testSessionPassword(USER, supplied));
    }
}
