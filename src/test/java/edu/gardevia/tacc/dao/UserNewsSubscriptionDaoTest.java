/*
 * Tests the subscription DAO against the database from PortalDatabase: saving and updating
 * subscribers, lookup by id, email and username, the rules for mapping a subscriber to a username,
 * and the subscriber lists by category and for urgent sends. Each subscriber is saved with only an
 * email and audit fields, so read-backs also check the defaults of the other flags. Categories
 * come from UserNewsFixtures, and ids and emails are built with unique so tests compare exact
 * results for their own rows.
 */
package edu.gardevia.tacc.dao;

import static edu.gardevia.tacc.dao.PortalDatabase.dataSource;
import static edu.gardevia.tacc.dao.PortalDatabase.unique;
import static edu.gardevia.tacc.dao.UserNewsFixtures.category;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import edu.gardevia.tacc.bean.PortalPerson;
import edu.gardevia.tacc.bean.UserNewsItemCategory;
import edu.gardevia.tacc.bean.UserNewsSubscription;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Test;

public class UserNewsSubscriptionDaoTest {
    private final UserNewsSubscriptionDao dao = new UserNewsSubscriptionDao(dataSource());

    /**
     * Saves a subscriber with only email and audit fields set; the assertion makes a failed save
     * stop the test here.
     */
    private UserNewsSubscription subscriber(String email) {
        UserNewsSubscription sub = new UserNewsSubscription();
        sub.setEmailAddress(email);
        sub.setCreateUserId("admin");
        sub.setUpdateUserId("admin");
        sub.setCreateTimestamp(new DateTime());
        assertTrue(dao.save(sub));
        return sub;
    }

    private static List<Integer> ids(List<UserNewsSubscription> subs) {
        List<Integer> ids = new ArrayList<Integer>();
        for (UserNewsSubscription s : subs) ids.add(s.getSubscriberId());
        return ids;
    }

    @Test
    public void subscriptionIsSavedUpdatedAndFound() {
        String email = unique("sub") + "@example.org";
        UserNewsSubscription sub = subscriber(email);
        assertTrue(sub.getSubscriberId() > 0);
        UserNewsSubscription read = dao.getSubscription(sub.getSubscriberId());
        assertEquals(email, read.getEmailAddress());
        // The defaults a new subscriber is expected to get: text-only on, pending off.
        assertTrue(read.isTextOnly());
        assertFalse(read.isPending());

        read.setTextOnly(false);
        // On update the create timestamp and last unsubscribe date are expected to be written,
        // while the last subscribe date stays as read.
        read.setCreateTimestamp(new DateTime(2020, 1, 1, 0, 0));
        read.setLastUnsubscribeDate(new DateTime(2021, 1, 1, 0, 0));
        assertTrue(dao.save(read));
        UserNewsSubscription updated = dao.getSubscriptionByEmail(email);
        assertFalse(updated.isTextOnly());
        assertEquals(new DateTime(2020, 1, 1, 0, 0), updated.getCreateTimestamp());
        assertEquals(read.getLastSubscribeDate(), updated.getLastSubscribeDate());
        assertEquals(new DateTime(2021, 1, 1, 0, 0), updated.getLastUnsubscribeDate());
        assertNull(dao.getSubscription(-1));
    }

    @Test
    public void personIsFoundByUsernameMappingThenByEmail() {
        UserNewsSubscription mapped = subscriber(unique("mapped") + "@example.org");
        UserNewsSubscription byEmail = subscriber(unique("mail") + "@example.org");
        String username = unique("news");
        PortalPerson person = new PortalPerson().setUsername(username).setEmail(byEmail.getEmailAddress());

        // Before any mapping the person is found by email; once another subscriber is mapped to
        // the username, that mapping is expected to win over the email match.
        assertEquals(byEmail.getSubscriberId(), dao.getSubscription(person).getSubscriberId());
        assertTrue(dao.checkSubscriberPersonMapping(mapped.getSubscriberId(), username, "admin"));
        assertEquals(mapped.getSubscriberId(), dao.getSubscription(person).getSubscriberId());
        assertEquals(mapped.getSubscriberId(), dao.getSubscriptionByUsername(username).getSubscriberId());
        assertEquals(mapped.getSubscriberId(), dao.getMappedSubscriberId(username));
        assertEquals(username, dao.getMappedUsername(mapped.getSubscriberId()));
        // An unmapped username gives 0 as the id and null as the subscription.
        assertEquals(0, dao.getMappedSubscriberId(unique("nobody")));
        assertNull(dao.getSubscriptionByUsername(unique("nobody")));
    }

