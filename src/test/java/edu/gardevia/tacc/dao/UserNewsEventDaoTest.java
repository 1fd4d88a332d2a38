/*
 * Tests the user-news event DAO and the mail-queue DAO against the database from PortalDatabase.
 * Before each test, UserNewsFixtures creates an outage item with two event versions (update ids 0
 * and 1) and a workshop item with one user event a day later, all timed from the fixed START
 * instant. Tests read events back by item, by item and update id, by date range and by category,
 * check the pending-reminder query, and run the mail queue through replace and dequeue. The last
 * two tests use a one-connection proxy pool and a data source that cannot connect, to check that
 * failures return false and leave autocommit on.
 */
package edu.gardevia.tacc.dao;

import static edu.gardevia.tacc.dao.PortalDatabase.dataSource;
import static edu.gardevia.tacc.dao.UserNewsFixtures.category;
import static edu.gardevia.tacc.dao.UserNewsFixtures.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import edu.gardevia.tacc.bean.UserNewsEvent;
import edu.gardevia.tacc.bean.UserNewsEvent.UserNewsEventType;
import edu.gardevia.tacc.bean.UserNewsItem;
import edu.gardevia.tacc.bean.UserNewsItemCategory;
import edu.gardevia.tacc.bean.UserNewsItemType;
import edu.gardevia.tacc.bean.UserNewsItemUpdate;
import edu.gardevia.tacc.bean.UserNewsMailQueue;
import edu.gardevia.tacc.bean.UserNewsOutageType;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sql.DataSource;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Before;
import org.junit.Test;
import org.postgresql.ds.PGSimpleDataSource;

public class UserNewsEventDaoTest {
    /**
     * Fixed in UTC so zone conversions and range bounds can be checked against exact millis.
     */
    private static final DateTime START = new DateTime(2027, 6, 1, 15, 0, DateTimeZone.UTC);
    private final UserNewsEventDao dao = new UserNewsEventDao(dataSource());
    private UserNewsItemCategory userCategory;
    private UserNewsItem outage;
    private UserNewsItem workshop;

    /**
     * Builds an unsaved event whose end is 2 + updateId hours after start, so update 0 lasts two
     * hours and update 1 lasts three.
     */
    private static UserNewsEvent event(UserNewsItem item, int updateId, UserNewsEventType type, DateTime start) {
        UserNewsEvent e = new UserNewsEvent();
        e.setItemId(item.getId());
        e.setUpdateId(updateId);
        e.setEventType(type);
        e.setStartDate(start);
        e.setEndDate(start.plusHours(2 + updateId));
        e.setCreateUserId("admin");
        e.setUpdateUserId("admin");
        e.setCreateTimestamp(new DateTime());
        e.setUpdateTimestamp(new DateTime());
        return e;
    }

    private static UserNewsMailQueue message(int itemId, int updateId) {
        UserNewsMailQueue message = new UserNewsMailQueue();
        message.setItemId(itemId);
        message.setUpdateId(updateId);
        message.setIp("127.0.0.1");
        message.setCreateTimestamp(new DateTime());
        message.setUpdateTimestamp(new DateTime());
        return message;
    }

    /**
     * Projects events to item ids, so an item returned twice shows up as a repeated id.
     */
    private static List<Integer> itemIds(List<UserNewsEvent> events) {
        List<Integer> ids = new ArrayList<Integer>();
        for (UserNewsEvent e : events) ids.add(e.getItemId());
        return ids;
    }

