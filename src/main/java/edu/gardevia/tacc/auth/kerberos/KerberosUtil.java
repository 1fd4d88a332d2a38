/*
 * Talks to a remote account web service over HTTPS to check a username and password or to create
 * an account. It returns the HTTP status code of the reply, or one of the error codes below. Both
 * calls read their URL from the "kerberos" resource bundle, send the username and encrypted
 * password as a URL-encoded POST body, and disconnect in a finally block.
 * checkUsernameAvailability reuses authenticate and reads only its code.
 */
package edu.gardevia.tacc.auth.kerberos;

import edu.gardevia.tacc.auth.DESEncrypter;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.ResourceBundle;

import javax.net.ssl.HttpsURLConnection;

import org.apache.log4j.Logger;

/**
 * Kerberos account validation Class
 * 
 */
public class KerberosUtil
{
	/**
     * HTTP status codes returned by the methods of this class.
     */
	//Request Completed
	public final static int SUCCESS= 201;
    //Bad Request
    public final static int BAD_REQUEST_INVALID_PARAMETER = 431;
    public final static int BAD_REQUEST_MISSING_PARAMETER = 432;
    //Password invalid Or user Name Already Exist
    public final static int PASSWORD_INVALID = 441;
    public final static int PASSWORD_INVALID_LENGTH = 442;
    public final static int USERNAME_EXISTS = 443;
    public final static int USERNAME_NOT_EXISTS = 444;
    //Service Unavailaible
    public final static int SERVER_ERROR_UNAVAILABLE = 503;
    //Server error
    public final static int SERVER_ERROR_UNKNOWN = 541;
    /**
     * Returned for any IOException while building the URL, connecting, writing or reading the
     * response code.
     */
    public final static int SERVER_ERROR_IO = 542;
    public final static int SERVER_ERROR_INTERRUPT = 543;
    /**
     * Returned for any other exception, such as a ClassCastException when the URL does not open an
     * HTTPS connection, or a null username.
     */
    public final static int SERVER_ERROR = 545;

    
	private final static Logger logger = Logger.getLogger(KerberosUtil.class);
    /**
     * Key text handed to DESEncrypter on each call to encrypt.
     */
    private static final String SALT = "DES_KEY_PLACEHOLDER";
    
    /**
     * Authenticate method makes the request to web services which authenticates the requesting user.
     * @param Username
     * @param Password
     * @return returns http status code based on the request 
     */
    public static int authenticate(String username, String password){
    	int result=0;
	    HttpsURLConnection connection = null;
	    URL url = null;
		// Looked up outside the try, so a missing bundle or key throws MissingResourceException to
		// the caller instead of returning a status code.
		ResourceBundle kprops = ResourceBundle.getBundle("kerberos");
		final String targetURL = kprops.getString("authenticate-url");
	    String urlParameters = null;
	           	
		try{
			// The password is encrypted first and then URL-encoded; a null username makes
			// URLEncoder throw, which ends as SERVER_ERROR.
			urlParameters = "u=" + URLEncoder.encode(username, "UTF-8") + "&p=" + URLEncoder.encode(encrypt(password), "UTF-8");
            url = new URL(targetURL);
        	connection =  (HttpsURLConnection)url.openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/xml;");
            // URL encoding leaves only ASCII characters, so this byte count matches what
            // writeBytes sends, one byte per character.
            connection.setRequestProperty("Content-Length", Integer.toString(urlParameters.getBytes().length));
            connection.setRequestProperty("Content-Language", "en-US");                
            connection.setUseCaches(false);
            
            DataOutputStream wr = new DataOutputStream (connection.getOutputStream());
            wr.writeBytes (urlParameters);
            wr.flush ();
            wr.close ();
            
            // The server's status is returned unchanged, so 201 and the 4xx codes above come
            // straight from the service.
            result=connection.getResponseCode();
    	}
		catch (IOException ioe)
    	{
    		result= SERVER_ERROR_IO;
    		logger.info(new SimpleDateFormat("yyyyMMdd-hh:mm:ss").format(Calendar.getInstance().getTime()) 
    	       		+ " IO Exception in CheckTGKerberosAccountUtil", ioe);
    	}
		catch (Exception e)
    	{
    		result= SERVER_ERROR;
    		logger.info(new SimpleDateFormat("yyyyMMdd-hh:mm:ss").format(Calendar.getInstance().getTime()) 
    	       		+ " Exception in CheckTGKerberosAccountUtil", e);
    	}
        finally
        {
            if(connection != null)
            {
            	connection.disconnect(); 
            }
        }
		// Logs the username with the code on every path that returns.
		logger.info("authenticate user: " + username + "; kerberos result: " + result);
		
		return result;
   }
    
    /**
     * createAccount accepts username and password and creates an account for the login
     * @param login
     * @param password
     * @return http status code based on wether account is created or not 
     */

   public static int createAccount(String login, String password)
   {
        int result=0;
        HttpsURLConnection connection = null;
        URL url = null;
        
		ResourceBundle kprops = ResourceBundle.getBundle("kerberos");
		// Follows the same flow as authenticate against the create-principal endpoint, and this
		// lookup can likewise throw out of the method.
		final String targetURL = kprops.getString("create-principal-url");
		
	    String urlParameters = null;
	    
        try{
        urlParameters = "u=" + URLEncoder.encode(login, "UTF-8") + "&p=" + URLEncoder.encode(encrypt(password), "UTF-8");
       	url = new URL(targetURL);
       	connection =  (HttpsURLConnection) url.openConnection();
      	 System.out.println("connection created");
     	connection.setDoInput(true);
        connection.setDoOutput(true); 
      	 System.out.println("connection properties set");
        connection.setRequestMethod("POST");
       	connection.setRequestProperty("Content-Type", "text/xml;");
        connection.setRequestProperty("Content-Length", Integer.toString(urlParameters.getBytes().length));
       	connection.setRequestProperty("Content-Language", "en-US");  
       	connection.setUseCaches(false);
       	 System.out.println("connection request properties set");
       	DataOutputStream wr = new DataOutputStream (connection.getOutputStream());
       	wr.writeBytes (urlParameters);
       	wr.flush ();
       	wr.close ();
       	result=connection.getResponseCode();
        }
        catch (IOException ioe)
        {
       	result= SERVER_ERROR_IO;
        logger.info(new SimpleDateFormat("yyyyMMdd-hh:mm:ss").format(Calendar.getInstance().getTime()) 
        		+ " IO Exception in CreateTGKerberosAccountUtil", ioe);
        }
        catch (Exception e)
        {
        	result= SERVER_ERROR;
        	logger.info(new SimpleDateFormat("yyyyMMdd-hh:mm:ss").format(Calendar.getInstance().getTime()) 
        		+ " Exception in CreateTGKerberosAccountUtil", e);
        }
      
        finally{
        	
            if(connection != null) {
           	 connection.disconnect(); 
           	 
            }
        }
        // Unlike authenticate, the result is not logged here.
        return result;
       
    }
   
   public static boolean checkUsernameAvailability(String username)
   {
	   // Probes with a fixed dummy password and treats only USERNAME_NOT_EXISTS as free; every
	   // other code, server errors included, reports the name as unavailable.
	   int result = authenticate(username, "a");
	   if(result != USERNAME_NOT_EXISTS)
		   return false;
	   else
		   return true;
   }
   
   private static String encrypt(String plaintext)
	{
		// A new encrypter is built per call with the same key text.
		DESEncrypter encrypter = new DESEncrypter(SALT);
		return encrypter.encrypt(plaintext);
	}
}
