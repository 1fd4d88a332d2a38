/*
 * Loads and stores news items, reading each item together with its categories and whether it has
 * updates in one joined query. The queries return one row per item-and-category pair: the thirteen
 * item columns, then an update count, then the nine category columns. getResult maps the item part
 * and the category DAO's getResult maps the rest. search builds its WHERE clause and binds its
 * parameters in one fixed order: category ids, keywords, from, to. save inserts with an id from
 * sequence_item or updates by item_id, in one transaction, and errors are logged rather than
 * thrown.
 */
package edu.gardevia.tacc.dao;

import edu.gardevia.tacc.bean.UserNewsItem;
import edu.gardevia.tacc.bean.UserNewsItemCategory;
import edu.gardevia.tacc.bean.UserNewsItemPriority;
import edu.gardevia.tacc.bean.UserNewsItemType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class UserNewsItemDao extends AbstractDao<UserNewsItem> {
	private static final Logger logger = Logger.getLogger(UserNewsItemDao.class);
	/**
	 * Used only for its row mapper, to read the category columns that follow the item columns in
	 * joined rows.
	 */
	private UserNewsItemCategoryDao categoryDao;
	
	public UserNewsItemDao(DataSource dataSource) {
		super(dataSource);
		this.categoryDao = new UserNewsItemCategoryDao(dataSource);
	}
	
	/**
	 * Column order shared by the select and group-by lists, the insert and update bindings and
	 * getResult.
	 */
	static final String[] COLUMNS = {
		"item_id", "item_type", "subject", "author", "content", "priority", "deleted",
		"virtual_org", "orig_filename", "create_userid", "create_timestamp", 
		"update_userid", "update_timestamp"};
	
	/**
	 * Each filter is optional: a null or empty categories or keywords collection, or a null from
	 * or to, adds no condition, while the three flags always restrict item_type. Items linked to
	 * no category never appear, because of the inner joins on item_category and category.
	 */
	public List<UserNewsItem> search(Collection<UserNewsItemCategory> categories,
			List<String> keywords, DateTime from, DateTime to, 
			boolean includeAnnouncements, boolean includeEvents, boolean includeOutages) {
		
		List<UserNewsItem> items = new ArrayList<UserNewsItem>();
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT DISTINCT ");
		sql.append(createSelectList(COLUMNS, "i"));
		// COUNT over the outer-joined item_update rows is 0 for an item with no updates; this
		// count later sets the updated flag.
		sql.append(", COUNT(iu.update_id) as update_cnt, ");
		sql.append(createSelectList(UserNewsItemCategoryDao.COLUMNS, "c"));
		sql.append(" FROM user_news.item i");
		sql.append(" LEFT OUTER JOIN user_news.item_update iu ON iu.item_id = i.item_id");
		sql.append(" JOIN user_news.item_category ic ON ic.item_id = i.item_id");
		sql.append(" JOIN user_news.category c ON c.category_id = ic.category_id");

		StringBuilder where = new StringBuilder();
		// The category filter is a subquery on item_id rather than a condition on c, so a matching
		// item still comes back with all of its categories, not only the requested ones.
		if(categories != null && categories.size() > 0) {
			where.append(" WHERE i.item_id IN (SELECT item_id FROM user_news.item_category WHERE category_id IN (");
			int i=0;
			// Appends one placeholder per category, so three categories give "?,?,?".
			while(i < categories.size()) {
				where.append("?");
				i++;
				if(i < categories.size()) { where.append(","); }
			}
			where.append(")) ");
		}
		if(keywords !=null && keywords.size() > 0) {
			if(where.length() == 0) {
				where.append(" WHERE (");
			} else {
				where.append(" AND (");
			}
			int i=0;
			// Each keyword adds two placeholders, one for subject and one for content. The
			// keywords are ORed together, so an item matching any one keyword qualifies.
			while(i < keywords.size()) {
				where.append(" (i.subject ilike ? OR i.content ilike ?)");
				i++;
				if(i < keywords.size()) { where.append(" OR "); }
			}
			where.append(") ");
		}
		// from is inclusive and to is exclusive, so adjacent ranges never count the same item
		// twice.
		if(from != null) {
			if(where.length() == 0) {
				where.append(" WHERE ");
			} else {
				where.append(" AND ");
			}
			where.append(" i.create_timestamp >= ? ");

		}
		if(to != null) {
			if(where.length() == 0) {
				where.append(" WHERE ");
			} else {
				where.append(" AND ");
			}
			where.append(" i.create_timestamp < ? ");

		}
		if(where.length() == 0) { 
			where.append(" WHERE ");
		} else {
			where.append(" AND ");
		}
		
		where.append(" i.item_type in (");
		StringBuilder types = new StringBuilder();
		// The flags map to the literal type codes N, U and S, which are written into the SQL
		// rather than bound as parameters.
		if(includeAnnouncements) {
			types.append("'N'");
		}
		if(includeEvents) {
			if(types.length() > 0) { types.append(","); }
			types.append("'U'");
		}
		if(includeOutages) { 
			if(types.length() > 0) { types.append(","); }
			types.append("'S'");
		}
		where.append(types);
		where.append(")");
		
		sql.append(where);
		// Grouping by every selected item and category column keeps one row per item-category pair
		// while counting updates.
		sql.append(" GROUP BY ").append(createSelectList(COLUMNS, "i")).append(", ").append(createSelectList(UserNewsItemCategoryDao.COLUMNS, "c"));
		// Descending item_id keeps all rows of one item next to each other, which the grouping
		// loop below depends on.
		sql.append(" ORDER BY i.item_id DESC");

		Connection con = null;
		try
		{
			con = getConnection();
			PreparedStatement ps = con.prepareStatement(sql.toString());
			// Parameters are bound in the order their placeholders were appended. For example, two
			// categories, one keyword and a from date put the ids at 1 and 2, the keyword pattern
			// at 3 and 4, and from at 5.
			int i=1;
			if(categories != null && categories.size() > 0) {
				for(Iterator<UserNewsItemCategory> it = categories.iterator();it.hasNext();) {
					UserNewsItemCategory category = it.next();
					ps.setInt(i++, category.getId());
				}
			}
			if(keywords != null && keywords.size() > 0) {
				for(Iterator<String> it = keywords.iterator();it.hasNext();) {
					// The % on both sides turns ilike into a case-insensitive substring match.
					String kw = "%" + it.next() + "%";
					ps.setString(i++, kw);
					ps.setString(i++, kw);
				}
			}
			if(from != null) {
				ps.setTimestamp(i++, new Timestamp(from.toDate().getTime()));
			}
			if(to != null) { 
				ps.setTimestamp(i++, new Timestamp(to.toDate().getTime()));
			}
			
			ResultSet rs = ps.executeQuery();
			// The first row starts a new item as long as its id differs from -1.
			int currentItemId = -1;
			UserNewsItem item = null;
			while(rs.next()) {
				int startIndex = 1;
				// A new item_id starts a new item, and later rows with the same id only add
				// another category. For example, item 9 with categories A and B gives two rows:
				// the first builds item 9 with its updated flag and category A, the second adds B.
				if(rs.getInt(startIndex) != currentItemId) {
					item = getResult(rs, startIndex);
					items.add(item);
					currentItemId = item.getId();
					// After the 13 item columns, index 14 holds update_cnt and the category
					// columns start at 15.
					startIndex += COLUMNS.length;
					item.setUpdated(rs.getInt(startIndex++) > 0);
				} else {
					startIndex += COLUMNS.length;
					startIndex++; //Skip update count
				}
				UserNewsItemCategory category = categoryDao.getResult(rs, startIndex);
				item.getCategories().add(category);
			}
			

			rs.close();
			ps.close();
		}
		catch(SQLException e) { 
			logger.error(e);
		} finally {
			closeConnection(con);
		}
		
		return items;
	}
	
	/**
	 * Returns null when the id matches no row, when the item has no categories (because of the
	 * inner joins), or when the query fails.
	 */
	public UserNewsItem getItem(int id) {
		UserNewsItem item = null;
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT ");
		sql.append(createSelectList(COLUMNS, "i"));
		sql.append(", COUNT(iu.update_id) as update_cnt, ");
		sql.append(createSelectList(UserNewsItemCategoryDao.COLUMNS, "c"));
		sql.append(" FROM user_news.item i");
		sql.append(" LEFT OUTER JOIN user_news.item_update iu ON iu.item_id = i.item_id");
		sql.append(" JOIN user_news.item_category ic ON ic.item_id = i.item_id");
		sql.append(" JOIN user_news.category c ON c.category_id = ic.category_id");
		sql.append(" WHERE i.item_id = ?");
		sql.append(" GROUP BY ").append(createSelectList(COLUMNS, "i")).append(", ").append(createSelectList(UserNewsItemCategoryDao.COLUMNS, "c"));
		
		Connection con = null;
		try {
			con = getConnection();
			PreparedStatement ps = con.prepareStatement(sql.toString());
			ps.setInt(1, id);
			ResultSet rs = ps.executeQuery();
			if(rs.next()) {
				int startIndex = 1;
				item = getResult(rs, startIndex);
				// The first row supplies the item and its update flag; the do-while then reads a
				// category from that row and from every row after it.
				startIndex += COLUMNS.length;
				item.setUpdated(rs.getInt(startIndex++) > 0);
				
				do {
					UserNewsItemCategory category = categoryDao.getResult(rs, startIndex);
					item.getCategories().add(category);
				} while(rs.next());
				
			}
			rs.close();
			ps.close();
		} catch(SQLException e) {
			logger.error(e);
		} finally {
			if(con != null) { closeConnection(con); }
		}
		
		return item;
	}
	
	public boolean save(UserNewsItem item) {
		// Only a positive id updates. An id of 0 or a negative id inserts, and the id is replaced
		// by a sequence value.
		boolean doUpdate = item.getId() > 0;
		String sql;
		if(doUpdate) {
			String[] columns = Arrays.copyOfRange(COLUMNS, 1, COLUMNS.length);
			// The update's SET list is the twelve columns after item_id, and item_id is bound last
			// as the key.
			sql = createUpdateStatement(columns, new String[] {COLUMNS[0]}, "item");
		} else {
			sql = createInsertStatement(COLUMNS, "item", null);
		}
		
		Connection con = null;
		try {
			con = getConnection();
			con.setAutoCommit(false);
			int i=1;
			PreparedStatement ps = con.prepareStatement(sql);
			if(doUpdate) {
				ps.setString(i++, item.getType().getTypeValue());
				ps.setString(i++, item.getSubject());
				ps.setString(i++, item.getAuthor());
				ps.setString(i++, item.getContent());
				ps.setString(i++, item.getPriority().getPriorityValue());
				// deleted is written as NULL on both paths, which getResult reads back as not
				// deleted.
				ps.setString(i++, null); //deleted
				ps.setString(i++, item.getVirtualOrg());
				ps.setString(i++, item.getOrigFilename());
				ps.setString(i++, item.getCreateUserId());
				ps.setTimestamp(i++, new Timestamp(item.getCreateTimestamp().toDate().getTime()));
				ps.setString(i++, item.getUpdateUserId());
				ps.setTimestamp(i++, new Timestamp(item.getUpdateTimestamp().toDate().getTime()));
				ps.setInt(i++, item.getId());
			} else {
				//Get the next value from the sequence
				Statement seq = con.createStatement();
				// Runs inside the same transaction as the insert, and the id is set on the item
				// before the row is written.
				ResultSet rs = seq.executeQuery("SELECT nextval('sequence_item')");
				if(rs.next()) {
					item.setId(rs.getInt(1));
					ps.setInt(i++, item.getId());
				} else {
					logger.error("Unable to get next item_id sequence value");
					con.rollback();
					con.setAutoCommit(true);
					return false;
				}
				seq.close();
				
				ps.setString(i++, item.getType().getTypeValue());
				ps.setString(i++, item.getSubject());
				ps.setString(i++, item.getAuthor());
				ps.setString(i++, item.getContent());
				ps.setString(i++, item.getPriority().getPriorityValue());
				ps.setString(i++, null); //deleted
				// On insert, virtual_org is always "T" and orig_filename is the create timestamp
				// printed as a 14-digit yyyyMMddHHmmss string, whatever values the item holds for
				// them.
				ps.setString(i++, "T"); //virtual_org
				ps.setString(i++, DateTimeFormat.forPattern("yyyyMMddHHmmss").print(item.getCreateTimestamp())); //orig_filename
				ps.setString(i++, item.getCreateUserId());
				ps.setTimestamp(i++, new Timestamp(item.getCreateTimestamp().toDate().getTime()));
				ps.setString(i++, item.getUpdateUserId());
				ps.setTimestamp(i++, new Timestamp(item.getUpdateTimestamp().toDate().getTime()));
			}
			
			//Insert or update the news item in the db
			int rowsAffected = ps.executeUpdate(); 
			ps.close();
			// Zero rows affected, as for an update whose id matches no row, rolls back and returns
			// false.
			if(rowsAffected > 0) {
				con.commit();
				con.setAutoCommit(true);
				return true;
			} else {
				logger.error("Error saving news item; zero rows affected");
				con.rollback();
				con.setAutoCommit(true);
				return false;
			}
		} catch(SQLException e) {
			logger.error("Error saving news item", e);
			// A new item that was not stored stays new, so saving it again inserts it.
			if(!doUpdate) item.setId(0);
			if(con != null) {
				try {
					con.rollback();
					con.setAutoCommit(true);
				} catch(SQLException e1) {
					logger.error("Error rolling transaction back", e1);
				}
			}
			
			return false;
		} finally {
			closeConnection(con);
		}
	}
	
	/**
	 * Reads the thirteen item columns from startIndex in COLUMNS order; the callers fill in the
	 * update count and the categories.
	 */
	protected UserNewsItem getResult(ResultSet rs, int startIndex) throws SQLException {
		UserNewsItem item = new UserNewsItem();
		item.setId(rs.getInt(startIndex++));
		// The type and priority codes are turned into enum values by their lookup methods.
		item.setType(UserNewsItemType.getTypeFromValue(rs.getString(startIndex++)));
		item.setSubject(rs.getString(startIndex++));
		item.setAuthor(rs.getString(startIndex++));
		item.setContent(rs.getString(startIndex++));
		item.setPriority(UserNewsItemPriority.getPriorityFromValue(rs.getString(startIndex++)));
		String delstr = rs.getString(startIndex++);
		// Only the exact value "T" marks an item deleted; NULL or any other value means not
		// deleted.
		item.setDeleted(delstr != null && delstr.equals("T"));
		item.setVirtualOrg(rs.getString(startIndex++));
		item.setOrigFilename(rs.getString(startIndex++));
		item.setCreateUserId(rs.getString(startIndex++));
		// A NULL timestamp becomes the current time, because Joda's DateTime treats a null instant
		// as now.
		item.setCreateTimestamp(new DateTime(rs.getTimestamp(startIndex++)));
		item.setUpdateUserId(rs.getString(startIndex++));
		item.setUpdateTimestamp(new DateTime(rs.getTimestamp(startIndex++)));
		return item;
	}
}
