package edu.gardevia.tacc.dao;

import edu.gardevia.tacc.bean.UserNewsEvent;
import edu.gardevia.tacc.bean.UserNewsItem;
import edu.gardevia.tacc.bean.UserNewsItemCategory;
import edu.gardevia.tacc.bean.UserNewsOutageType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Database methods for dealing with UserNewsEvents
 * 
 */
public class UserNewsEventDao extends AbstractDao<UserNewsEvent>
{

	private static final Logger logger = Logger.getLogger(UserNewsEventDao.class);
	private UserNewsItemDao itemDao;

	
	public UserNewsEventDao(DataSource dataSource) {
		super(dataSource);
		// The item DAO shares this DAO's data source and is used to read the joined item columns
		// from the same result rows.
		this.itemDao = new UserNewsItemDao(dataSource);
	}

	/**
	 * Column order here is the read order for getResult(); it includes event_type, which neither
	 * insert column list has.
	 */
	protected static final String[] COLUMNS = {
		"item_id", 
		"update_id", 
		"event_start_time", 
		"event_end_time", 
		"event_location", 
		"outage_type_id", 
		"create_userid", 
		"create_timestamp", 
		"update_userid", 
		"update_timestamp", 
		"reminder_date", 
		"reminder_sent_flag", 
		"event_time_zone", 
		"event_time_zone_end", 
		"event_type"
	};

	/**
	 * Insert column list for system_event rows; its order must match the binding order in save().
	 */
	private static final String[] SYSTEM_EVENT_COLUMNS = {
		"item_id", 
		"update_id", 
		"event_start_date", 
		"event_start_time", 
		"event_end_date", 
		"event_end_time", 
		"outage_type_id", 
		"create_userid", 
		"create_timestamp", 
		"update_userid", 
		"update_timestamp", 
		"reminder_date", 
		"reminder_sent_flag", 
		"event_time_zone", 
		"event_time_zone_end"
	};
	
	/**
	 * Insert column list for user_event rows; same layout as SYSTEM_EVENT_COLUMNS but with
	 * event_location in place of outage_type_id.
	 */
	private static final String[] USER_EVENT_COLUMNS = {
		"item_id", 
		"update_id", 
		"event_start_date", 
		"event_start_time", 
		"event_end_date", 
		"event_end_time", 
		"event_location", 
		"create_userid", 
		"create_timestamp", 
		"update_userid", 
		"update_timestamp", 
		"reminder_date", 
		"reminder_sent_flag", 
		"event_time_zone", 
		"event_time_zone_end"
	};
	
	/** 
	 * Loads the latest version of the event for the given item
	 *
	 * @param item the item to load the event for
	 * @return the event, or null if none was found or anything went wrong
	 */
	public UserNewsEvent getEvent(UserNewsItem item) {
		
		UserNewsEvent event = null;
		// The item id is bound twice, once for the outer filter and once for the subquery that
		// picks the highest update_id, so only the latest version of the event is returned.
		String sql = "SELECT " + createSelectList(COLUMNS, "une") + "," + createSelectList(UserNewsItemDao.COLUMNS, "i") +
			" FROM user_news.user_news_events une" +
			" JOIN user_news.item i ON i.item_id = une.item_id" + 
			" WHERE une.item_id = ?" +
			" AND une.update_id = (SELECT max(update_id) FROM user_news.user_news_events WHERE item_id = ?)";

		Connection con = null;
		try
		{
			con = getConnection();
			final PreparedStatement ps = con.prepareStatement(sql);
			ps.setInt(1, item.getId());
			ps.setInt(2, item.getId());
			final ResultSet rs = ps.executeQuery();

			if (rs.next()) {
				event = getResult(rs, 1);
				// The item columns follow the event columns in the select list, so they start at
				// COLUMNS.length + 1; with 15 event columns that is index 16.
				event.setItem(itemDao.getResult(rs, COLUMNS.length + 1));
			}

			rs.close();
			ps.close();

		} catch (final SQLException e)
		{
			// Errors are logged and swallowed, so a database failure returns null just like a
			// missing event.
			logger.error(e);
		}
		finally
		{
			closeConnection(con);
		}

		return event;
	}
	
	/**
	 * Returns the event details for the specified item id and update id
	 * 
	 * @param itemId the item id of the event
	 * @param updateId the update id of the event
	 * @return the event, or null if none was found or anything went wrong
	 */
	public UserNewsEvent getEvent(int itemId, int updateId) {
		
		UserNewsEvent event = null;
		String sql = "SELECT " + createSelectList(COLUMNS, "une") + "," + createSelectList(UserNewsItemDao.COLUMNS, "i") +
			" FROM user_news.user_news_events une" +
			" JOIN user_news.item i ON i.item_id = une.item_id" + 
			" WHERE une.item_id = ? and une.update_id = ?";

		Connection con = null;
		try
		{
			con = getConnection();
			final PreparedStatement ps = con.prepareStatement(sql);
			ps.setInt(1, itemId);
			ps.setInt(2, updateId);
			final ResultSet rs = ps.executeQuery();

			if (rs.next()) {
				event = getResult(rs, 1);
				event.setItem(itemDao.getResult(rs, COLUMNS.length + 1));
			}

			rs.close();
			ps.close();

		} catch (final SQLException e)
		{
			logger.error(e);
		}
		finally
		{
			closeConnection(con);
		}

		return event;
	}
	
