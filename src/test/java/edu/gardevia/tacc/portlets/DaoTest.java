/*
 * Runs Dao against the test portal database, each test using rows it adds with names from unique.
 * Before each test a PI and a user are inserted as people. A project of that PI on one resource is
 * then given an active account for the user with the co_pi role. The lookups can therefore be
 * checked from both sides: the user sees the project and the resource, while the PI, who holds no
 * account, sees neither.
 */
package edu.gardevia.tacc.portlets;

import static edu.gardevia.tacc.dao.PortalDatabase.dataSource;
import static edu.gardevia.tacc.dao.PortalDatabase.execute;
import static edu.gardevia.tacc.dao.PortalDatabase.insert;
import static edu.gardevia.tacc.dao.PortalDatabase.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import edu.gardevia.tacc.portlets.beans.PIBean;
import edu.gardevia.tacc.portlets.beans.StateBean;
import edu.gardevia.tacc.portlets.beans.SystemBean;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class DaoTest {
    private final Dao dao = new Dao(dataSource());
    private int piId;
    private int userId;
    private String project;
    private String resource;

    /**
     * Inserts a person whose e-mail starts with the username and who has a fixed phone number, and
     * gives back the new person_id from RETURNING.
     */
    private static int person(String username, String first) throws Exception {
        return insert("INSERT INTO portal.people (username, first_name, last_name, email, bus_phone_number)"
                + " VALUES (?, ?, 'Tester', ?, '512-555-0100') RETURNING person_id", username, first, username + "@example.org");
    }

    @Before
    public void projectWithAccounts() throws Exception {
        piId = person(unique("pi"), "Pat");
        userId = person(unique("user"), "Uma");
        project = unique("TG-PRJ");
        resource = unique("res") + ".tacc.teragrid";
        execute("INSERT INTO portal.allocable_resources VALUES (?, 'UT Austin Lonestar', true)", resource);
        execute("INSERT INTO portal.projv VALUES (?, ?, 'active', ?)", project, piId, resource);
        // The account row ties the user to the project under the PI on the same resource; the role
        // row below carries the same value 1 in its first column.
        execute("INSERT INTO portal.acctv VALUES (1, ?, ?, ?, 'active', 'active', ?)", userId, piId, project, resource);
        execute("INSERT INTO portal.account_roles VALUES (1, ?, 'co_pi')", userId);
    }

    @Test
    public void lookupsOfPIsAndProjects() {
        PIBean pi = dao.lookupPI(piId);
        assertEquals("Pat", pi.getFirstName());
        assertEquals(Arrays.asList(project), pi.getProjects());

        List<PIBean> pis = dao.lookupPIsForUser(userId);
        assertEquals(1, pis.size());
        assertEquals(Integer.valueOf(piId), pis.get(0).getId());

        assertEquals("512-555-0100", dao.lookupPIForProject(project).getPhoneNumber());
        // A project with no row gives null rather than an exception.
        assertNull(dao.lookupPIForProject(unique("TG-NONE")));
        assertTrue(dao.isProjectAllowedForUser(userId, project));
        // The PI is not allowed the project, since only the user holds an account on it.
        assertFalse(dao.isProjectAllowedForUser(piId, project));
        assertEquals(Arrays.asList(project), dao.lookupAllowedProjectsForUser(userId));
    }

    @Test
    public void validateProjectNumberAnswersActiveInactiveOrInvalid() throws Exception {
        String inactive = unique("TG-OLD");
        // An inactive project with no resource; validateProjectNumber must tell it apart from a
        // number with no row at all.
        execute("INSERT INTO portal.projv VALUES (?, ?, 'inactive', NULL)", inactive, piId);
        assertEquals(Dao.ACTIVE, dao.validateProjectNumber(project));
        assertEquals(Dao.INACTIVE, dao.validateProjectNumber(inactive));
        assertEquals(Dao.INVALID, dao.validateProjectNumber(unique("TG-NONE")));
    }

    @Test
    public void resourcesAreGroupedByInstitution() throws Exception {
        Map<String, List<SystemBean>> map = dao.loadResourceMap(project);
        // The title 'UT Austin Lonestar' is expected to be split at its first space: UT names the
        // group and Austin Lonestar stays as the title.
        SystemBean bean = map.get("UT").get(0);
        assertEquals(resource, bean.getHostname());
        assertEquals("Austin Lonestar", bean.getTitle());

        List<SystemBean> mine = dao.loadUserResources(userId, piId, project);
        assertEquals(1, mine.size());
        assertEquals("UT", mine.get(0).getInst());
        // The PI holds no account, so no resources come back when the PI is passed as the user.
        assertTrue(dao.loadUserResources(piId, piId, project).isEmpty());

        String single = unique("one") + ".tacc.teragrid";
        execute("INSERT INTO portal.allocable_resources VALUES (?, 'Stampede', true)", single);
        execute("INSERT INTO portal.projv VALUES (?, ?, 'active', ?)", project, piId, single);
        // A one-word title such as Stampede is expected to be both the group key and the title.
        assertEquals("Stampede", dao.loadResourceMap(project).get("Stampede").get(0).getTitle());
    }

    @Test
    public void peopleAndActivation() throws Exception {
        String username = unique("new");
        // A person with no username; its pops_person_id 7734 and a tgup_user_info row for the new
        // username are added separately.
        int personId = insert("INSERT INTO portal.people (first_name) VALUES ('Nina') RETURNING person_id");
        execute("INSERT INTO portal.pops_person_id VALUES (?, '7734')", personId);
        execute("INSERT INTO portal.tgup_user_info (username) VALUES (?)", username);
        assertEquals("7734", dao.getPopsPersonId(personId));

        assertEquals(Dao.ACTIVATION_INVALID, dao.checkUsernameActivation(unique("nobody")));
        assertEquals(Dao.ACTIVATION_OK, dao.checkUsernameActivation(username));
        // Before activation the username maps to no person, which lookupPersonId gives as 0.
        assertEquals(0, dao.lookupPersonId(username));

        // Activation links the username to the person; checking the same username afterwards gives
        // ACTIVATION_PURGED, and a negative person id with an unknown username gives
        // ACTIVATION_INVALID.
        assertEquals(Dao.ACTIVATION_OK, dao.doActivateUser(personId, username));
        assertEquals(personId, dao.lookupPersonId(username));
        assertEquals(Dao.ACTIVATION_PURGED, dao.checkUsernameActivation(username));
        assertEquals(Dao.ACTIVATION_INVALID, dao.doActivateUser(-5, unique("nobody")));
    }

    @Test
    public void selectionLists() throws Exception {
        String org = unique("Org");
        String country = unique("Country");
        // The empty position is inserted so the test can check that loadNsfStatus leaves it out.
        execute("INSERT INTO portal.positions VALUES ('Graduate Student'), ('')");
        execute("INSERT INTO portal.organizations VALUES (?)", org);
        execute("INSERT INTO portal.countries VALUES (?, ?)", country, country);
        execute("INSERT INTO portal.states (state, state_abbrev, country) VALUES ('Texas', 'TX', ?)", country);

        assertTrue(dao.loadNsfStatus().contains("Graduate Student"));
        assertFalse(dao.loadNsfStatus().contains(""));
        assertTrue(dao.loadOrganizations().contains(org));
        assertTrue(dao.loadCountries().contains(country));
        List<StateBean> states = dao.loadStates(country);
        assertEquals(1, states.size());
        assertEquals("TX", states.get(0).getAbbreviation());
        // An empty country matches no state and gives an empty list.
        assertTrue(dao.loadStates("").isEmpty());
    }
}
