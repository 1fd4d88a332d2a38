/*
 * Tests the item, category, update and system DAOs against the database from PortalDatabase. Items
 * and categories come from UserNewsFixtures, while systems are inserted with raw SQL. Tests check
 * the fields derived on read, the order of updates, search by category, keyword, creation date and
 * item kind, category listing by rank and active flag, and replacement of an item's set of
 * systems.
 */
package edu.gardevia.tacc.dao;

import static edu.gardevia.tacc.dao.PortalDatabase.dataSource;
import static edu.gardevia.tacc.dao.PortalDatabase.execute;
import static edu.gardevia.tacc.dao.PortalDatabase.unique;
import static edu.gardevia.tacc.dao.UserNewsFixtures.category;
import static edu.gardevia.tacc.dao.UserNewsFixtures.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import edu.gardevia.tacc.bean.UserNewsItem;
import edu.gardevia.tacc.bean.UserNewsItemCategory;
import edu.gardevia.tacc.bean.UserNewsItemPriority;
import edu.gardevia.tacc.bean.UserNewsItemSystem;
import edu.gardevia.tacc.bean.UserNewsItemType;
import edu.gardevia.tacc.bean.UserNewsItemUpdate;
import edu.gardevia.tacc.bean.UserNewsOutageType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Test;

public class UserNewsItemDaoTest {
    private final UserNewsItemDao dao = new UserNewsItemDao(dataSource());
    private final UserNewsItemCategoryDao categoryDao = new UserNewsItemCategoryDao(dataSource());

    /**
     * Reduces items to ids so result lists compare by content and order.
     */
    private static List<Integer> ids(List<UserNewsItem> items) {
        List<Integer> ids = new ArrayList<Integer>();
        for (UserNewsItem i : items) ids.add(i.getId());
        return ids;
    }

    private static List<Integer> systemIds(Collection<UserNewsItemSystem> systems) {
        List<Integer> ids = new ArrayList<Integer>();
        for (UserNewsItemSystem s : systems) ids.add(s.getId());
        return ids;
    }

    @Test
    public void itemIsInsertedUpdatedAndReadWithCategoriesAndUpdates() {
        UserNewsItemCategory c1 = category(1, true);
        UserNewsItemCategory c2 = category(2, true);
        // Created at a fixed time with seconds, so the derived filename can be checked exactly.
        UserNewsItem item = item(UserNewsItemType.ANNOUNCEMENT, "Maintenance", new DateTime(2026, 3, 5, 14, 7, 9), c1, c2);
        assertTrue(item.getId() > 0);

        UserNewsItem read = dao.getItem(item.getId());
        assertEquals("Maintenance", read.getSubject());
        assertEquals(UserNewsItemType.ANNOUNCEMENT, read.getType());
        // The filename is expected to be the creation time as digits from year to second with no
        // separators, and the virtual org is a value the fixture never sets.
        assertEquals("20260305140709", read.getOrigFilename());
        assertEquals("T", read.getVirtualOrg());
        assertFalse(read.isDeleted());
        // No update rows exist yet, so the item is expected not to read as updated.
        assertFalse(read.isUpdated());
        assertEquals(2, read.getCategories().size());

        read.setSubject("Maintenance extended");
        read.setPriority(UserNewsItemPriority.URGENT);
        assertTrue(dao.save(read));
        UserNewsItemUpdateDao updateDao = new UserNewsItemUpdateDao(dataSource());
        // Saves updates with explicit ids 1 and 2 for the same item; after them the item reads as
        // updated.
        for (int updateId = 1; updateId <= 2; updateId++) {
            UserNewsItemUpdate update = new UserNewsItemUpdate();
            update.setItemId(item.getId());
            update.setId(updateId);
            update.setAuthor("ops");
            update.setContent("Update " + updateId);
            update.setUpdateDateTimestamp(new DateTime());
            update.setCreateTimestamp(new DateTime());
            update.setUpdateTimestamp(new DateTime());
            assertTrue(updateDao.save(update));
        }
        UserNewsItem again = dao.getItem(item.getId());
        assertEquals("Maintenance extended", again.getSubject());
        assertEquals(UserNewsItemPriority.URGENT, again.getPriority());
        assertTrue(again.isUpdated());
        // Updates are expected newest first: id 2 at index 0, update 1 at index 1.
        List<UserNewsItemUpdate> updates = updateDao.getUpdates(again);
        assertEquals(2, updates.get(0).getId());
        assertEquals("Update 1", updates.get(1).getContent());
        assertNull(dao.getItem(-3));
    }