	/**
	 * Loads events that occur between two dates
	 * 
	 * @param from the date to start searching for
	 * @param to the date to stop searching for
	 * @return a list of events that occur during the given time frame
	 */
	public List<UserNewsEvent> getEvents(DateTime from, DateTime to) {
		
		List<UserNewsEvent> events = new ArrayList<UserNewsEvent>();
		
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT ").append(createSelectList(COLUMNS, "une")).append(",").append(createSelectList(UserNewsItemDao.COLUMNS, "i"));
		sql.append(" FROM user_news.user_news_events une");
		sql.append(" JOIN user_news.item i ON i.item_id = une.item_id");
		sql.append(" WHERE une.event_start_time >= ?");
		// A null "to" leaves the range open-ended; "from" must not be null, since it is always
		// bound.
		if (to != null) sql.append(" AND une.event_start_time < ?");
		// The correlated subquery keeps only the newest update of each item, so an item edited
		// several times yields one event, not one per version.
		sql.append(" AND une.update_id = (SELECT max(update_id) from user_news.user_news_events WHERE item_id = une.item_id)");
		
		Connection con = null;
		try
		{
			con = getConnection();
			final PreparedStatement ps = con.prepareStatement(sql.toString());
			
			ps.setTimestamp(1, new java.sql.Timestamp(from.toDate().getTime()));
			if (to != null) {
				ps.setTimestamp(2, new java.sql.Timestamp(to.toDate().getTime()));
			}
			
			final ResultSet rs = ps.executeQuery();
			
			while (rs.next()) {
				
				UserNewsEvent event = getResult(rs, 1);
				event.setItem(itemDao.getResult(rs, COLUMNS.length + 1));
				events.add(event);
			}

			rs.close();
			ps.close();
		} catch (final SQLException e) {
			logger.error(e);
		}
		finally
		{
			closeConnection(con);
		}
		
		return events;
	}
	
	/** 
	 * Finds all events with the given reminder date whose reminder has not been sent yet
	 * 
	 * @param forDate the reminder date to search for
	 * @return a list of events to send reminders for
	 */
	public List<UserNewsEvent> getReminderEvents(DateTime forDate) {

		List<UserNewsEvent> events = new ArrayList<UserNewsEvent>();
		
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT ").append(createSelectList(COLUMNS, "une")).append(",").append(createSelectList(UserNewsItemDao.COLUMNS, "i"));
		sql.append(" FROM user_news.user_news_events une");
		sql.append(" JOIN user_news.item i ON i.item_id = une.item_id");
		sql.append(" WHERE une.reminder_date = ?");
		// A reminder is pending unless its flag is exactly 'T'; save() writes "F" for unsent ones.
		sql.append(" AND une.reminder_sent_flag != 'T'");
		
		Connection con = null;
		try
		{
			con = getConnection();
			final PreparedStatement ps = con.prepareStatement(sql.toString());
			
			ps.setDate(1, new java.sql.Date(forDate.toDate().getTime()));
			
			final ResultSet rs = ps.executeQuery();
			
			while (rs.next()) {
				
				UserNewsEvent event = getResult(rs, 1);
				event.setItem(itemDao.getResult(rs, COLUMNS.length + 1));
				events.add(event);
			}

			rs.close();
			ps.close();
		} catch (final SQLException e) {
			logger.error(e);
		}
		finally
		{
			closeConnection(con);
		}
		
		return events;
	}
	
