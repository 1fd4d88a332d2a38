/*
 * Reads job records from a CouchDB database through Ektorp views whose keys combine user, project
 * or resource with a "yyyy-MM" month. The constructor only stores connection settings; the HTTP
 * client is built on the first getConnector call and reused, while each call wraps it in a fresh
 * connector. Each job query formats its two date bounds as months, builds start and end
 * ComplexKeys, gets a ViewQuery from getViewQuery with reduce off and documents included, and maps
 * the rows to Job. Call shutdown after the last query to release the shared client.
 */
package edu.gardevia.tacc.clients;

import edu.gardevia.tacc.bean.Job;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.apache.log4j.Logger;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.ektorp.ComplexKey;
import org.ektorp.CouchDbConnector;
import org.ektorp.CouchDbInstance;
import org.ektorp.ViewQuery;
import org.ektorp.ViewResult;
import org.ektorp.http.HttpClient;
import org.ektorp.http.StdHttpClient;
import org.ektorp.impl.StdCouchDbConnector;
import org.ektorp.impl.StdCouchDbInstance;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class CouchClient
{
	private final String server;
	private final int port;
	private final String database;
	private final String username;
	private final String password;
	private final boolean ssl;
	private static final Logger logger = Logger.getLogger(CouchClient.class);
	private HttpClient client;
	
	public CouchClient(String server, int port, String database, String username, String password, boolean ssl)
	{
		this.server = server;
		this.port = port;
		this.database = database;
		this.username = username;
		this.password = password;
		this.ssl = ssl;
	}
	
	/**
	 * Builds the HTTP client once, with relaxed SSL settings turned off, and keeps it in the field
	 * so later calls reuse the same client.
	 */
	private CouchDbConnector getConnector()
	{
		if (client == null)
			client = new StdHttpClient.Builder()
				.host(server)
				.port(port)
				.username(username)
				.password(password)
				.enableSSL(ssl)
				.relaxedSSLSettings(false)
				.build();
		
		CouchDbInstance couchDbInstance = new StdCouchDbInstance(client);
		return new StdCouchDbConnector(database, couchDbInstance);
	}
	
	/**
	 * Does nothing if no query has run yet, because the client is still null until getConnector
	 * first runs.
	 */
	public void shutdown()
	{
		if (client != null)
			client.shutdown();
	}
	
	/**
	 * Keys are [portalUsername, month], so only the year and month of each bound reach the view.
	 * The day and time are dropped.
	 */
	public List<Job> getJobsDateRange(final String portalUsername, final DateTime start, final DateTime end)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		
		// toDate hands a java.util.Date to SimpleDateFormat, so the month is taken in the JVM
		// default time zone, not in the DateTime's own zone.
		ComplexKey startKey = ComplexKey.of(portalUsername, sdf.format(start.toDate()));
		ComplexKey endKey = ComplexKey.of(portalUsername, sdf.format(end.toDate()));
		ViewQuery vq = getViewQuery("_design/by_tgup_username_date", "jobs", startKey, endKey, false, true);
		// Stays null if the query throws; the exception is only logged, so callers must check for
		// null.
		List<Job> jobList = null;
		try
		{
			jobList = getConnector().queryView(vq, Job.class);
		}
		catch (Exception e)
		{
			logger.error(e);
		}
		
		return jobList;
	}
	
	/**
	 * A non-empty username selects three-part keys [project, user, month] and the
	 * project_user_date view. A null or empty username selects two-part keys [project, month] and
	 * the project_date view.
	 */
	public List<Job> getJobsByProject(String projectNumber, String username, DateTime from, DateTime to)
	{
		// The Joda formatter prints the month in each DateTime's own zone, unlike the
		// SimpleDateFormat used by the other two queries.
		DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM");
		
		ComplexKey startKey;
		ComplexKey endKey;
		boolean forSingleUser = username != null && username.length() > 0;
		if (forSingleUser)
		{
			startKey = ComplexKey.of(projectNumber, username, fmt.print(from));
			endKey = ComplexKey.of(projectNumber, username, fmt.print(to));
		}
		else
		{
			startKey = ComplexKey.of(projectNumber, fmt.print(from));
			endKey = ComplexKey.of(projectNumber, fmt.print(to));
		}
		
		String designDoc = (forSingleUser) ? "_design/project_user_date" : "_design/project_date";
		ViewQuery vq = getViewQuery(designDoc, "jobs", startKey, endKey, false, true);
		// Null is returned when the query throws, as in the other job queries.
		List<Job> jobList = null;
		try
		{
			jobList = getConnector().queryView(vq, Job.class);
		}
		catch (Exception e)
		{
			logger.error(e);
		}
		
		return jobList;
	}

	/**
	 * Same flow as getJobsDateRange, with the resource name placed between user and month in both
	 * keys.
	 */
	public List<Job> getJobsResourceDateRange(final String portalUsername, final DateTime start, final DateTime end, String resourceName)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		
		ComplexKey startKey = ComplexKey.of(portalUsername, resourceName, sdf.format(start.toDate()));
		ComplexKey endKey = ComplexKey.of(portalUsername, resourceName, sdf.format(end.toDate()));
		ViewQuery vq = getViewQuery("_design/by_tgup_username_resource_date", "jobs", startKey, endKey, false, true);
		List<Job> jobList = null;
		try
		{
			jobList = getConnector().queryView(vq, Job.class);
		}
		catch (Exception e)
		{
			logger.error(e);
		}
		
		return jobList;
	}
	
	/**
	 * A null key leaves that end of the range open, so passing both as null scans the whole view.
	 */
	public ViewQuery getViewQuery(String designDoc, String viewName, Object startKey, Object endKey, boolean reduce, boolean includeDocs)
	{
		ViewQuery query = new ViewQuery().designDocId(designDoc).viewName(viewName);
		if (startKey != null)
			query.startKey(startKey);
		if (endKey != null)
			query.endKey(endKey);
		query.reduce(reduce).includeDocs(includeDocs);
		return query;
	}
	
	/**
	 * Unlike the job queries, exceptions are not caught here and reach the caller.
	 */
	public ViewResult executeQuery(ViewQuery query)
	{
		return getConnector().queryView(query);
	}
	
	/**
	 * Main method for testing.
	 * 
	 * @param args
	 */
	public static void main(String[] args)
	{
		// Passing a null username makes getJobsByProject query every user's jobs on the project
		// over the last two years.
		CouchClient client = new CouchClient(args[0], Integer.parseInt(args[1]), args[2], args[3], args[4], Boolean.parseBoolean(args[5]));
		List<Job> jobList = client.getJobsByProject(args[8], null, new DateTime().minusYears(2), new DateTime());
		logger.info(jobList.size());
		for (Job j : jobList)
		{
			try
			{
				logger.debug(j.toJsonString());
			}
			catch (JsonGenerationException e)
			{
				e.printStackTrace();
			}
			catch (JsonMappingException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}
}
