/*
 * Exercises CouchClient's job queries against a CouchDB database named by system properties.
 * Before any test, jobs() writes four job documents straight over HTTP, keyed and named with a
 * per-run suffix so the queries see only this run's rows. Each test uses a fresh client that the
 * @After method shuts down. The date ranges are chosen so that each query's expected job ids
 * follow from the four start dates.
 */
package edu.gardevia.tacc.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import edu.gardevia.tacc.bean.Job;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import org.ektorp.ComplexKey;
import org.ektorp.ViewResult;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** Against the CouchDB stand-in that bin/start-services.sh starts, with the settings in pom.xml. */
public class CouchClientTest {
    /**
     * Current milliseconds in base 36; prefixes the document ids and suffixes the project and user
     * names so that repeated runs against one database do not mix.
     */
    private static final String RUN = Long.toString(System.currentTimeMillis(), 36);
    private static final String PROJECT = "TG-" + RUN;
    private static final String ANN = "ann" + RUN;
    private static final String BOB = "bob" + RUN;
    /**
     * JUnit makes a new instance for each test, so each test gets its own client, closed again in
     * shutdown().
     */
    private final CouchClient client = new CouchClient(System.getProperty("couchdb.host"),
            Integer.parseInt(System.getProperty("couchdb.port")), System.getProperty("couchdb.database"),
            System.getProperty("couchdb.username"), System.getProperty("couchdb.password"), false);