	/**
	 * Loads events that occur between two dates and match the categories passed in
	 * 
	 * @param from the date to start searching for
	 * @param to the date to stop searching for
	 * @param categories the categories to filter the results with
	 * @return a list of events that occur during the given time frame
	 */
	public List<UserNewsEvent> getEvents(DateTime from, DateTime to, List<UserNewsItemCategory> categories) {
		
		// Without categories, just use getEvents()
		if (categories == null || categories.size() == 0) return getEvents(from, to);

		List<UserNewsEvent> events = new ArrayList<UserNewsEvent>();
		
		StringBuilder sql = new StringBuilder();
		// DISTINCT is needed because the category join gives one row per matching category; an
		// item in two of the requested categories would otherwise appear twice.
		sql.append("SELECT DISTINCT ").append(createSelectList(COLUMNS, "une")).append(",").append(createSelectList(UserNewsItemDao.COLUMNS, "i"));
		sql.append(" FROM user_news.user_news_events une");
		sql.append(" JOIN user_news.item i ON i.item_id = une.item_id");
		sql.append(" JOIN user_news.item_category ic ON ic.item_id = i.item_id");
		sql.append(" WHERE une.event_start_time >= ?");
		if (to != null) sql.append(" AND une.event_start_time < ?");
		sql.append(" AND une.update_id = (SELECT max(update_id) from user_news.user_news_events WHERE item_id = une.item_id)");
		sql.append(" AND ic.category_id IN (");
		// Builds one placeholder per category, e.g. three categories give "IN (?,?,?)"; the
		// binding loop below must bind in the same order.
		for (int i = 0; i < categories.size(); i++) {
			sql.append("?");
			if (i + 1 < categories.size()) sql.append(",");
		}
		sql.append(")");
		
		Connection con = null;
		try
		{
			con = getConnection();
			final PreparedStatement ps = con.prepareStatement(sql.toString());
			
			// Parameter indexes shift when "to" is null: the first category binds at 2 instead of
			// 3, so the index is counted rather than fixed.
			int i = 1;
			ps.setTimestamp(i++, new java.sql.Timestamp(from.toDate().getTime()));
			if (to != null) {
				ps.setTimestamp(i++, new java.sql.Timestamp(to.toDate().getTime()));
			}
			
			for (UserNewsItemCategory cat : categories) {
				ps.setInt(i++, cat.getId());
			}
			
			final ResultSet rs = ps.executeQuery();
			
			while (rs.next()) {
				
				UserNewsEvent event = getResult(rs, 1);
				event.setItem(itemDao.getResult(rs, COLUMNS.length + 1));
				events.add(event);
			}

			rs.close();
			ps.close();
		} catch (final SQLException e) {
			logger.error(e);
		}
		finally
		{
			closeConnection(con);
		}
		
		return events;
	}
	
	/** 
	 * Inserts the event into the system or user event table, depending on its type
	 * 
	 * @param event the event to save
	 * @return true if this event was saved
	 */
	public boolean save(UserNewsEvent event) {
	
		Connection con = null;
		
		try {
			
			// Create the SQL based on the type of event
			String sql;
			// Any type other than system or user event is rejected before a connection is opened,
			// so nothing is inserted and false is returned.
			if (event.getEventType() == UserNewsEvent.UserNewsEventType.SYSTEM_EVENT) {
				sql = createInsertStatement(SYSTEM_EVENT_COLUMNS, "system_event", null);
			} else if (event.getEventType() == UserNewsEvent.UserNewsEventType.USER_EVENT) {
				sql = createInsertStatement(USER_EVENT_COLUMNS, "user_event", null);
			} else {
				logger.error("No SQL!");
				return false;
			}
			
			con = getConnection();
			
			// Use a transaction for the insert
			con.setAutoCommit(false);
			
			final PreparedStatement ps = con.prepareStatement(sql);
			// Values are bound in the order of SYSTEM_EVENT_COLUMNS or USER_EVENT_COLUMNS; the two
			// lists differ only in the seventh column, outage type versus location, which the
			// branch below picks.
			int i = 1;
			ps.setInt(i++, event.getItemId());
			ps.setInt(i++, event.getUpdateId());
			// Start and end are each written twice, as a date and as a timestamp, to fill the
			// separate *_date and *_time columns.
			ps.setDate(i++, new java.sql.Date(event.getStartDate().toDate().getTime()));
			ps.setTimestamp(i++, new java.sql.Timestamp(event.getStartDate().toDate().getTime()));
			ps.setDate(i++, new java.sql.Date(event.getEndDate().toDate().getTime()));
			ps.setTimestamp(i++, new java.sql.Timestamp(event.getEndDate().toDate().getTime()));
			if (event.getEventType() == UserNewsEvent.UserNewsEventType.SYSTEM_EVENT) {
				ps.setInt(i++, event.getOutageType().getOutageTypeId());
			} else {
				ps.setString(i++, event.getLocation());
			}
			ps.setString(i++, event.getCreateUserId());
			ps.setTimestamp(i++, new java.sql.Timestamp(event.getCreateTimestamp().toDate().getTime()));
			ps.setString(i++, event.getUpdateUserId());
			ps.setTimestamp(i++, new java.sql.Timestamp(event.getUpdateTimestamp().toDate().getTime()));
			if (event.getReminderDate() != null) {
				ps.setDate(i++, new java.sql.Date(event.getReminderDate().toDate().getTime()));
			} else {
				ps.setDate(i++, null);
			}
			ps.setString(i++, event.getReminderDateSent() ? "T" : "F");
			ps.setString(i++, event.getTimeZone());
			ps.setString(i++, event.getTimeZoneEnd());
			
			final int updated = ps.executeUpdate();
			ps.close();
			
			// Zero rows updated is treated as a failure and rolled back, so true is returned only
			// after a commit.
			if (updated > 0) {
				con.commit();
				con.setAutoCommit(true);
				return true;
			} else {
				logger.error("Insert statement failed");
				con.rollback();
				con.setAutoCommit(true);
				return false;
			}
			
		} catch (final SQLException e)
		{	
			logger.error(e);
			// The connection may still be null if getConnection() itself threw, so rollback is
			// attempted only when one was obtained.
			if (con != null) {
				try
				{
					con.rollback();
					con.setAutoCommit(true);
				} catch (SQLException e1)
				{
					logger.error("Error rolling transaction back", e1);
				}
			}
			return false;
		}
		finally
		{
			closeConnection(con);
		}
		
	}
	
