/*
 * Reads and writes news categories and their links to items through JDBC, using one pooled
 * connection per call. Every query selects the columns in COLUMNS, and getResult maps a row back
 * by position in that same order, so the array, the SQL and the mapper must change together.
 * Writes run in a manual transaction: save sends a category with id 0 to an insert that draws its
 * id from sequence_category, and any other id to an update keyed on category_id. Errors are
 * logged, not thrown, so callers get an empty list, null or false instead.
 */
package edu.gardevia.tacc.dao;

import edu.gardevia.tacc.bean.UserNewsItem;
import edu.gardevia.tacc.bean.UserNewsItemCategory;
import edu.gardevia.tacc.bean.UserNewsSubscription;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.joda.time.DateTime;

public class UserNewsItemCategoryDao extends AbstractDao<UserNewsItemCategory> {
	private static final Logger logger = Logger.getLogger(UserNewsItemCategoryDao.class);

	/**
	 * Column order shared by the select lists, the insert and update bindings and getResult.
	 * UserNewsItemDao also reads it to append category columns to its item queries, so reordering
	 * here shifts every positional index.
	 */
	static final String[] COLUMNS = {"category_id", "category_name", "display_name", "display_rank", "create_userid",
			"create_timestamp", "update_userid", "update_timestamp", "active"};

	public UserNewsItemCategoryDao(DataSource dataSource) {
		super(dataSource);
	}

	/**
	 * Returns active categories only, in the same rank-then-name order as getCategories(true).
	 */
	public List<UserNewsItemCategory> getCategories() {
		return getCategories(true);
	}
	
	public List<UserNewsItemCategory> getCategories(boolean activeOnly) {
		List<UserNewsItemCategory> categories = new ArrayList<UserNewsItemCategory>();

		String sql = "SELECT " + createSelectList(COLUMNS, "c") + " FROM user_news.category c";
		// With activeOnly false, inactive categories are included too.
		if(activeOnly) {
			sql+= " WHERE c.active = true";
		}
		// Ties in display_rank fall back to display_name, so two categories ranked 1 come out in
		// alphabetical order.
		sql += " ORDER BY c.display_rank ASC, c.display_name ASC";

		Connection con = null;
		try {
			con = getConnection();
			PreparedStatement ps = con.prepareStatement(sql);
			ResultSet rs = ps.executeQuery();
			while(rs.next()) {
				categories.add(getResult(rs,1));
			}
			rs.close();
			ps.close();
		} catch(SQLException e) {
			logger.error(e);
		} finally {
			closeConnection(con);
		}
		return categories;
	}
	
	/**
	 * Loads the categories linked to one item through item_category. Only item.getId() is used, so
	 * the item must already have its id, and an item with no links yields an empty set.
	 */
	public Set<UserNewsItemCategory> getCategoriesForItem(UserNewsItem item) {
		String sql = "SELECT " + createSelectList(COLUMNS, "c") + " FROM user_news.category c " +
				"JOIN user_news.item_category ic ON ic.category_id = c.category_id " +
				"JOIN user_news.item i on i.item_id = ic.item_id " +
				"WHERE i.item_id = ?";

		Set<UserNewsItemCategory> categories = new HashSet<UserNewsItemCategory>();
		Connection con = null;
		try {
			con = getConnection();
			PreparedStatement ps = con.prepareStatement(sql);
			ps.setInt(1, item.getId());
			ResultSet rs = ps.executeQuery();
			while(rs.next()) {
				UserNewsItemCategory cat = getResult(rs,1);
				categories.add(cat);
			}
			rs.close();
			ps.close();
		} catch(SQLException e) {
			logger.error(e);
		} finally {
			closeConnection(con);
		}
		return categories;
	}

	/**
	 * Returns null when no category has this id or when the query fails.
	 */
	public UserNewsItemCategory getCategory(int id) {
		UserNewsItemCategory cat = null;
		String sql = "SELECT " + createSelectList(COLUMNS,"c") + " FROM user_news.category c WHERE c.category_id = ?";
		Connection con = null;
		try {
			con = getConnection();
			PreparedStatement ps = con.prepareStatement(sql);
			ps.setInt(1, id);
			ResultSet rs = ps.executeQuery();
			if(rs.next()) { cat = getResult(rs,1); }
			rs.close();
			ps.close();
		} catch(SQLException e) {
			logger.error(e);
		} finally {
			closeConnection(con);
		}

		return cat;
	}