    @Test
    public void searchByCategoriesKeywordsDatesAndTypes() {
        UserNewsItemCategory cat = category(1, true);
        UserNewsItemCategory other = category(1, true);
        String word = unique("zebra");
        // Creation times rise from outage to event to news; the event is in both categories, the
        // others in one each.
        UserNewsItem outage = item(UserNewsItemType.OUTAGE, "Outage " + word, new DateTime(2026, 2, 1, 8, 0), cat);
        UserNewsItem event = item(UserNewsItemType.EVENT, "Workshop", new DateTime(2026, 2, 10, 8, 0), cat, other);
        UserNewsItem news = item(UserNewsItemType.ANNOUNCEMENT, "News", new DateTime(2026, 2, 20, 8, 0), other);
        List<UserNewsItemCategory> cats = Arrays.asList(cat);

        // Results are expected newest first, so the event comes before the outage, and the event
        // carries both its categories, not only the one searched.
        List<UserNewsItem> inCat = dao.search(cats, null, null, null, true, true, true);
        assertEquals(Arrays.asList(event.getId(), outage.getId()), ids(inCat));
        assertEquals(2, inCat.get(0).getCategories().size());

        // Any one keyword is enough to match, and the upper-cased word is still expected to find
        // the outage.
        assertEquals(Arrays.asList(outage.getId()),
                ids(dao.search(null, Arrays.asList(word.toUpperCase(), unique("none")), null, null, true, true, true)));
        // The event, created exactly at the lower bound, is expected to be included, while the
        // outage, created earlier, is left out.
        assertEquals(Arrays.asList(event.getId()),
                ids(dao.search(cats, null, new DateTime(2026, 2, 10, 8, 0), new DateTime(2026, 2, 20, 8, 0), true, true, true)));
        // Clearing the second flag drops the event item, so only the announcement in that category
        // is left.
        assertEquals(Arrays.asList(news.getId()),
                ids(dao.search(Arrays.asList(other), null, null, null, true, false, true)));
        // Clearing the third flag as well is expected to drop the outage, leaving nothing.
        assertEquals(Arrays.asList(outage.getId()), ids(dao.search(cats, null, null, null, false, false, true)));
        assertTrue(dao.search(cats, null, null, null, false, false, false).isEmpty());
        // Null categories apply no category filter, so the result covers the category search
        // above.
        assertTrue(ids(dao.search(null, null, null, null, true, true, true)).containsAll(ids(inCat)));
    }

    @Test
    public void categoriesAreSavedUpdatedAndListed() {
        // A negative rank taken from the clock, e.g. a seconds count whose remainder mod 100000000
        // is 12345678 gives rank -12345678, so first sorts ahead of other categories; hidden ranks
        // one lower but is inactive.
        int rank = (int) -(System.currentTimeMillis() / 1000 % 100000000);
        UserNewsItemCategory first = category(rank, true);
        UserNewsItemCategory hidden = category(rank - 1, false);
        assertTrue(first.getId() > 0);

        first.setDisplayName("A first");
        assertTrue(categoryDao.save(first));
        UserNewsItemCategory read = categoryDao.getCategory(first.getId());
        assertEquals("A first", read.getDisplayName());
        assertEquals(rank, read.getDisplayRank());
        assertEquals(first.getId(), categoryDao.getCategory(first.getName()).getId());
        assertNull(categoryDao.getCategory(unique("none")));

        // The no-argument listing is expected to hold only active categories, with first at its
        // head; getCategories(false) also lists the inactive one.
        List<UserNewsItemCategory> active = categoryDao.getCategories();
        assertEquals(first.getId(), active.get(0).getId());
        for (UserNewsItemCategory c : active) {
            assertTrue(c.getId() != hidden.getId());
        }
        boolean listed = false;
        for (UserNewsItemCategory c : categoryDao.getCategories(false)) {
            listed |= c.getId() == hidden.getId();
        }
        assertTrue(listed);

        UserNewsItem item = item(UserNewsItemType.EVENT, "Cats", new DateTime(), first, hidden);
        // An item may link an inactive category, and both links are expected back.
        assertEquals(2, categoryDao.getCategoriesForItem(item).size());
    }

    @Test
    public void systemsOfAnItemAreReplaced() throws Exception {
        // Ids for the two systems come from the clock: up, and up + 1 for the second row.
        int up = (int) (System.nanoTime() % 100000000);
        String inca = unique("inca");
        // Columns are given by position; the assertions expect the first row to read as active and
        // the second as inactive, both with category id 3.
        execute("INSERT INTO user_news.platform_system VALUES (?, 'Up', 'TG', ?, 'a', now(), 'a', now(), 3, 'T'),"
                + " (?, 'Down', 'TG', ?, 'a', now(), 'a', now(), 3, 'F')", up, inca, up + 1, inca + "-old");
        UserNewsItemSystemDao systemDao = new UserNewsItemSystemDao(dataSource());
        UserNewsItemSystem upSystem = systemDao.getSystem(inca);
        UserNewsItemSystem downSystem = systemDao.getSystem(up + 1);
        assertEquals("Up", upSystem.getName());
        assertTrue(upSystem.isActive());
        assertFalse(downSystem.isActive());
        assertEquals(3, downSystem.getCategoryId());
        // Only the active system is expected from getSystems(true), while getSystems(false) also
        // returns the inactive one.
        assertFalse(systemIds(systemDao.getSystems(true)).contains(up + 1));
        assertTrue(systemIds(systemDao.getSystems(false)).contains(up + 1));

        UserNewsItem item = item(UserNewsItemType.OUTAGE, "Down", new DateTime(), category(1, true));
        item.getSystems().add(upSystem);
        item.getSystems().add(downSystem);
        // Saving again after removing one system is expected to drop its link, so saveItemSystems
        // replaces the stored set instead of only adding to it.
        assertTrue(systemDao.saveItemSystems(item, UserNewsOutageType.FULL));
        assertEquals(2, systemDao.getSystemsForItem(item).size());
        item.getSystems().remove(upSystem);
        assertTrue(systemDao.saveItemSystems(item, UserNewsOutageType.PARTIAL));
        assertEquals(Collections.singletonList(up + 1), systemIds(systemDao.getSystemsForItem(item)));
    }
}
