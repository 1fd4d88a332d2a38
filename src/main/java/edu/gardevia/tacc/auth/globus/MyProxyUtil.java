/*
 * Fetches and stores grid proxy credentials on MyProxy servers, using settings that are read once
 * from the "myproxy" resource bundle into static fields. Every public method first calls
 * initMyProxyParams, which fills those fields and applies defaults. getProxy retrieves a user's
 * credential from the auth server. setSessionPassword stores a given credential on the store
 * server under a fresh name and passphrase, which getStoredCredential and testSessionPassword
 * later use to fetch it back. A static initializer rewrites the jglobus protocol list before any
 * connection is made.
 */
package edu.gardevia.tacc.auth.globus;

import java.lang.reflect.Field;
import java.rmi.dgc.VMID;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.ResourceBundle;

import org.apache.commons.lang.RandomStringUtils;
import org.apache.log4j.Logger;
import org.globus.gsi.gssapi.GlobusGSSContextImpl;
import org.globus.myproxy.GetParams;
import org.globus.myproxy.InitParams;
import org.globus.myproxy.MyProxy;
import org.ietf.jgss.GSSCredential;

public class MyProxyUtil{
	
	private final static Logger logger = Logger.getLogger(MyProxyUtil.class);

	// MyProxy connection settings, loaded from the "myproxy" bundle
	private static String myProxyHostnameAuth = null;
	private static String myProxyHostnameStore = null;
	private static String myProxyPortAuth = null;
	private static String myProxyPortStore = null;
	private static String myProxyPortDefault = null;
	private static String myProxyLifetimeAuth = null;
	private static String myProxyLifetimeStore = null;
	private static String myProxyLifetimeDefault = null;
	private static String myProxyCredentialAuth = null;
	private static String myProxyCredentialStore = null;
	private static String myProxyCredentialDefault = null;
	/**
	 * Becomes true only when the bundle value is "true", ignoring case; any other text leaves
	 * storing switched off.
	 */
	private static boolean myProxyStoreEnable = false;

	/**
	 * Set once all keys are read, so later calls skip the bundle; it stays false if any lookup
	 * throws, and the next call retries from the start.
	 */
	private static boolean initialized = false;

	// jglobus 2.1.0 offers only TLSv1 and SSLv3, which Java 17 and current MyProxy servers refuse;
	// its list is a private static array, so its entries are made TLSv1.2 before any connection.
	static
	{
		try
		{
			Field protocols = GlobusGSSContextImpl.class.getDeclaredField("ENABLED_PROTOCOLS");
			protocols.setAccessible(true);
			// Arrays.fill overwrites each slot of the library's array in place, so the array keeps
			// its length and every listed protocol becomes TLSv1.2.
			Arrays.fill((String[]) protocols.get(null), "TLSv1.2");
		}
		catch (Exception e)
		{
			// A failure is only logged; the class still loads, and connections keep the library's
			// own protocol list.
			logger.error("Unable to enable TLSv1.2 for MyProxy", e);
		}
	}

	
	/**
	 * ResourceBundle.getString throws MissingResourceException for an absent key, and that reaches
	 * the caller before initialized is set.
	 */
	private static void initMyProxyParams() throws Exception
	{		
		if (! initialized)
		{
		    ResourceBundle bundle = ResourceBundle.getBundle("myproxy");
			myProxyPortDefault = bundle.getString("myproxy.port.default");
			myProxyLifetimeDefault = bundle.getString("myproxy.lifetime.default");
			myProxyCredentialDefault = bundle.getString("myproxy.credential.default");
			
			// Hostnames get no fallback below, so an empty hostname stays empty.
			myProxyHostnameAuth = bundle.getString("myproxy.auth.hostname");
			myProxyPortAuth = bundle.getString("myproxy.auth.port");
			myProxyLifetimeAuth = bundle.getString("myproxy.auth.lifetime");
			myProxyCredentialAuth = bundle.getString("myproxy.auth.credential");
			
			myProxyHostnameStore = bundle.getString("myproxy.store.hostname");
			myProxyPortStore = bundle.getString("myproxy.store.port");
			myProxyLifetimeStore = bundle.getString("myproxy.store.lifetime");
			myProxyCredentialStore = bundle.getString("myproxy.store.credential");
			
			myProxyStoreEnable = Boolean.valueOf(bundle.getString("myproxy.store.enable"));

			// empty params revert to defaults
			if(myProxyPortAuth.equals("")) myProxyPortAuth = myProxyPortDefault;
			if(myProxyPortStore.equals("")) myProxyPortStore = myProxyPortDefault;
			
			if(myProxyLifetimeAuth.equals("")) myProxyLifetimeAuth = myProxyLifetimeDefault;
			if(myProxyLifetimeStore.equals("")) myProxyLifetimeStore = myProxyLifetimeDefault;
			
			if(myProxyCredentialAuth.equals("")) myProxyCredentialAuth = myProxyCredentialDefault;
			if(myProxyCredentialStore.equals("")) myProxyCredentialStore = myProxyCredentialDefault;

			initialized = true;
		}
	}
	
