/*
 * Exercises ResourceDao, ResourceAccountDao and ResourceHelper.pareResources against the shared
 * database. Resources are inserted through the resource helper with a chosen name, organization
 * abbreviation, active flag and type. Tests then check the names the DAO derives for known
 * resources, the filtering by active flag and type, and how accounts are matched to people.
 */
package edu.gardevia.tacc.dao;

import static edu.gardevia.tacc.dao.PortalDatabase.dataSource;
import static edu.gardevia.tacc.dao.PortalDatabase.execute;
import static edu.gardevia.tacc.dao.PortalDatabase.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import edu.gardevia.tacc.bean.PortalPerson;
import edu.gardevia.tacc.bean.Resource;
import edu.gardevia.tacc.bean.ResourceAccount;
import edu.gardevia.tacc.util.ResourceHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ResourceDaoTest {
    private final ResourceDao dao = new ResourceDao(dataSource());

    /**
     * Every row gets the same pops name, organization id and name, a start of 2011-01-01 and an
     * end of 2030-01-01; only the name, abbreviation, active flag and type vary.
     */
    private static void resource(String name, String abbrev, boolean active, String type) throws Exception {
        execute("INSERT INTO portal.resources (resource_name, pops_name, organization_id, organization_name,"
                + " organization_abbrev, start_date, end_date, is_active, type_abbr, type_desc)"
                + " VALUES (?, 'pops', 7, 'Some Center', ?, '2011-01-01', '2030-01-01', ?, ?, 'desc')",
                name, abbrev, active, type);
    }

    /**
     * Matches on getTgcdbName, which holds the resource_name column.
     */
    private static boolean hasName(List<Resource> resources, String name) {
        for (Resource r : resources) {
            if (r.getTgcdbName().equals(name)) return true;
        }
        return false;
    }

    @Test
    public void knownResourceGetsLoginCommonAndOperatorNames() throws Exception {
        // For this resource name the DAO gives a login host, the common name "Ranger" and the
        // abbreviation "TACC", even though the row stores "UT Austin".
        resource("ranger.tacc.teragrid", "UT Austin", true, "HPC");
        Resource ranger = dao.getResource("ranger.tacc.teragrid");
        assertEquals("tg-login.ranger.tacc.teragrid.org", ranger.getLoginName());
        assertEquals("Ranger", ranger.getCommonName());
        assertEquals("TACC", ranger.getOrganizationAbbrev());
        assertEquals(2011, ranger.getStartDate().getYear());
    }

    @Test
    public void unknownResourceKeepsItsNames() throws Exception {
        String name = unique("box") + ".example";
        resource(name, "SDSC", true, "HPC");
        Resource r = dao.getResource(name);
        // A name the DAO does not know serves as its own login and common name, and the stored
        // abbreviation is kept.
        assertEquals(name, r.getLoginName());
        assertEquals(name, r.getCommonName());
        assertEquals("SDSC", r.getOrganizationAbbrev());
        execute("UPDATE portal.resources SET end_date = NULL WHERE resource_name = ?", name);
        // A NULL end date is read as null.
        assertNull(dao.getResource(name).getEndDate());
        // An unknown resource name gives null.
        assertNull(dao.getResource(unique("none")));
    }

    @Test
    public void activeResourcesAllAndByType() throws Exception {
        String vis = unique("vis");
        String retired = unique("old");
        resource(vis, "X", true, "Vis");
        resource(retired, "X", false, "Vis");
        assertTrue(hasName(dao.getActiveResources(), vis));
        assertFalse(hasName(dao.getActiveResources(), retired));
        // The type filter VIS matches rows stored with type "Vis", and HPC does not match them.
        assertTrue(hasName(dao.getActiveResources(ResourceDao.ResourceType.VIS), vis));
        assertFalse(hasName(dao.getActiveResources(ResourceDao.ResourceType.HPC), vis));
    }

    @Test
    public void accountsOfAPerson() throws Exception {
        String username = unique("acct");
        String live = unique("live");
        String retired = unique("retired");
        resource(live, "X", true, "HPC");
        resource(retired, "X", false, "HPC");
        // The person has one account on an active resource (local1) and one on an inactive
        // resource (local2).
        execute("INSERT INTO portal.sav VALUES (1, ?, 'local1', ?, true), (1, ?, 'local2', ?, true)",
                username, live, username, retired);
        PortalPerson person = new PortalPerson().setUsername(username);
        ResourceAccountDao accounts = new ResourceAccountDao(dataSource());

        List<ResourceAccount> active = accounts.getActiveAccounts(person);
        // Only the account on the active resource is listed as active.
        assertEquals(1, active.size());
        assertEquals("local1", active.get(0).getUsername());
        assertEquals(username, active.get(0).getPortalUsername());
        // A lookup by resource name finds the account even when its resource is inactive.
        assertEquals("local2", accounts.getAccountForResource(person, retired).getUsername());
        assertNull(accounts.getAccountForResource(person, unique("none")));
    }

    @Test
    public void pareResourcesDropsTheInvalidResourceOnly() throws Exception {
        Map<String, Resource> resources = new HashMap<String, Resource>();
        resources.put("teradre.purdue.teragrid", new Resource());
        resources.put("gordon.sdsc.teragrid", new Resource());
        Map<String, ResourceAccount> accounts = new HashMap<String, ResourceAccount>();
        String username = unique("qb");
        execute("INSERT INTO portal.sav VALUES (1, ?, 'qb', 'queenbee.loni-lsu.teragrid', true)", username);

        // The person has an account on queenbee only, and on neither resource in the map.
        ResourceHelper helper = ResourceHelper.pareResources(resources, accounts,
                new PortalPerson().setUsername(username), dataSource());
        // The helper holds the same map that was passed in, which pareResources changes in place.
        assertSame(resources, helper.getResourceMap());
        // teradre is removed and gordon is kept, while the accounts map stays empty.
        assertEquals(1, resources.size());
        assertTrue(resources.containsKey("gordon.sdsc.teragrid"));
        assertTrue(accounts.isEmpty());
    }
}