    @Before
    public void twoEvents() {
        userCategory = category(1, true);
        // The outage gets its own new category, not userCategory, so a query filtered by
        // userCategory can expect the workshop alone.
        outage = item(UserNewsItemType.OUTAGE, "Outage", new DateTime(), category(1, true));
        workshop = item(UserNewsItemType.EVENT, "Workshop", new DateTime(), userCategory);

        // Update 0 carries a full outage, an abbreviated zone and an unsent reminder a day before
        // START.
        UserNewsEvent down = event(outage, 0, UserNewsEventType.SYSTEM_EVENT, START);
        down.setOutageType(UserNewsOutageType.FULL);
        down.setTimeZone("CST");
        down.setReminderDate(START.minusDays(1));
        assertTrue(dao.save(down));
        // Update 1 has no zone set and its reminder is already marked sent, which keeps it out of
        // the reminder query.
        UserNewsEvent longer = event(outage, 1, UserNewsEventType.SYSTEM_EVENT, START);
        longer.setOutageType(UserNewsOutageType.PARTIAL);
        longer.setReminderDateSent(true);
        longer.setReminderDate(START.minusDays(1));
        assertTrue(dao.save(longer));

        UserNewsEvent talk = event(workshop, 0, UserNewsEventType.USER_EVENT, START.plusDays(1));
        talk.setLocation("Austin");
        talk.setTimeZone("America/Denver");
        talk.setReminderDate(START.minusDays(1));
        assertTrue(dao.save(talk));
    }

    @Test
    public void eventsAreReadBackInTheirZones() {
        // Looking up by item is expected to return the highest update id, here 1, with its item
        // attached so the subject can be read.
        UserNewsEvent latest = dao.getEvent(outage);
        assertEquals(1, latest.getUpdateId());
        assertEquals(UserNewsEventType.SYSTEM_EVENT, latest.getEventType());
        assertEquals(UserNewsOutageType.PARTIAL, latest.getOutageType());
        assertEquals("Outage", latest.getItem().getSubject());

        // The zone saved as an abbreviation is expected to read back as a region ID, with start
        // and end moved into that zone but still at the same instant.
        UserNewsEvent first = dao.getEvent(outage.getId(), 0);
        assertEquals("America/Chicago", first.getTimeZone());
        assertEquals(DateTimeZone.forID("America/Chicago"), first.getStartDate().getZone());
        assertEquals(START.getMillis(), first.getStartDate().getMillis());
        assertEquals(DateTimeZone.forID("America/Chicago"), first.getEndDate().getZone());
        assertFalse(first.getReminderDateSent());

        UserNewsEvent talk = dao.getEvent(workshop);
        assertEquals(UserNewsEventType.USER_EVENT, talk.getEventType());
        assertEquals("Austin", talk.getLocation());
        // A user event has no outage type and is expected to read it as null.
        assertNull(talk.getOutageType());
        assertEquals(DateTimeZone.forID("America/Denver"), talk.getEndDate().getZone());
        // An update id that was never saved is expected to give null.
        assertNull(dao.getEvent(outage.getId(), 9));
    }

    @Test
    public void eventsInARangeWithAndWithoutCategories() {
        // The range covers both start days; the outage has two events but is expected only once,
        // so getEvents gives one row per item.
        List<Integer> all = itemIds(dao.getEvents(START.minusHours(1), START.plusDays(2)));
        assertTrue(all.containsAll(Arrays.asList(outage.getId(), workshop.getId())));
        assertEquals(all.indexOf(outage.getId()), all.lastIndexOf(outage.getId()));

        // A two-hour window around START holds the outage's start but not the workshop's, which is
        // a day later.
        List<Integer> firstDay = itemIds(dao.getEvents(START.minusHours(1), START.plusHours(1)));
        assertTrue(firstDay.contains(outage.getId()));
        assertFalse(firstDay.contains(workshop.getId()));
        // With a null end the range stays open, so the workshop a day later is still expected.
        assertTrue(itemIds(dao.getEvents(START.minusHours(1), null)).contains(workshop.getId()));

        List<Integer> inCategory = itemIds(dao.getEvents(START.minusHours(1), START.plusDays(2), Arrays.asList(userCategory)));
        assertEquals(Arrays.asList(workshop.getId()), inCategory);
    }

