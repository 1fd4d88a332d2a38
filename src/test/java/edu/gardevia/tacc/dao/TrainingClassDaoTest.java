/*
 * Exercises the training-class DAO and the registration DAO against the database reached through
 * PortalDatabase. Before each test, two new people rows are inserted: an owner for every class
 * that newClass builds, and an attendee who registers or is made a manager. Each test saves
 * classes through the DAO and reads them back through load and the listing queries. Listings that
 * span the whole table are checked with contains, while those scoped to this test's owner or
 * attendee are compared exactly.
 */
package edu.gardevia.tacc.dao;

import static edu.gardevia.tacc.dao.PortalDatabase.dataSource;
import static edu.gardevia.tacc.dao.PortalDatabase.insert;
import static edu.gardevia.tacc.dao.PortalDatabase.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import edu.gardevia.tacc.bean.PortalPerson;
import edu.gardevia.tacc.bean.TrainingClass;
import edu.gardevia.tacc.bean.TrainingClassRegistration;

import java.math.BigDecimal;
import java.util.Arrays;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Before;
import org.junit.Test;

public class TrainingClassDaoTest {
    /**
     * JUnit 4 builds a new instance for each test method, so these DAOs and the two people below
     * are never shared between tests.
     */
    private final TrainingClassDao dao = new TrainingClassDao(dataSource());
    private final TrainingClassRegistrationDao regDao = new TrainingClassRegistrationDao(dataSource());
    private PortalPerson owner;
    private PortalPerson attendee;

    @Before
    public void people() throws Exception {
        owner = person(unique("owner"));
        attendee = person(unique("attendee"));
    }

    /**
     * Inserts a people row holding only a username and copies the returned person_id into a bean,
     * so DAO calls that take a PortalPerson see the id the database holds.
     */
    private static PortalPerson person(String username) throws Exception {
        int id = insert("INSERT INTO portal.people (username) VALUES (?) RETURNING person_id", username);
        return new PortalPerson().setId(id).setUsername(username);
    }

    /**
     * Builds an unsaved class lasting three hours from start. The class and registration zones
     * differ, so the registration-zone check after load would fail if the two columns were
     * swapped; the owner is the one getOwnedClasses later filters on.
     */
    private TrainingClass newClass(DateTime start) {
        return new TrainingClass().setTrainingName(unique("Intro to MPI"))
                .setTrainingType(TrainingClass.TrainingType.IN_PERSON)
                .setFee(new BigDecimal("25.50"))
                .setStartDate(start).setEndDate(start.plusHours(3))
                .setTimezoneClass(DateTimeZone.forID("America/Chicago"))
                .setTimezoneRegistration(DateTimeZone.forID("America/New_York"))
                .setRegistrationLimit(30)
                .setOwnerPersonId(owner.getId());
    }

    @Test
    public void saveInsertsThenUpdatesThenPublishes() {
        // A first save is expected to insert, give the bean a positive id and fill its created
        // time.
        TrainingClass tc = newClass(new DateTime().plusDays(10));
        assertTrue(dao.save(tc));
        assertTrue(tc.getId() > 0);
        assertNotNull(tc.getCreated());

        TrainingClass loaded = dao.load(tc.getId());
        assertEquals(tc.getTrainingName(), loaded.getTrainingName());
        assertEquals(new BigDecimal("25.50"), loaded.getFee());
        assertEquals("America/New_York", loaded.getTimezoneRegistration().getID());
        // Fields never set on a new class are expected to load as null, not as defaults.
        assertNull(loaded.getNoRegistrationType());
        assertNull(loaded.getRegistrationOpenDate());

        // Saving the loaded bean again must update the same row, because the next load uses the
        // original id and sees the new values.
        loaded.setNoRegistration(true).setNoRegistrationType(TrainingClass.NoRegistrationType.OPEN_EVENT)
                .setRegistrationOpenDate(new DateTime(2026, 1, 5, 9, 0)).setLocationCity("Austin");
        assertTrue(dao.save(loaded));
        TrainingClass updated = dao.load(tc.getId());
        assertEquals("Austin", updated.getLocationCity());
        assertEquals(TrainingClass.NoRegistrationType.OPEN_EVENT, updated.getNoRegistrationType());
        assertEquals(new DateTime(2026, 1, 5, 9, 0), updated.getRegistrationOpenDate());

        // After unpublishing, the stored flag is expected false; the class then shows under
        // getPublishedClasses(false) but not under getPublishedClasses(true), and getAllClasses
        // still holds it.
        dao.publish(updated, false);
        assertFalse(dao.load(tc.getId()).isPublished());
        assertTrue(dao.getPublishedClasses(false).contains(tc));
        assertFalse(dao.getPublishedClasses(true).contains(tc));
        assertTrue(dao.getAllClasses().contains(tc));
        // The HashSet lookup uses a freshly loaded copy, so it passes only if TrainingClass equals
        // and hashCode agree for two beans of the same row.
        assertTrue(new java.util.HashSet<TrainingClass>(dao.getAllClasses()).contains(dao.load(tc.getId())));
        // An id no row can have is expected to give null rather than throw.
        assertNull(dao.load(-1));
    }