    /**
     * Builds the job JSON by string concatenation and PUTs it as document RUN-id with Basic
     * authentication; the owner is the user name plus "01", which getLocalUsername returns.
     */
    private static void put(String id, String user, String resource, String start) throws Exception {
        String doc = "{\"id\":\"" + id + "\",\"charge_number\":\"" + PROJECT + "\",\"resource_name\":\"" + resource
                + "\",\"name\":\"job" + id + "\",\"processors\":16,\"nodes\":1,\"walltime\":5400,\"queue\":\"normal\","
                + "\"grid_id\":0,\"tgup_username\":\"" + user + "\",\"owner\":\"" + user + "01\",\"local_id\":\"" + id
                + ".login1\",\"sus\":24.5,\"submit_time\":\"" + start + "\",\"start_time\":\"" + start
                + "\",\"end_time\":\"" + start + "\",\"attributes\":[]}";
        URL url = new URL("http://" + System.getProperty("couchdb.host") + ":" + System.getProperty("couchdb.port")
                + "/" + System.getProperty("couchdb.database") + "/" + RUN + "-" + id);
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        con.setRequestMethod("PUT");
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "application/json");
        String auth = System.getProperty("couchdb.username") + ":" + System.getProperty("couchdb.password");
        con.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(auth.getBytes(StandardCharsets.UTF_8)));
        try (OutputStream out = con.getOutputStream()) {
            out.write(doc.getBytes(StandardCharsets.UTF_8));
        }
        // 201 Created is required, so a document id already taken makes setup fail.
        assertEquals(201, con.getResponseCode());
    }

    @BeforeClass
    public static void jobs() throws Exception {
        // Start dates: job 1 on Jan 10, job 2 on Feb 20, job 3 (bob) on Feb 3, job 4 on Apr 1, all
        // at offset -06:00; ann owns 1, 2 and 4.
        put("1", ANN, "ranger", "2026-01-10 08:00:00-06:00");
        put("2", ANN, "lonestar", "2026-02-20 09:30:00-06:00");
        put("3", BOB, "ranger", "2026-02-03 10:00:00-06:00");
        put("4", ANN, "ranger", "2026-04-01 07:00:00-06:00");
    }

    @After
    public void shutdown() {
        client.shutdown();
    }

    private static List<String> ids(List<Job> jobs) {
        List<String> ids = new ArrayList<String>();
        for (Job j : jobs) ids.add(j.getJobId());
        Collections.sort(ids);
        return ids;
    }

    @Test
    public void jobsOfAUserByMonthRange() {
        // Though the range starts on Jan 31, job 1 of Jan 10 is returned and job 4 of April is
        // not, so the range reaches back over the whole of January.
        List<Job> jobs = client.getJobsDateRange(ANN, new DateTime(2026, 1, 31, 0, 0), new DateTime(2026, 3, 1, 0, 0));
        assertEquals(Arrays.asList("1", "2"), ids(jobs));
        Job first = jobs.get(0).getJobId().equals("1") ? jobs.get(0) : jobs.get(1);
        assertEquals(PROJECT, first.getChargeNumber());
        assertEquals(ANN + "01", first.getLocalUsername());
        // The document id is the PUT path, RUN-1, not the "id" field inside the document.
        assertEquals(RUN + "-1", first.getDocId());
        // 08:00 at offset -06:00 is 14:00 UTC.
        assertEquals(new DateTime(2026, 1, 10, 14, 0, DateTimeZone.UTC).toDate(), first.getStartTimeAsDate());
        assertEquals(first.getStartTimeAsDate(), first.getEndTimeAsDate());
        assertEquals(first.getStartTimeAsDate(), first.getSubmitTimeAsDate());
        // The expected text joins the charge number, "1job1", the submit and start times, queue
        // and processors, "90.0000" (the walltime of 5400 divided by 60, with four decimals) and
        // the SUs.
        assertEquals(PROJECT + "1job1" + "2026-01-10 08:00:00-06:00" + "2026-01-10 08:00:00-06:00" + "normal16" + "90.0000" + "24.5",
                first.matchString());
    }

    @Test
    public void jobsOfAProjectForOneUserOrAll() {
        DateTime from = new DateTime(2026, 2, 1, 0, 0);
        DateTime to = new DateTime(2026, 4, 30, 0, 0);
        // From Feb 1 to Apr 30 jobs 2, 3 and 4 fall inside and job 1 does not; a null user gives
        // every user's jobs of the project.
        assertEquals(Arrays.asList("2", "3", "4"), ids(client.getJobsByProject(PROJECT, null, from, to)));
        assertEquals(Arrays.asList("2", "4"), ids(client.getJobsByProject(PROJECT, ANN, from, to)));
        assertEquals(Arrays.asList("3"), ids(client.getJobsByProject(PROJECT, BOB, from, to)));
    }

    @Test
    public void jobsOfAUserOnOneResource() {
        // Over the whole year ann's jobs on ranger are 1 and 4; job 2 is on lonestar and job 3 is
        // bob's.
        List<Job> jobs = client.getJobsResourceDateRange(ANN, new DateTime(2026, 1, 1, 0, 0), new DateTime(2026, 12, 1, 0, 0), "ranger");
        assertEquals(Arrays.asList("1", "4"), ids(jobs));
    }

    @Test
    public void executeQueryOnAView() {
        // The view key is project, user, month; from "2026-01" to "2026-12" bob has only job 3.
        ViewResult result = client.executeQuery(client.getViewQuery("_design/project_user_date", "jobs",
                ComplexKey.of(PROJECT, BOB, "2026-01"), ComplexKey.of(PROJECT, BOB, "2026-12"), false, false));
        assertEquals(1, result.getRows().size());
        assertEquals(RUN + "-3", result.getRows().get(0).getId());
    }

    @Test
    public void mainQueriesTheProjectOfItsNinthArgument() {
        // Only checks that main runs through without throwing when given nine arguments.
        CouchClient.main(new String[] {System.getProperty("couchdb.host"), System.getProperty("couchdb.port"),
                System.getProperty("couchdb.database"), System.getProperty("couchdb.username"),
                System.getProperty("couchdb.password"), "false", "-", "-", PROJECT});
    }

    @Test
    public void failedQueryGivesNull() {
        CouchClient wrong = new CouchClient(System.getProperty("couchdb.host"),
                Integer.parseInt(System.getProperty("couchdb.port")), "no_such_db", System.getProperty("couchdb.username"),
                System.getProperty("couchdb.password"), false);
        // A database that does not exist makes the query return null rather than throw.
        assertNull(wrong.getJobsDateRange(ANN, new DateTime(), new DateTime()));
        // This client is not the one @After shuts down, so it is closed here.
        wrong.shutdown();
    }
}
