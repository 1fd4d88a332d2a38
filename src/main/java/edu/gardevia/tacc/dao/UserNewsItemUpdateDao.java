/*
 * Reads and inserts rows of user_news.item_update, each one an update posted to a news item.
 * COLUMNS drives both the select list and the insert statement, so the position-based binds in
 * save and the reads in getResult follow the same nine-column order. getUpdates returns an item's
 * updates with the highest update_id first. save inserts one row in a transaction and commits only
 * when a row was written.
 */
package edu.gardevia.tacc.dao;

import edu.gardevia.tacc.bean.UserNewsItem;
import edu.gardevia.tacc.bean.UserNewsItemUpdate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.joda.time.DateTime;

/**
 * Manages all the database interactions and interface for an
 * item update of a news item.
 * 
 **/
public class UserNewsItemUpdateDao extends AbstractDao<UserNewsItemUpdate>
{
	public UserNewsItemUpdateDao(DataSource ds) {
		super(ds);

	}

	private static final Logger logger = 
		Logger.getLogger(UserNewsItemUpdateDao.class);
	
	/**
	 * Columns constants for select list for an item's updates.
	 */
	private static final String[] COLUMNS = 
	{
		"item_id",
		"update_id",
		"author",
		"content",
		"update_date",
		"create_userid",
	    "create_timestamp",
	    "update_userid",
	    "update_timestamp"
	};

	/**
	 * Gets all the updates for a given item.
	 * 
	 * @param item news item
	 * @return all the updates for the item
	 **/
	public List<UserNewsItemUpdate> getUpdates(UserNewsItem item)
	{
		List<UserNewsItemUpdate> updates = new ArrayList<UserNewsItemUpdate>();
		String sql = 
			"SELECT " + createSelectList(COLUMNS, "iu") + " " +
			"FROM user_news.item_update iu " +
			"WHERE iu.item_id = ? ORDER BY iu.update_id desc";
		
		Connection con = null;
		try {
			con = getConnection();
			PreparedStatement ps = con.prepareStatement(sql);
			ps.setInt(1, item.getId());
			ResultSet rs = ps.executeQuery();
			while(rs.next()) {
				updates.add(getResult(rs, 1));
			}
			rs.close();
			ps.close();
		} catch (SQLException e) {
			// Only logged, so the caller gets an empty or partial list with no sign of the
			// failure.
			logger.error(e);
		} 
		finally {
			closeConnection(con);
		}
		
		return updates;
	}
	
	/**
	 * Saves a given item update.
	 * 
	 * @param update item update to save
	 * @return whether save was successful or not
	 **/
	public boolean save(UserNewsItemUpdate update)
	{
		// The insert's column list comes from COLUMNS, so the nine binds below must follow that
		// order exactly.
		String sql = 
			createInsertStatement(COLUMNS, "item_update", null);

		Connection con = null;
		try {
			con = getConnection();
			con.setAutoCommit(false);
			
			PreparedStatement ps = con.prepareStatement(sql);
			int i = 1;
			ps.setInt(i++, update.getItemId());
			// The update id comes from the caller; nothing here generates it.
			ps.setInt(i++, update.getId());
			ps.setString(i++, update.getAuthor());
			ps.setString(i++, update.getContent());
			// update_date comes from the update's own date, separate from the update_timestamp
			// audit column bound last.
			ps.setTimestamp(i++, new Timestamp(update.getUpdateDateTimestamp().toDate().getTime()));
			ps.setString(i++, update.getCreateUserId());
			ps.setTimestamp(i++, new Timestamp(update.getCreateTimestamp().toDate().getTime()));
			ps.setString(i++, update.getUpdateUserId());
			ps.setTimestamp(i++, new Timestamp(update.getUpdateTimestamp().toDate().getTime()));
			int rowsAffected = ps.executeUpdate();
			
			// One inserted row commits. Zero rows rolls back and returns false, leaving nothing
			// written.
			if(rowsAffected > 0) {
				con.commit();
				con.setAutoCommit(true);
			} else {
				logger.error("Insert failed; zero rows affected");
				con.rollback();
				con.setAutoCommit(true);
				return false;
			}
			
		} catch (SQLException e) {
			logger.error(e);
			// When getConnection failed there is no transaction to roll back.
			if(con == null) {
				return false;
			}
			try {
				con.rollback();
				con.setAutoCommit(true);
				return false;
			} catch (SQLException e1) {
				logger.error("Error rolling transaction back", e1);
				return false;
			}
		} 
		finally {
			closeConnection(con);
		}
		
		return true;
	}
	
	@Override
	protected UserNewsItemUpdate getResult(ResultSet rs, int startIndex)
			throws SQLException {
		UserNewsItemUpdate update = new UserNewsItemUpdate();
		// Each field takes the next column, so a start of 1 matches COLUMNS from item_id through
		// update_timestamp.
		update.setItemId(rs.getInt(startIndex++));
		update.setId(rs.getInt(startIndex++));
		update.setAuthor(rs.getString(startIndex++));
		update.setContent(rs.getString(startIndex++));
		update.setUpdateDateTimestamp(new DateTime(rs.getTimestamp(startIndex++)));
		update.setCreateUserId(rs.getString(startIndex++));
		update.setCreateTimestamp(new DateTime(rs.getTimestamp(startIndex++)));
		update.setUpdateUserId(rs.getString(startIndex++));
		update.setUpdateTimestamp(new DateTime(rs.getTimestamp(startIndex++)));
		return update;
	}
}