	public static GSSCredential getProxy(String username, String password) throws Exception
	{
		// This is called outside the try, so bundle errors reach the caller as exceptions, while
		// connection and parse errors below become a null result.
		initMyProxyParams();
		GSSCredential proxy = null;

		try{
			// The setting is counted in hours and converted to seconds: a value of "12" becomes
			// 43200.
			int iLifetime = Integer.parseInt(myProxyLifetimeAuth) * 3600;
			int iPort = Integer.parseInt(myProxyPortAuth);
			
			MyProxy myproxy = new MyProxy(myProxyHostnameAuth, iPort);
			
			GetParams getParams = new GetParams();
			getParams.setUserName(username);
			getParams.setPassphrase(password);
			getParams.setLifetime(iLifetime);
			// The name is only sent when the configured name, after the default fallback, is not
			// empty.
			if (! myProxyCredentialAuth.equals(""))
				getParams.setCredentialName(myProxyCredentialAuth);

			logger.debug("getting GSSCredential via MyProxy...");
			proxy = myproxy.get(null, getParams);
			
			if (proxy != null)
			{
				logger.debug("GSSCredential.toString() =  " + proxy.toString());
				logger.debug("GSSCredential.getName().toString() = " + proxy.getName().toString());
			}
		}
		catch(Exception e)
		{
			logger.error(e,e);
			// Any failure, including a non-numeric port or lifetime setting, yields null instead
			// of an exception.
			proxy = null;
		}

		return proxy;
	}

	public static String createSessionPassword(String username, GSSCredential credential)
	{
		// Passing null makes setSessionPassword generate a random passphrase.
		return setSessionPassword(username, credential, null);
	}
	
	
	public static String setSessionPassword(String username, GSSCredential credential, String password)
	{
		try
		{
			// An init failure is only logged; the null check below then stops the store if the
			// hostname or port was never read.
			initMyProxyParams();
		}
		catch (Exception e)
		{
			logger.error(e,e);
		}
		logger.debug("setSessionPassword(). myProxyStoreEnable = " + myProxyStoreEnable);
		
		if(myProxyHostnameStore == null || myProxyPortStore == null)
		{
			logger.debug("setSessionPassword(). store hostname / port is null.");
			return null;
		}
		
		if(! myProxyStoreEnable)
		{
			logger.info("+SESSIONP+ sessionp creation FAILED for user '" + username + 
					"'. sessionp is currently DISABLED in portal-ext.properties.");
			return null;
		}
		
		// Produces sixteen letters and digits drawn with SecureRandom; this runs even when a
		// password is supplied and is then replaced below.
		String sessionPass = RandomStringUtils.random(16, 0, 0, true, true, null, new SecureRandom());
		// A VMID plus four random characters gives each call its own credential name.
		String sessionCredName = (new VMID()).toString() + RandomStringUtils.randomAlphanumeric(4);
		
		// if we supplied the password, not randomly generated
		if(password != null)
		{
			logger.debug("setSessionPassword(). using supplied password - random generation overwritten");
			sessionPass = password;
		}
		
		logger.debug("setSessionPassword(). sessionCredName=" + sessionCredName);
		
		try{
			// Store settings apply here, with the same hours-to-seconds step as getProxy.
			int iLifetime = Integer.parseInt(myProxyLifetimeStore) * 3600;
			int iPort = Integer.parseInt(myProxyPortStore);
			
			logger.debug("setSessionPassword(). myProxyHostnameStore: " + myProxyHostnameStore + " " + iPort);
			
			MyProxy storeMyProxy = new MyProxy(myProxyHostnameStore, iPort);
			
			InitParams initParams = new InitParams();
			initParams.setUserName(username);
			initParams.setPassphrase(sessionPass);
			initParams.setLifetime(iLifetime);
			initParams.setCredentialName(sessionCredName);

			logger.debug("setSessionPassword(). attempting to store credential...");
			storeMyProxy.put(credential, initParams);
			logger.debug("success.");
			logger.info("+SESSIONP+ sessionp creation SUCCESSFUL for user '" + username + 
					"'.  stored at " + myProxyHostnameStore + ":" + iPort);
		}
		catch(Exception e)
		{
			logger.error(e,e);
			// Callers tell the outcomes apart by the return value: null when storing is
			// unconfigured or disabled, an empty string when the put fails, and otherwise the
			// passphrase the credential was stored under.
			sessionPass = "";
			logger.info("+SESSIONP+ sessionp creation FAILED for user '" + username + 
					"'.  attempted to store at " + myProxyHostnameStore + ":" + myProxyPortStore +
					". exception was thrown.");
		}

		return sessionPass;
	}
	
	/**
	 * Uses the store server and lifetime but sets no credential name, unlike the put in
	 * setSessionPassword; every exception, including parse and connection errors, propagates.
	 */
	public static GSSCredential getStoredCredential(String username, String password) throws Exception
	{
		initMyProxyParams();
		GSSCredential proxy = null;
		
		int iLifetime = Integer.parseInt(myProxyLifetimeStore) * 3600;
		int iPort = Integer.parseInt(myProxyPortStore);
		
		MyProxy storeMyproxy = new MyProxy(myProxyHostnameStore, iPort);
		
		GetParams storeGetParams = new GetParams();
		storeGetParams.setUserName(username);
		storeGetParams.setPassphrase(password);
		storeGetParams.setLifetime(iLifetime);
		
		proxy = storeMyproxy.get(null, storeGetParams);
		
		return proxy;
	}
	
	public static boolean testSessionPassword(String username, String password) throws Exception
	{
		// Returns true only when a credential comes back; failures inside getStoredCredential
		// surface as exceptions, not as false.
		GSSCredential proxy = getStoredCredential(username, password);
		return proxy != null;
	}
}