	/**
	 * Matches category_name exactly. If several rows share the name, only the first one returned
	 * is used; null means there is no match.
	 */
	public UserNewsItemCategory getCategory(String name) {
		UserNewsItemCategory cat = null;
		String sql = "SELECT " + createSelectList(COLUMNS,"c") + " FROM user_news.category c WHERE c.category_name = ?";
		Connection con = null;
		try {
			con = getConnection();
			PreparedStatement ps = con.prepareStatement(sql);
			ps.setString(1, name);
			ResultSet rs = ps.executeQuery();
			if(rs.next()) { cat = getResult(rs,1); }
			rs.close();
			ps.close();
		} catch(SQLException e) {
			logger.error(e);
		} finally {
			closeConnection(con);
		}

		return cat;
	}

	/**
	 * Only the subscriber id of sub is used, and the list follows the database's row order because
	 * no ORDER BY is given.
	 */
	public List<UserNewsItemCategory> getSubscribedCategories(UserNewsSubscription sub) {
		List<UserNewsItemCategory> categories = new ArrayList<UserNewsItemCategory>();
		String sql = "SELECT " + createSelectList(COLUMNS,"c") + 
				" FROM user_news.category c" +
				" JOIN user_news.subscriber_category sc ON sc.category_id = c.category_id" +
				" WHERE sc.subscriber_id = ?";
		Connection con = null;
		try {
			con = getConnection();
			PreparedStatement ps = con.prepareStatement(sql);
			ps.setInt(1, sub.getSubscriberId());
			ResultSet rs = ps.executeQuery();
			while(rs.next()) {
				categories.add(getResult(rs,1));
			}
			rs.close();
			ps.close();
		} catch(SQLException e) {
			logger.error(e);
		} finally {
			closeConnection(con);
		}
		return categories;
	}
	
	public boolean save(UserNewsItemCategory category) {
		// Any nonzero id, negative ones included, takes the update path.
		if(category.getId() == 0) {
			return saveNew(category);
		} else {
			return saveUpdate(category);
		}
	}
	
	/**
	 * The id is taken from sequence_category on the same connection before the insert; if the
	 * insert fails it is set back to 0, so saving again inserts the category.
	 */
	private boolean saveNew(UserNewsItemCategory category) {
		boolean success = false;
		String sql = createInsertStatement(COLUMNS, "user_news.category", null);
		Connection con = null;
		try {
			con = getConnection();
			// Auto-commit is off so the sequence call and the insert share one transaction on this
			// connection.
			con.setAutoCommit(false);
			
			//Get the next value from the sequence
			Statement seq = con.createStatement();
			ResultSet rs = seq.executeQuery("SELECT nextval('sequence_category')");
			// The id is stored on the bean before the insert runs, so it is bound as the first
			// insert value.
			if(rs.next()) {
				category.setId(rs.getInt(1));
			} else {
				logger.error("Unable to get next category_id sequence value");
				// Auto-commit is restored before returning because the connection is released
				// through closeConnection.
				con.rollback();
				con.setAutoCommit(true);
				return false;
			}
			rs.close();
			seq.close();
			
			PreparedStatement ps = con.prepareStatement(sql);
			int i=1;
			// Binding follows COLUMNS order: the nine values go to indexes 1 through 9.
			ps.setInt(i++, category.getId());
			ps.setString(i++, category.getName());
			ps.setString(i++, category.getDisplayName());
			ps.setInt(i++, category.getDisplayRank());
			ps.setString(i++, category.getCreateUserId());
			// Both timestamps must be set on the bean, because toDate() is called on them
			// directly.
			ps.setTimestamp(i++, new Timestamp(category.getCreateTimestamp().toDate().getTime()));
			ps.setString(i++, category.getUpdateUserId());
			ps.setTimestamp(i++, new Timestamp(category.getUpdateTimestamp().toDate().getTime()));
			ps.setBoolean(i++, category.isActive());
			
			int inserted = ps.executeUpdate();
			// The commit below still runs when no row was inserted; only the return value reports
			// that case.
			if(inserted == 0) {
				success = false;
				logger.warn("No rows inserted for category");
			} else {
				success = true;
			}
			
			ps.close();

			con.commit();
			con.setAutoCommit(true);
		} catch(SQLException e) {
			logger.error(e);
			category.setId(0);
			if(con != null) {
				try { 
					con.rollback();
					con.setAutoCommit(true);
				} catch(SQLException e1) {
					logger.error(e1);
				}
			}
		} finally {
			closeConnection(con);
		}
		
		return success;
	}
	