	@Override
	protected UserNewsEvent getResult(ResultSet rs, int startIndex) throws SQLException {
		
		UserNewsEvent event = new UserNewsEvent();
		
		// Reads columns in the exact order of COLUMNS; startIndex advances one per column, so
		// adding, removing or reordering an entry in COLUMNS means changing this method to match,
		// and callers read the item columns at COLUMNS.length + 1.
		event.setItemId(rs.getInt(startIndex++));
		event.setUpdateId(rs.getInt(startIndex++));
		event.setStartDate(new DateTime(rs.getTimestamp(startIndex++)));
		event.setEndDate(new DateTime(rs.getTimestamp(startIndex++)));
		event.setLocation(rs.getString(startIndex++));
		event.setOutageType(UserNewsOutageType.fromOutageTypeId(rs.getInt(startIndex++)));
		event.setCreateUserId(rs.getString(startIndex++));
		event.setCreateTimestamp(new DateTime(rs.getTimestamp(startIndex++)));
		event.setUpdateUserId(rs.getString(startIndex++));
		event.setUpdateTimestamp(new DateTime(rs.getTimestamp(startIndex++)));
		java.sql.Timestamp ts = rs.getTimestamp(startIndex++);
		// The reminder date is nullable; a null column leaves the event's reminder date unset
		// instead of turning it into the current time.
		if (ts != null) event.setReminderDate(new DateTime(ts));
		event.setReminderDateSent("T".equals(rs.getString(startIndex++)));
		String tzId = rs.getString(startIndex++);
		// An empty or null zone id keeps the start time in the default zone; an id Joda does not
		// recognise is logged and the stored id is still kept on the event.
		if (tzId != null && tzId.length() > 0) {
			tzId = getRealTimeZoneId(tzId);
			try
			{
				DateTimeZone tz = DateTimeZone.forID(tzId);
				event.setStartDate(event.getStartDate().withZone(tz));
			} catch (Exception e) {
				// Invalid timezone id. Leave it as default, but log a warning
				logger.warn(e);
			}
			event.setTimeZone(tzId);
		}
		tzId = rs.getString(startIndex++);
		if (tzId != null && tzId.length() > 0) {
			tzId = getRealTimeZoneId(tzId);
			try
			{
				DateTimeZone tz = DateTimeZone.forID(tzId);
				event.setEndDate(event.getEndDate().withZone(tz));
			} catch (Exception e) {
				// Invalid timezone id. Leave it as default, but log a warning
				logger.warn(e);
			}
			event.setTimeZoneEnd(tzId);
		} else {
			// With no end zone stored, the end time takes the start's zone so both display
			// consistently.
			event.setEndDate(event.getEndDate().withZone(event.getStartDate().getZone()));
		}
		event.setEventType(UserNewsEvent.UserNewsEventType.fromEventTypeString(rs.getString(startIndex++)));
		
		return event;
	}
	
	/**
	 * Maps a short US time zone id, by its first letter, to a full time zone id.
	 * Any other id, such as a region id like "Europe/Paris", is returned unchanged.
	 * 
	 * @param shortId the time zone id stored in the database
	 * @return the full time zone id
	 */
	private String getRealTimeZoneId(String shortId) {
		
		// Only the first letter of a short id is checked, so "CST" and "CDT" both become
		// "America/Chicago". The caller ensures the id is non-empty, as charAt(0) would throw
		// otherwise.
		char first = shortId.indexOf('/') < 0 ? shortId.charAt(0) : 0;
		switch (first) {
		
		case 'C':
			// Central
			return "America/Chicago";
		case 'M':
			// Mountain
			return "America/Denver";
		case 'P':
			// Pacific
			return "America/Los_Angeles";
		case 'E':
			// Eastern
			return  "America/New_York";
			
		// All other cases, assume it's already a proper id
		default:
			return shortId;
		}
		
	}

}