    @Test
    public void remindersNotYetSent() {
        // Reminders due from the day before START include the workshop, and for the outage only
        // update 0, because update 1 was saved with its reminder already sent.
        List<Integer> due = itemIds(dao.getReminderEvents(START.minusDays(1)));
        assertTrue(due.contains(workshop.getId()));
        List<UserNewsEvent> outageReminders = new ArrayList<UserNewsEvent>();
        for (UserNewsEvent e : dao.getReminderEvents(START.minusDays(1))) {
            if (e.getItemId() == outage.getId()) outageReminders.add(e);
        }
        assertEquals(1, outageReminders.size());
        assertEquals(0, outageReminders.get(0).getUpdateId());
    }

    @Test
    public void queuedMessageIsReplacedAndDequeuedOnce() {
        // Queuing the same item again with update 1 is expected to replace the pending entry, so
        // only update 1 is left pending for the outage.
        UserNewsMailQueueDao queueDao = new UserNewsMailQueueDao(dataSource());
        UserNewsMailQueue message = message(outage.getId(), 0);
        assertTrue(queueDao.queue(message));
        message.setUpdateId(1);
        assertTrue(queueDao.queue(message));

        List<Integer> pending = new ArrayList<Integer>();
        for (UserNewsMailQueue m : queueDao.getUnsetMailQueue()) {
            if (m.getItemId() == outage.getId()) pending.add(m.getUpdateId());
        }
        assertEquals(Arrays.asList(1), pending);

        // Only the first dequeue finds the entry; afterwards nothing for the outage is pending.
        assertTrue(queueDao.dequeue(message));
        assertFalse(queueDao.dequeue(message));
        for (UserNewsMailQueue m : queueDao.getUnsetMailQueue()) {
            assertTrue(m.getItemId() != outage.getId());
        }
    }

    /** A pool of one connection, which closing hands back open. */
    private static DataSource pooled(final Connection con) {
        // Every call except close goes to the real connection, so a DAO that closes what it got
        // leaves con open and its autocommit can be checked afterwards.
        final Connection kept = (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class<?>[] {Connection.class},
                (proxy, method, args) -> method.getName().equals("close") ? null : method.invoke(con, args));
        // Every DataSource method returns the same wrapped connection, whatever its arguments.
        return (DataSource) Proxy.newProxyInstance(DataSource.class.getClassLoader(), new Class<?>[] {DataSource.class},
                (proxy, method, args) -> kept);
    }

    @Test
    public void savesHandTheConnectionBackCommitting() throws Exception {
        // try-with-resources closes the real connection at the end, since the proxies never close
        // it.
        try (Connection con = dataSource().getConnection()) {
            // This repeats the outage's update 0 saved in setup, so save is expected to fail;
            // autocommit must still be on afterwards, so a failed save may not leave the
            // connection in a transaction.
            UserNewsEvent again = event(outage, 0, UserNewsEventType.SYSTEM_EVENT, START);
            again.setOutageType(UserNewsOutageType.FULL);
            assertFalse(new UserNewsEventDao(pooled(con)).save(again));
            assertTrue(con.getAutoCommit());
            UserNewsMailQueueDao queueDao = new UserNewsMailQueueDao(pooled(con));
            // A valid queue call and a failing one, for an item id no row has, must each leave
            // autocommit on.
            assertTrue(queueDao.queue(message(workshop.getId(), 0)));
            assertTrue(con.getAutoCommit());
            assertFalse(queueDao.queue(message(-1, 0)));
            assertTrue(con.getAutoCommit());
        }
    }

    @Test
    public void unreachableDatabaseFailsTheSaveAndTheDequeue() {
        // A data source whose connections are expected to fail; save and dequeue must return false
        // rather than throw.
        PGSimpleDataSource down = new PGSimpleDataSource();
        down.setUrl("jdbc:postgresql://127.0.0.1:1/portal");
        assertFalse(new UserNewsItemUpdateDao(down).save(new UserNewsItemUpdate()));
        assertFalse(new UserNewsMailQueueDao(down).dequeue(new UserNewsMailQueue()));
    }
}