	private boolean saveUpdate(UserNewsItemCategory category) {
		boolean success = false;
		
		// The SET list is COLUMNS without category_id, which leaves eight columns, and category_id
		// becomes the key. The eight values are therefore bound first and the id last, at index 9.
		String[] updateColumns = Arrays.copyOfRange(COLUMNS, 1, COLUMNS.length);
		String sql = createUpdateStatement(updateColumns, new String[] {COLUMNS[0] }, "user_news.category");
		
		Connection con = null;
		try {
			con = getConnection();
			con.setAutoCommit(false);
			
			PreparedStatement ps = con.prepareStatement(sql);
			int i=1;
			ps.setString(i++, category.getName());
			ps.setString(i++, category.getDisplayName());
			ps.setInt(i++, category.getDisplayRank());
			ps.setString(i++, category.getCreateUserId());
			ps.setTimestamp(i++, new Timestamp(category.getCreateTimestamp().toDate().getTime()));
			ps.setString(i++, category.getUpdateUserId());
			ps.setTimestamp(i++, new Timestamp(category.getUpdateTimestamp().toDate().getTime()));
			ps.setBoolean(i++, category.isActive());
			ps.setInt(i++, category.getId());
			
			int updated = ps.executeUpdate();
			// Zero rows updated means no category has this id. That case is logged and reported as
			// false; nothing is inserted.
			if(updated == 0) {
				logger.warn("No rows updated");
				success = false;
			} else {
				success = true;
			}
			ps.close();
			
			con.commit();
			con.setAutoCommit(true);
		} catch(SQLException e) {
			logger.error(e);
			if(con != null) {
				try { 
					con.rollback();
					con.setAutoCommit(true);
				} catch(SQLException e1) {
					logger.error(e1);
				}
			}
		} finally {
			closeConnection(con);
		}

		return success;			
	}
	
	/**
	 * Inserts one item_category row per category in item.getCategories(), all in one transaction,
	 * so on an SQLException none of the links are kept. The item and category ids must already be
	 * assigned, and the audit columns copy the item's values. An empty category collection commits
	 * nothing and returns true.
	 */
	public boolean saveItemCategories(UserNewsItem item) {
		String sql = "INSERT INTO user_news.item_category"  +
				"(item_id, category_id, create_userid, create_timestamp, update_userid, update_timestamp)" +
				" values (?, ?, ?, ?, ?, ?)";

		Connection con = null;
		try {
			con = getConnection();
			con.setAutoCommit(false);

			// One prepared statement is reused, with its parameters rebound for each category.
			PreparedStatement ps = con.prepareStatement(sql);
			for(UserNewsItemCategory category : item.getCategories()) {
				int i = 1;
				ps.setInt(i++, item.getId());
				ps.setInt(i++, category.getId());
				ps.setString(i++, item.getCreateUserId());
				ps.setTimestamp(i++, new Timestamp(item.getCreateTimestamp().toDate().getTime()));
				ps.setString(i++, item.getUpdateUserId());
				ps.setTimestamp(i++, new Timestamp(item.getUpdateTimestamp().toDate().getTime()));
				ps.executeUpdate();
			}

			ps.close();
			con.commit();
			con.setAutoCommit(true);
			return true;
		} catch(SQLException e) {
			logger.error("Error saving item categories", e);
			// Without a connection there is nothing to roll back.
			if(con == null) {
				return false;
			}
			try {
				con.rollback();
				con.setAutoCommit(true);
				return false;
			} catch(SQLException e1) {
				logger.error("Error rolling transaction back", e1);
				return false;
			}
		} finally {
			closeConnection(con);
		}
	}

	/**
	 * Reads nine columns starting at startIndex, in COLUMNS order. UserNewsItemDao calls it with
	 * an offset, for example 15 when thirteen item columns and an update count come first.
	 */
	protected UserNewsItemCategory getResult(ResultSet rs,int startIndex) throws SQLException {
		UserNewsItemCategory category = new UserNewsItemCategory();
		category.setId(rs.getInt(startIndex++));
		category.setName(rs.getString(startIndex++));
		category.setDisplayName(rs.getString(startIndex++));
		category.setDisplayRank(Integer.parseInt(rs.getString(startIndex++)));
		category.setCreateUserId(rs.getString(startIndex++));
		// A NULL timestamp becomes the current time, because Joda's DateTime treats a null instant
		// as now.
		category.setCreateTimestamp(new DateTime(rs.getTimestamp(startIndex++)));
		category.setUpdateUserId(rs.getString(startIndex++));
		category.setUpdateTimestamp(new DateTime(rs.getTimestamp(startIndex++)));
		category.setActive(rs.getBoolean(startIndex++));
		return category;
	}
}
