/*
 * Exercises PortalPersonDao and PortalPersonRegistrationDao on the shared database. Rows the DAOs
 * never write, such as vetted people and pops ids, are set up with PortalDatabase.insert and
 * execute; results are checked through the DAOs or with queryString. Names and emails come from
 * unique, so tests do not depend on one another.
 */
package edu.gardevia.tacc.dao;

import static edu.gardevia.tacc.dao.PortalDatabase.dataSource;
import static edu.gardevia.tacc.dao.PortalDatabase.execute;
import static edu.gardevia.tacc.dao.PortalDatabase.insert;
import static edu.gardevia.tacc.dao.PortalDatabase.unique;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import edu.gardevia.tacc.bean.PortalPerson;
import edu.gardevia.tacc.bean.PortalPersonRegistration;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Test;

public class PortalPersonDaoTest {
    private final PortalPersonDao dao = new PortalPersonDao(dataSource());

    /**
     * Gives each registration a unique username and derives the registration key and verification
     * code from the email, so two registrations never share them.
     */
    private static PortalPersonRegistration registration(String email) {
        PortalPersonRegistration r = new PortalPersonRegistration();
        r.setUsername(unique("reg"));
        r.setFirstName("Rita");
        r.setLastName("Reg");
        r.setEmail(email);
        r.setOrganization("Rice University");
        r.setCity("Houston");
        r.setRegion("TX");
        r.setPostal("77005");
        r.setCountry("United States");
        r.setPhone("713-555-0101");
        r.setRegistrationKey("key-" + email);
        r.setVerificationCode("code-" + email);
        return r;
    }

    /**
     * Returns the first column of the first row, or null when no row matches.
     */
    private static String queryString(String sql, Object value) throws Exception {
        try (Connection con = dataSource().getConnection(); PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setObject(1, value);
            ResultSet rs = ps.executeQuery();
            return rs.next() ? rs.getString(1) : null;
        }
    }

    @Test
    public void vettedPersonIsReadByIdAndUsername() throws Exception {
        String username = unique("vet");
        // Creates a vetted person directly, since no DAO method writes to portal.people; RETURNING
        // hands back the new person_id.
        int id = insert("INSERT INTO portal.people (username, first_name, last_name, city, home_phone_extension, fax_number)"
                + " VALUES (?, 'Vera', 'Vetted', 'Austin', '12', '512-555-0199') RETURNING person_id", username);
        // The pops id is stored as text; getPopsPersonId parses it to 4411.
        execute("INSERT INTO portal.pops_person_id VALUES (?, '4411')", id);

        PortalPerson byId = dao.get(id);
        assertEquals(username, byId.getUsername());
        // home_phone_extension is read into getHomePhoneExt.
        assertEquals("12", byId.getHomePhoneExt());
        assertEquals("512-555-0199", byId.getFaxNumber());
        assertEquals(id, dao.get(username).getId());
        // The two separately read objects must be equal with matching hash codes, or the HashSet
        // lookup fails.
        assertTrue(new java.util.HashSet<PortalPerson>(java.util.Arrays.asList(byId)).contains(dao.get(username)));
        assertEquals(id, dao.getId(username));
        // An unknown username gives -1.
        assertEquals(-1, dao.getId(unique("nobody")));
        assertEquals(username, dao.getUsername(id));
        assertEquals(4411, dao.getPopsPersonId(id));
        // A person with no pops row gives 0, while a pops value that is not a number gives -1 (see
        // the next test).
        assertEquals(0, dao.getPopsPersonId(-7));
        // With the second argument true, an unknown username still gives null.
        assertNull(dao.get(unique("nobody"), true));
    }

    @Test
    public void popsIdThatIsNoNumberGivesMinusOne() throws Exception {
        int id = insert("INSERT INTO portal.people (username) VALUES (?) RETURNING person_id", unique("pops"));
        execute("INSERT INTO portal.pops_person_id VALUES (?, '12a')", id);
        assertEquals(-1, dao.getPopsPersonId(id));
    }

    @Test
    public void vettedUpdateIsQueuedNotApplied() throws Exception {
        String username = unique("vet");
        int id = insert("INSERT INTO portal.people (username, city) VALUES (?, 'Austin') RETURNING person_id", username);
        // The setter returns the person, so the change and the read are chained.
        PortalPerson person = dao.get(id).setCity("Dallas");
        assertTrue(dao.saveUpdate(person));
        // An update of a vetted person goes to portal.people_update, and portal.people keeps the
        // old city.
        assertEquals("Austin", dao.get(id).getCity());
        assertEquals("Dallas", queryString("SELECT city FROM portal.people_update WHERE person_id = ?", id));
    }

