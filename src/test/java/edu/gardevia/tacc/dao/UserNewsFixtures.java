/*
 * Builds categories and items with fixed audit fields, saves each through its DAO on the shared
 * data source, and returns the bean, whose id the tests expect the save to fill. item saves the
 * item before linking categories, because the link rows need the item's id.
 */
package edu.gardevia.tacc.dao;

import static edu.gardevia.tacc.dao.PortalDatabase.dataSource;
import static edu.gardevia.tacc.dao.PortalDatabase.unique;

import edu.gardevia.tacc.bean.UserNewsItem;
import edu.gardevia.tacc.bean.UserNewsItemCategory;
import edu.gardevia.tacc.bean.UserNewsItemPriority;
import edu.gardevia.tacc.bean.UserNewsItemType;

import org.joda.time.DateTime;

/** Items and categories saved through their DAOs, for the user-news tests. */
final class UserNewsFixtures {
    /**
     * Only static helpers, so no instances.
     */
    private UserNewsFixtures() {
    }

    static UserNewsItemCategory category(int rank, boolean active) {
        UserNewsItemCategory c = new UserNewsItemCategory();
        c.setName(unique("cat"));
        c.setDisplayName("Category " + c.getName());
        c.setDisplayRank(rank);
        c.setActive(active);
        c.setCreateUserId("admin");
        c.setUpdateUserId("admin");
        c.setCreateTimestamp(new DateTime());
        c.setUpdateTimestamp(new DateTime());
        // The save result is not checked here; callers check the returned bean's id instead.
        new UserNewsItemCategoryDao(dataSource()).save(c);
        return c;
    }

    /** An item created at the given time, saved with the given categories. */
    static UserNewsItem item(UserNewsItemType type, String subject, DateTime created, UserNewsItemCategory... categories) {
        UserNewsItem item = new UserNewsItem();
        item.setType(type);
        item.setSubject(subject);
        item.setAuthor("news desk");
        item.setContent("Body of " + subject);
        item.setPriority(UserNewsItemPriority.NORMAL);
        item.setCreateUserId("admin");
        item.setUpdateUserId("admin");
        item.setCreateTimestamp(created);
        item.setUpdateTimestamp(created);
        new UserNewsItemDao(dataSource()).save(item);
        // Categories go into the saved item's own collection, and saveItemCategories then writes
        // that collection for the item's id.
        for (UserNewsItemCategory c : categories) {
            item.getCategories().add(c);
        }
        new UserNewsItemCategoryDao(dataSource()).saveItemCategories(item);
        return item;
    }
}