    @Test
    public void listingsByDateOwnerAndRegistration() {
        // One reference instant serves every save and query, so the past/upcoming boundary cannot
        // move between calls.
        DateTime now = new DateTime();
        TrainingClass future = newClass(now.plusDays(5));
        TrainingClass past = newClass(now.minusDays(5));
        // The draft starts in the future but is unpublished, and getUpcomingClasses is expected to
        // leave it out.
        TrainingClass draft = newClass(now.plusDays(5)).setPublished(false);
        dao.save(future);
        dao.save(past);
        dao.save(draft);

        assertTrue(dao.getUpcomingClasses(now).contains(future));
        assertFalse(dao.getUpcomingClasses(now).contains(past));
        assertFalse(dao.getUpcomingClasses(now).contains(draft));
        assertTrue(dao.getPastClasses(now).contains(past));
        assertFalse(dao.getPastClasses(now).contains(future));
        // The owned count of three includes the unpublished draft, since all three classes belong
        // to this test's owner.
        assertEquals(3, dao.getOwnedClasses(owner).size());

        // Only the future and past classes get registrations, keyed by the attendee's username;
        // the draft gets none.
        for (TrainingClass tc : Arrays.asList(future, past)) {
            regDao.save(new TrainingClassRegistration().setTrainingClassId(tc.getId())
                    .setUsername(attendee.getUsername()).setRegistrationTimestamp(now)
                    .setPersonInfoCopy(new PortalPerson().setFirstName("Ann")));
        }
        // The same registrations split at now: registered lists only classes still ahead and
        // attended only those already over, each as an exact list because the attendee is new.
        assertEquals(Arrays.asList(future), dao.getRegisteredClasses(attendee, now));
        assertEquals(Arrays.asList(past), dao.getAttendedClasses(attendee, now));
    }

    @Test
    public void managersAreAddedAndRemoved() {
        TrainingClass tc = newClass(new DateTime().plusDays(1)).setPublished(false);
        dao.save(tc);
        assertFalse(dao.isManagerForClass(attendee, tc));
        // setManagerForClass is expected to return true only when it changes something, so a
        // second grant or a second revoke returns false.
        assertTrue(dao.setManagerForClass(attendee, tc, owner, true));
        assertFalse(dao.setManagerForClass(attendee, tc, owner, true));
        assertTrue(dao.isManagerForClass(attendee, tc));
        // getManagersForClass yields person ids, and the owner is not in it, since the expected
        // list holds only the attendee.
        assertEquals(Arrays.asList(attendee.getId()), dao.getManagersForClass(tc));
        assertEquals(Arrays.asList(tc), dao.getManagedClasses(attendee));

        assertTrue(dao.setManagerForClass(attendee, tc, owner, false));
        assertFalse(dao.setManagerForClass(attendee, tc, owner, false));
        assertTrue(dao.getManagedClasses(attendee).isEmpty());
    }

    @Test
    public void registrationIsInsertedUpdatedAndDeleted() {
        TrainingClass tc = newClass(new DateTime().plusDays(3));
        dao.save(tc);
        // The registration keeps this same bean, so changing its city later and saving the
        // registration again is expected to update the stored copy.
        PortalPerson copy = new PortalPerson().setFirstName("Ann").setCity("Austin").setHomePhoneExt("7")
                .setBirthday(new DateTime(1990, 4, 2, 0, 0));
        TrainingClassRegistration reg = new TrainingClassRegistration().setTrainingClassId(tc.getId())
                .setUsername(attendee.getUsername()).setRegistrationTimestamp(new DateTime())
                .setPersonInfoCopy(copy);
        assertTrue(regDao.save(reg));
        // The first save inserts and assigns an id; the second, with that id set, is expected to
        // update the same registration.
        assertTrue(reg.getId() > 0);

        copy.setCity("El Paso");
        assertTrue(regDao.save(reg));
        TrainingClassRegistration read = regDao.getRegistration(reg.getId());
        // The read-back covers several field kinds: a changed string, an extension, a birthday, a
        // never-set gender as null, and a username filled from the registration though the copy
        // never set one.
        assertEquals("El Paso", read.getPersonInfoCopy().getCity());
        assertEquals("7", read.getPersonInfoCopy().getHomePhoneExt());
        assertEquals(new DateTime(1990, 4, 2, 0, 0), read.getPersonInfoCopy().getBirthday());
        assertNull(read.getPersonInfoCopy().getGender());
        assertEquals(attendee.getUsername(), read.getPersonInfoCopy().getUsername());

        assertEquals(1, regDao.getRegistrationForClass(tc).size());
        assertEquals(reg.getId(), regDao.getRegistrationForClass(tc, attendee).getId());
        assertEquals(1, regDao.getRegistrationForPerson(attendee).size());
        // The owner never registered, so the class-and-person lookup is expected to give null.
        assertNull(regDao.getRegistrationForClass(tc, owner));

        // Only the first delete finds the row; the second returns false and the id no longer
        // loads.
        assertTrue(regDao.delete(reg));
        assertFalse(regDao.delete(reg));
        assertNull(regDao.getRegistration(reg.getId()));
    }
}