    @Test
    public void mappingIsKeptExistingOrRefusedWhenEitherSideIsTaken() {
        UserNewsSubscription a = subscriber(unique("a") + "@example.org");
        UserNewsSubscription b = subscriber(unique("b") + "@example.org");
        String username = unique("map");
        // Mapping the same pair twice succeeds, but mapping the username to another subscriber or
        // the subscriber to another username is refused and leaves the first mapping in place.
        assertTrue(dao.checkSubscriberPersonMapping(a.getSubscriberId(), username, "admin"));
        assertTrue(dao.checkSubscriberPersonMapping(a.getSubscriberId(), username, "admin"));
        assertFalse(dao.checkSubscriberPersonMapping(b.getSubscriberId(), username, "admin"));
        assertFalse(dao.checkSubscriberPersonMapping(a.getSubscriberId(), unique("other"), "admin"));
        assertEquals(username, dao.getMappedUsername(a.getSubscriberId()));
        assertNull(dao.getMappedUsername(b.getSubscriberId()));
    }

    @Test
    public void subscribersByCategoryAndForHighPriority() {
        UserNewsItemCategory hpc = category(1, true);
        UserNewsItemCategory viz = category(1, true);
        UserNewsSubscription inHpc = subscriber(unique("hpc") + "@example.org");
        UserNewsSubscription inBoth = subscriber(unique("both") + "@example.org");
        UserNewsSubscription inactive = subscriber(unique("off") + "@example.org");
        // These flags are changed after the first save, so the second save is expected to update
        // the existing subscriber.
        inactive.setInactive(true);
        dao.save(inactive);
        UserNewsSubscription voluntary = subscriber(unique("vol") + "@example.org");
        voluntary.setMandatory(false);
        dao.save(voluntary);
        assertTrue(dao.saveSubscriberCategories(inHpc, Arrays.asList(hpc)));
        assertTrue(dao.saveSubscriberCategories(inBoth, Arrays.asList(viz)));
        // Saving viz and then both categories is expected to leave two categories, so viz is not
        // stored twice.
        assertTrue(dao.saveSubscriberCategories(inBoth, Arrays.asList(hpc, viz)));
        assertTrue(dao.saveSubscriberCategories(inactive, Arrays.asList(hpc)));
        assertTrue(dao.saveSubscriberCategories(voluntary, Arrays.asList(hpc)));
        assertEquals(2, new UserNewsItemCategoryDao(dataSource()).getSubscribedCategories(inBoth).size());

        // Each subscriber is expected once, even if in both categories, and the inactive one is
        // left out.
        List<Integer> byCategory = ids(dao.getSubscribers(new UserNewsItemCategory[] {hpc, viz}, true, false));
        assertTrue(byCategory.containsAll(Arrays.asList(inHpc.getSubscriberId(), inBoth.getSubscriberId(),
                voluntary.getSubscriberId())));
        assertEquals(byCategory.indexOf(inBoth.getSubscriberId()), byCategory.lastIndexOf(inBoth.getSubscriberId()));
        assertFalse(byCategory.contains(inactive.getSubscriberId()));
        assertFalse(ids(dao.getSubscribers(new UserNewsItemCategory[] {viz}, true, false)).contains(inHpc.getSubscriberId()));
        // With the second flag false, inHpc is not expected even though it is in hpc.
        assertFalse(ids(dao.getSubscribers(new UserNewsItemCategory[] {hpc}, false, false)).contains(inHpc.getSubscriberId()));

        // With null categories and both flags true, the list is expected to include the inactive
        // subscriber but not the one whose mandatory flag was cleared.
        List<Integer> urgent = ids(dao.getSubscribers(null, true, true));
        assertTrue(urgent.containsAll(Arrays.asList(inHpc.getSubscriberId(), inactive.getSubscriberId())));
        assertFalse(urgent.contains(voluntary.getSubscriberId()));

        // A null category list clears the subscriber's categories, so inHpc no longer shows under
        // hpc.
        assertTrue(dao.saveSubscriberCategories(inHpc, null));
        assertFalse(ids(dao.getSubscribers(new UserNewsItemCategory[] {hpc}, true, false)).contains(inHpc.getSubscriberId()));
    }
}
