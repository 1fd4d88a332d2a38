/*
 * Checks the reference-list DAOs for countries, regions, fields of science, NSF statuses and
 * organizations. Each test inserts rows with unique values and then looks for them, since the
 * shared database holds rows from other tests and runs.
 */
package edu.gardevia.tacc.dao;

import static edu.gardevia.tacc.dao.PortalDatabase.dataSource;
import static edu.gardevia.tacc.dao.PortalDatabase.execute;
import static edu.gardevia.tacc.dao.PortalDatabase.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import edu.gardevia.tacc.bean.Country;
import edu.gardevia.tacc.bean.FieldOfScience;
import edu.gardevia.tacc.bean.NsfStatus;
import edu.gardevia.tacc.bean.Organization;
import edu.gardevia.tacc.bean.Region;

import java.util.List;

import org.junit.Test;

public class ReferenceDaoTest {

    @Test
    public void countryIsFoundByNameAndListed() throws Exception {
        String name = unique("cn");
        // The first column is the lookup key given to getCountry, and the second is the name it
        // returns.
        execute("INSERT INTO portal.countries VALUES (?, ?)", name, "Country " + name);
        CountryDao dao = new CountryDao(dataSource());
        assertEquals("Country " + name, dao.getCountry(name).getName());
        assertNull(dao.getCountry(unique("none")));
        boolean listed = false;
        // The whole list is scanned, because other rows sit beside this one.
        for (Country c : dao.getCountries()) {
            listed |= c.getName().equals("Country " + name);
        }
        assertTrue(listed);
    }

    @Test
    public void regionsOfOneCountryInNameOrder() throws Exception {
        String country = unique("Country");
        // Both regions share one unique country, so exactly two come back.
        execute("INSERT INTO portal.states (state, state_abbrev, country) VALUES ('Texas', 'TX', ?), ('Oregon', 'OR', ?)",
                country, country);
        List<Region> regions = new RegionDao(dataSource()).getRegions(country);
        assertEquals(2, regions.size());
        // Oregon comes before Texas, showing the regions are ordered by name.
        assertEquals("Oregon", regions.get(0).getName());
        assertEquals("OR", regions.get(0).getAbbreviation());
        assertEquals(country, regions.get(1).getCountryName());
    }

    @Test
    public void fieldsOfScienceStatusesAndOrganizations() throws Exception {
        // The nanoTime remainder stays below one billion and fits in an int, giving an id unlikely
        // to be taken already.
        int id = (int) (System.nanoTime() % 1000000000);
        String fos = unique("Astronomy");
        String position = unique("Faculty");
        String org = unique("University");
        execute("INSERT INTO acct.fosv VALUES (?, ?)", id, fos);
        execute("INSERT INTO portal.positions VALUES (?)", position);
        execute("INSERT INTO portal.organizations VALUES (?)", org);

        // Stays null if the new row is not listed, and the assertion below then fails on getName.
        FieldOfScience found = null;
        for (FieldOfScience f : new FieldOfScienceDao(dataSource()).getFieldsOfScience()) {
            if (f.getId() == id) found = f;
        }
        assertEquals(fos, found.getName());
        boolean hasPosition = false;
        // Positions inserted into portal.positions come back as NSF status names.
        for (NsfStatus s : new NsfStatusDao(dataSource()).getNsfStatuses()) {
            hasPosition |= position.equals(s.getName());
        }
        assertTrue(hasPosition);
        boolean hasOrg = false;
        for (Organization o : new OrganizationDao(dataSource()).getOrganizations()) {
            hasOrg |= org.equals(o.getName());
        }
        assertTrue(hasOrg);
    }
}