    @Test
    public void unvettedAccountIsCreatedReadAndUpdated() throws Exception {
        String email = unique("rita") + "@example.org";
        PortalPersonRegistration reg = registration(email);
        assertFalse(dao.userExistsWithEmail(email));
        assertTrue(dao.createUnvettedAccount(reg));
        assertTrue(dao.userExistsWithEmail(email));
        // Creating the same registration twice fails the second time.
        assertFalse(dao.createUnvettedAccount(reg));

        // An unvetted account is not found by the plain get; get with true is needed.
        assertNull(dao.get(reg.getUsername()));
        PortalPerson person = dao.get(reg.getUsername(), true);
        assertEquals("Rita", person.getFirstName());
        assertEquals(email, person.getEmail());
        // The registration's postal code and phone are read back as zipcode and business phone.
        assertEquals("77005", person.getZipcode());
        assertEquals("713-555-0101", person.getBusinessPhone());

        String newEmail = unique("rita") + "@example.org";
        person.setEmail(newEmail).setZipcode("78701").setBusinessPhone("512-555-0102");
        assertTrue(dao.saveUpdate(person));
        PortalPerson updated = dao.getUnvetted(reg.getUsername());
        assertEquals(newEmail, updated.getEmail());
        assertEquals("78701", updated.getZipcode());
        assertEquals("512-555-0102", updated.getBusinessPhone());
        // The email check follows the update: the new address now counts and the old one no longer
        // does.
        assertTrue(dao.userExistsWithEmail(newEmail));
        assertFalse(dao.userExistsWithEmail(email));
    }

    @Test
    public void emailOfAPortalAccountCounts() throws Exception {
        String email = unique("acct") + "@example.org";
        execute("INSERT INTO portal.email VALUES (?, NULL)", email);
        // An email row whose username is NULL does not count as a user.
        assertFalse(dao.userExistsWithEmail(email));
        execute("UPDATE portal.email SET username = 'someone' WHERE email_address = ?", email);
        assertTrue(dao.userExistsWithEmail(email));
    }

    @Test
    public void termsOfUseAndAvatar() throws Exception {
        String username = unique("terms");
        dao.setAgreedToTermsOfUse(username, false);
        dao.setAgreedToTermsOfUse(username, true);
        // After false then true, the row reads back as true, which PostgreSQL returns as the text
        // "t".
        assertEquals("t", queryString("SELECT is_user_responsibility FROM portal.tgup_user_responsibility WHERE username = ?", username));

        PortalPerson person = new PortalPerson().setUsername(username);
        // No avatar saved yet gives null.
        assertNull(dao.getAvatar(person));
        dao.saveAvatar(person, new byte[] {1, 2, 3});
        dao.saveAvatar(person, new byte[] {4, 5});
        // The second save replaces the first bytes, and reading by username gives the same result
        // as by person.
        assertArrayEquals(new byte[] {4, 5}, dao.getAvatar(username));
    }

    @Test
    public void registrationIsFoundUntilCompleted() {
        PortalPersonRegistrationDao regDao = new PortalPersonRegistrationDao(dataSource());
        String email = unique("new") + "@example.org";
        PortalPersonRegistration reg = registration(email);
        assertFalse(regDao.isRegistrationInProgress(email));
        assertTrue(regDao.saveNew(reg));
        assertTrue(regDao.isRegistrationInProgress(email));

        // A wrong verification code gives null, not the registration.
        assertNull(regDao.find(email, reg.getRegistrationKey(), "wrong"));
        PortalPersonRegistration found = regDao.find(email, reg.getRegistrationKey(), reg.getVerificationCode());
        assertEquals("Houston", found.getCity());
        assertEquals("TX", found.getRegion());
        assertFalse(found.isComplete());

        // The username is set on the found registration before completing it.
        found.setUsername(reg.getUsername());
        assertTrue(regDao.setCompleted(found));
        // Once completed, the registration is no longer found and no longer counts as in progress.
        assertNull(regDao.find(email, reg.getRegistrationKey(), reg.getVerificationCode()));
        assertFalse(regDao.isRegistrationInProgress(email));
    }
}
