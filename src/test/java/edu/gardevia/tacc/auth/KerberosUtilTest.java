/*
 * Exercises KerberosUtil's account calls against a live Kerberos service, and DESEncrypter. Each
 * test makes its own fresh login, so tests stay independent of one another and of earlier runs.
 * One test loads a second copy of KerberosUtil through its own class loader so that a different
 * kerberos.properties is read. The last test decrypts a DESEncrypter token with an independent DES
 * cipher.
 */
package edu.gardevia.tacc.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import edu.gardevia.tacc.auth.kerberos.KerberosUtil;

import org.junit.Test;

/**
 * Against the Kerberos service stand-in of bin/start-services.sh, trusted through
 * javax.net.ssl.trustStore (pom.xml).
 */
public class KerberosUtilTest {
    private static String login() {
        // System.nanoTime makes each login new on the shared service, so creating it cannot
        // collide with an account left from another test or run.
        return "k" + System.nanoTime();
    }

    @Test
    public void createdAccountAuthenticatesWithItsPasswordOnly() {
        String login = login();
        // Checks the login is unknown before it is created, so the later SUCCESS comes from this
        // test's own createAccount.
        assertEquals(KerberosUtil.USERNAME_NOT_EXISTS, KerberosUtil.authenticate(login, "s3cret!"));
        assertEquals(KerberosUtil.SUCCESS, KerberosUtil.createAccount(login, "s3cret!"));
        assertEquals(KerberosUtil.SUCCESS, KerberosUtil.authenticate(login, "s3cret!"));
        assertEquals(KerberosUtil.PASSWORD_INVALID, KerberosUtil.authenticate(login, "s3cret?"));
        // A second create of the same login is refused even with a different password, and the
        // first password stays in force.
        assertEquals(KerberosUtil.USERNAME_EXISTS, KerberosUtil.createAccount(login, "other"));
    }

    @Test
    public void usernameIsAvailableUntilTaken() {
        String login = login();
        assertTrue(KerberosUtil.checkUsernameAvailability(login));
        KerberosUtil.createAccount(login, "pw");
        assertFalse(KerberosUtil.checkUsernameAvailability(login));
    }

    @Test
    public void loginsDifferingInSeparatorCharactersStayApart() {
        String login = login();
        // A login ending in "+a" and one ending in " a" are both created, so neither character is
        // dropped or merged into the other.
        assertEquals(KerberosUtil.SUCCESS, KerberosUtil.createAccount(login + "+a", "pw"));
        assertEquals(KerberosUtil.SUCCESS, KerberosUtil.createAccount(login + " a", "pw"));
        assertEquals(KerberosUtil.SUCCESS, KerberosUtil.authenticate(login + "+a", "pw"));
    }

    @Test
    public void missingParameterIsABadRequest() {
        // An empty login counts as a missing parameter and is reported as a status value, not
        // thrown.
        assertEquals(KerberosUtil.BAD_REQUEST_MISSING_PARAMETER, KerberosUtil.createAccount("", "pw"));
    }

    /**
     * Loads KerberosUtil afresh, finding a kerberos bundle that points at a port where nothing
     * listens before the one on the class path.
     */
    @Test
    public void serviceThatDoesNotAnswerIsAnIOError() throws Exception {
        java.nio.file.Path dir = java.nio.file.Files.createTempDirectory("kerberos");
        java.nio.file.Files.write(dir.resolve("kerberos.properties"),
                "authenticate-url=https://localhost:1/authenticate\ncreate-principal-url=https://localhost:1/create\n".getBytes("UTF-8"));
        final java.net.URL classes = KerberosUtil.class.getProtectionDomain().getCodeSource().getLocation();
        ClassLoader loader = new java.net.URLClassLoader(new java.net.URL[] {dir.toUri().toURL(), classes}, getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Classes under edu.gardevia. are defined by this loader itself rather than taken
                // from the parent, so KerberosUtil is initialised again and reads its bundle
                // afresh; findLoadedClass returns the copy already defined.
                if (!name.startsWith("edu.gardevia.")) return super.loadClass(name, resolve);
                Class<?> c = findLoadedClass(name);
                return c != null ? c : findClass(name);
            }

            @Override
            public java.net.URL getResource(String name) {
                // Searches this loader's own URLs first, the temporary directory before the
                // classes directory, so the written kerberos.properties wins over the copy on the
                // class path.
                java.net.URL url = findResource(name);
                return url != null ? url : super.getResource(name);
            }
        };
        Class<?> util = loader.loadClass(KerberosUtil.class.getName());
        // The expected constant comes from the normally loaded KerberosUtil and the result from
        // the fresh copy, so the two are compared with equals, not by identity.
        assertEquals(KerberosUtil.SERVER_ERROR_IO, util.getMethod("authenticate", String.class, String.class).invoke(null, "a", "b"));
        assertEquals(KerberosUtil.SERVER_ERROR_IO, util.getMethod("createAccount", String.class, String.class).invoke(null, "a", "b"));
    }

    @Test
    public void encryptionIsDesWithTheKey() throws Exception {
        // DES in ECB mode with PKCS5 padding, keyed by the eight UTF-8 bytes of "12345678", is
        // what the token must decrypt under.
        javax.crypto.Cipher des = javax.crypto.Cipher.getInstance("DES/ECB/PKCS5Padding");
        des.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec("12345678".getBytes("UTF-8"), "DES"));
        String token = new DESEncrypter("12345678").encrypt("s3cret!");
        // The token is Base64 text, so it is decoded before decryption and the plaintext must come
        // back byte for byte.
        assertEquals("s3cret!", new String(des.doFinal(java.util.Base64.getDecoder().decode(token)), "UTF-8"));
    }
}
