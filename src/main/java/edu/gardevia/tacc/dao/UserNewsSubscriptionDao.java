/*
 * Data access for news subscribers: it maps rows of the subscriber table to UserNewsSubscription
 * objects and looks them up by ID, by mapped username, by email address, or by category for
 * sending. Every reader builds SQL from the COLUMNS list and decodes rows with getResult, so the
 * SELECT order and the decode order must match. Writers open their own connection, turn off
 * auto-commit, and commit or roll back before closing. A separate map table links subscriber IDs
 * to usernames; checkSubscriberPersonMapping reads that table and inserts a link only when neither
 * side is mapped yet.
 */
package edu.gardevia.tacc.dao;

import edu.gardevia.tacc.bean.PortalPerson;
import edu.gardevia.tacc.bean.UserNewsItemCategory;
import edu.gardevia.tacc.bean.UserNewsSubscription;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.joda.time.DateTime;

public class UserNewsSubscriptionDao extends AbstractDao<UserNewsSubscription>{
	
	public UserNewsSubscriptionDao(DataSource dataSource) {
		super(dataSource);
	}
	/**
	 * The order matters: getResult reads these columns by position, and the insert and update in
	 * save bind parameters in this same order. subscriber_id must stay first, because the update
	 * uses it as the key and sets only the columns after it.
	 */
	private static final String COLUMNS[] = {"subscriber_id", "email_address",
		"last_subscribe_timestamp", "last_unsubscribe_timestamp", 
		"create_userid", "create_timestamp", "update_userid", "update_timestamp", 
		"inactive_flag", "deleted_flag", "text_only_flag", "pending_flag", 
		"mandatory_flag", "manual_flag"};
	
	/**
	 * Column order for subscriber_category inserts, matched by the bind order in
	 * saveSubscriberCategories.
	 */
	private static final String SUBSCRIBER_CATEGORY_COLUMNS[] = {"subscriber_id", "category_id",
		"create_userid", "create_timestamp", "update_userid", "update_timestamp"};
	
	private static final Logger logger = Logger.getLogger(UserNewsSubscriptionDao.class);
	
	/**
	 * Reads one subscriber from consecutive columns starting at startIndex, in COLUMNS order. A
	 * Joda DateTime built from a null timestamp takes the current time. Any flag value other than
	 * "T" becomes false.
	 */
	@Override
	protected UserNewsSubscription getResult(ResultSet rs, int startIndex) throws SQLException {
		UserNewsSubscription sub = new UserNewsSubscription();
		sub.setSubscriberId(rs.getInt(startIndex++));
		sub.setEmailAddress(rs.getString(startIndex++));
		sub.setLastSubscribeDate(new DateTime(rs.getTimestamp(startIndex++)));
		sub.setLastUnsubscribeDate(new DateTime(rs.getTimestamp(startIndex++)));
		sub.setCreateUserId(rs.getString(startIndex++));
		sub.setCreateTimestamp(new DateTime(rs.getTimestamp(startIndex++)));
		sub.setUpdateUserId(rs.getString(startIndex++));
		sub.setUpdateTimestamp(new DateTime(rs.getTimestamp(startIndex++)));
		sub.setInactive(rs.getString(startIndex++).equals("T"));
		sub.setDeleted(rs.getString(startIndex++).equals("T"));
		sub.setTextOnly(rs.getString(startIndex++).equals("T"));
		sub.setPending(rs.getString(startIndex++).equals("T"));
		sub.setMandatory(rs.getString(startIndex++).equals("T"));
		sub.setManual(rs.getString(startIndex++).equals("T"));
		return sub;
	}
	
	/**
	 * Get the subscription data given the subscriber ID.
	 * @param id Subscriber ID for user
	 * @return UserNewsSubscription object, null if subscriber ID not found
	 */
	public UserNewsSubscription getSubscription(int id){
		UserNewsSubscription sub = null;
		String sql = "SELECT " + createSelectList(COLUMNS, "s") + " FROM user_news.subscriber s WHERE s.subscriber_id = ?";
		Connection con = null;
		try {
			con = getConnection();
			PreparedStatement ps = con.prepareStatement(sql);
			ps.setInt(1, id);
			ResultSet rs = ps.executeQuery();
			// Only the first row is used; if there is no match, or a SQLException is logged, the
			// result is null.
			if(rs.next()){
				sub = getResult(rs, 1);
			}
			rs.close();
			ps.close();
		} catch (SQLException e) {
			logger.error(e);
		} finally {
			closeConnection(con);
		}
		return sub;
	}
	
	/**
	 * Lookup a UserNewsSubscription object for a PortalPerson
	 * @param person PortalPerson object to look up
	 * @return Valid UserNewsSubscription object, null if no subscription
	 * associated with the PortalPerson.  Will look up by username first,
	 * then by email address if no match by username.
	 */
	public UserNewsSubscription getSubscription(PortalPerson person){
		// The username mapping is tried first, so a mapped subscriber wins even if another
		// subscriber row has the same email address.
		UserNewsSubscription sub = getSubscriptionByUsername(person.getUsername());
		if(null == sub){
			sub = getSubscriptionByEmail(person.getEmail());
		}
		return sub;
	}
	
	/**
	 * Finds the subscriber linked to this username through the sid_uid_map join. Returns null when
	 * there is no mapping or the query fails.
	 */
	public UserNewsSubscription getSubscriptionByUsername(String username){
		UserNewsSubscription sub = null;
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT ").append(createSelectList(COLUMNS, "s"));
		sql.append(" FROM user_news.sid_uid_map sumap");
		sql.append(" JOIN user_news.subscriber s ON s.subscriber_id = sumap.subscriber_id");
		sql.append(" WHERE sumap.username = ?");
		Connection con = null;
		try {
			con = getConnection();
			PreparedStatement ps = con.prepareStatement(sql.toString());
			ps.setString(1, username);
			ResultSet rs = ps.executeQuery();
			if(rs.next()){
				sub = getResult(rs, 1);
			}
			rs.close();
			ps.close();
		} catch (SQLException e) {
			logger.error(e);
		} finally {
			closeConnection(con);
		}
		return sub;
	}
	
	
	/**
	 * Email matching is an exact equality test. If several rows share an address, only the first
	 * row the database returns is used.
	 */
	public UserNewsSubscription getSubscriptionByEmail(String emailAddress){
		UserNewsSubscription sub = null;
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT ").append(createSelectList(COLUMNS, "s"));
		sql.append(" FROM user_news.subscriber s");
		sql.append(" WHERE s.email_address = ?");
		Connection con = null;
		try {
			con = getConnection();
			PreparedStatement ps = con.prepareStatement(sql.toString());
			ps.setString(1, emailAddress);
			ResultSet rs = ps.executeQuery();
			if(rs.next()){
				sub = getResult(rs, 1);
			}
			rs.close();
			ps.close();
		} catch (SQLException e) {
			logger.error(e);
		} finally {
			closeConnection(con);
		}
		return sub;
	}
	
	
	/**
	 * Get all UserNewsSubscription objects for any of the supplied categories.
	 * @param categories Array of UserNewsItemCategory objects to use 
	 * when looking up UserNewsSubscriptions to return.
	 * @param textOnly Boolean flag to indicate whether to return
	 * text-only subscriptions or HTML subscriptions.
	 * @param highPriority If true, send to the "mandatory" subscribers.  Otherwise
	 * filter recipients based on category identifier
	 * @return List of UserNewsSubscription objects
	 */
	public List<UserNewsSubscription> getSubscribers(UserNewsItemCategory[] categories, boolean textOnly, boolean highPriority){
		List<UserNewsSubscription> subscriptions = new ArrayList<UserNewsSubscription>();
		StringBuilder sql = new StringBuilder();
		// DISTINCT collapses the duplicate rows that the category join produces when a subscriber
		// is in more than one of the requested categories.
		sql.append("SELECT DISTINCT " + createSelectList(COLUMNS, "s"));
		sql.append(" FROM user_news.subscriber s");
		// Normal sends filter by category and skip inactive subscribers. High-priority sends
		// ignore the categories and take mandatory subscribers, without checking the inactive
		// flag.
		if(!highPriority){
			sql.append(" JOIN user_news.subscriber_category sc ON sc.subscriber_id = s.subscriber_id");
			sql.append(" WHERE sc.category_id IN (");
			// Builds one placeholder per category. For example, three categories give "IN
			// (?,?,?)".
			for(int i=0;i<categories.length;i++){
				sql.append("?");
				if(i+1<categories.length){
					sql.append(",");
				}
			}
			sql.append(")");
			sql.append(" AND s.inactive_flag = 'F'");
		}else{
			//No category filter, so the following conditions need a WHERE to attach to
			sql.append(" WHERE 1=1");
			sql.append(" AND s.mandatory_flag = 'T'");
		}
		sql.append(" AND s.pending_flag = 'F'");
		// Deleted subscribers are still included when they carry the manual flag.
		sql.append(" AND (s.deleted_flag = 'F' OR s.manual_flag = 'T')");
		sql.append(" AND s.text_only_flag = ?");
		Connection con = null;

		try{
			con = getConnection();
			PreparedStatement ps = con.prepareStatement(sql.toString());
			// The category IDs take the first placeholders and the text-only flag takes the last.
			// With three categories the flag goes at index 4; with highPriority it goes at index
			// 1.
			int i=1;
			if(!highPriority){
				for(UserNewsItemCategory c : categories){
					ps.setInt(i++, c.getId());
				}
			}
			ps.setString(i++, textOnly ? "T" : "F");
			ResultSet rs = ps.executeQuery();
			while(rs.next()){
				UserNewsSubscription sub = getResult(rs, 1);
				subscriptions.add(sub);
			}
			rs.close();
			ps.close();
		}catch(SQLException e){
			logger.error("Error looking up subscriptions for category",e);
		}finally{
			closeConnection(con);
		}
		return subscriptions;
	}
	
	/**
	 * Inserts when the subscriber ID is 0 and otherwise updates the row with that ID. Returns true
	 * on commit and false when the statement fails or is rolled back. After an insert, the object
	 * carries its new ID.
	 */
	public boolean save(UserNewsSubscription subscription){
		Connection con = null;
		try{
			con = getConnection();
			// Auto-commit is off so the sequence read and the insert share one transaction; each
			// exit path turns it back on before the connection is closed.
			con.setAutoCommit(false);
			Timestamp timestamp = new Timestamp(new DateTime().toDate().getTime());
			if(subscription.getSubscriberId() == 0){
				//get next ID
				int nextId = 0;
				PreparedStatement ps = con.prepareStatement("SELECT nextval('sequence_subscriber')");
				ResultSet rs = ps.executeQuery();
				if(rs.next())
					nextId = rs.getInt(1);
				rs.close();
				ps.close();
				
				// An ID of 0 is treated as "no value returned", because 0 also marks an unsaved
				// subscription.
				if(nextId == 0){
					logger.error("Error getting next sequence value.  Cannot proceed.");
					con.rollback();
					con.setAutoCommit(true);
					return false;
				}
				
				String sql = createInsertStatement(COLUMNS, "subscriber", null);
				ps = con.prepareStatement(sql);
				int i=1;
				// New rows get the same "now" timestamp for last subscribe, last unsubscribe,
				// create and update, whatever the object holds.
				ps.setInt(i++, nextId);
				ps.setString(i++, subscription.getEmailAddress());
				ps.setTimestamp(i++, timestamp);
				ps.setTimestamp(i++, timestamp);
				ps.setString(i++, subscription.getCreateUserId());
				ps.setTimestamp(i++, timestamp);
				ps.setString(i++, subscription.getUpdateUserId());
				ps.setTimestamp(i++, timestamp);
				ps.setString(i++, subscription.isInactive() ? "T" : "F");
				ps.setString(i++, subscription.isDeleted() ? "T" : "F");
				ps.setString(i++, subscription.isTextOnly() ? "T" : "F");
				ps.setString(i++, subscription.isPending() ? "T" : "F");
				ps.setString(i++, subscription.isMandatory() ? "T" : "F");
				ps.setString(i++, subscription.isManual() ? "T" : "F");
				int rowsInserted = ps.executeUpdate();
				if(rowsInserted == 0){
					logger.error("Insert new subscriber failed.  Cannot proceed");
					con.rollback();
					con.setAutoCommit(true);
					return false;
				}
				ps.close();
				subscription.setSubscriberId(nextId);
			}else{
				// The update sets every column except subscriber_id, which is bound last as the
				// WHERE key. This relies on subscriber_id staying first in COLUMNS.
				String columns[] = Arrays.copyOfRange(COLUMNS, 1, COLUMNS.length);
				String sql = createUpdateStatement(columns, new String[]{COLUMNS[0]}, "subscriber"); 
				PreparedStatement ps = con.prepareStatement(sql);
				int i=1;
				ps.setString(i++, subscription.getEmailAddress());
				// The subscribe and unsubscribe times are kept from the object where it has them, and
				// so is the creation time, while the update time is refreshed.
				ps.setTimestamp(i++, subscription.getLastSubscribeDate() == null ? timestamp
						: new Timestamp(subscription.getLastSubscribeDate().toDate().getTime()));
				ps.setTimestamp(i++, subscription.getLastUnsubscribeDate() == null ? timestamp
						: new Timestamp(subscription.getLastUnsubscribeDate().toDate().getTime()));
				ps.setString(i++, subscription.getCreateUserId());
				// The create timestamp is read directly from the object, so it must be set (for
				// example by a prior load through getResult) before an update.
				ps.setTimestamp(i++, new Timestamp(subscription.getCreateTimestamp().toDate().getTime()));
				ps.setString(i++, subscription.getUpdateUserId());
				ps.setTimestamp(i++, timestamp);
				ps.setString(i++, subscription.isInactive() ? "T" : "F");
				ps.setString(i++, subscription.isDeleted() ? "T" : "F");
				ps.setString(i++, subscription.isTextOnly() ? "T" : "F");
				ps.setString(i++, subscription.isPending() ? "T" : "F");
				ps.setString(i++, subscription.isMandatory() ? "T" : "F");
				ps.setString(i++, subscription.isManual() ? "T" : "F");
				ps.setInt(i++, subscription.getSubscriberId());
				ps.executeUpdate();
				ps.close();
			}
			con.commit();
			con.setAutoCommit(true);
		}catch(SQLException e){
			logger.error(e);
			// If no connection was obtained there is nothing to roll back; finally still runs
			// closeConnection with null.
			if(con == null) return false;
			try {
				con.rollback();
				con.setAutoCommit(true);
			} catch (SQLException e1) {
				logger.error("Error rolling back transaction", e1);
			}
			return false;
		}finally{
			closeConnection(con);
		}
		return true;
	}
	
	/**
	 * Replaces the subscriber's category set inside one transaction: it deletes every existing
	 * link, then inserts one row per category. A null or empty list just clears the links. Returns
	 * true only after commit.
	 */
	public boolean saveSubscriberCategories(UserNewsSubscription subscription, List<UserNewsItemCategory> categories){
		Connection con = null;
		try{
			con = getConnection();
			con.setAutoCommit(false);
			
			String sql = "DELETE FROM subscriber_category WHERE subscriber_id = ?";
			PreparedStatement ps = con.prepareStatement(sql);
			ps.setInt(1, subscription.getSubscriberId());
			ps.executeUpdate();
			ps.close();
			
			// The same prepared insert is reused for each category, with all parameters rebound on
			// every pass.
			if(categories != null && categories.size() > 0){
				sql = createInsertStatement(SUBSCRIBER_CATEGORY_COLUMNS,"subscriber_category",null);
				ps = con.prepareStatement(sql);
				Timestamp timestamp = new Timestamp(System.currentTimeMillis());
				for(UserNewsItemCategory category : categories){
					int i=1;
					ps.setInt(i++, subscription.getSubscriberId());
					ps.setInt(i++, category.getId());
					// Both the create and the update user come from the subscription's update user
					// ID, and each row in this batch shares one timestamp.
					ps.setString(i++, subscription.getUpdateUserId());
					ps.setTimestamp(i++, timestamp);
					ps.setString(i++, subscription.getUpdateUserId());
					ps.setTimestamp(i++, timestamp);
					ps.executeUpdate();
				}
			}
			ps.close();
			con.commit();
			con.setAutoCommit(true);
			return true;
		}catch(SQLException e){
			logger.error("Error saving subscriber categories", e);
			if(con == null) return false;
			try {
				con.rollback();
				con.setAutoCommit(true);
				return false;
			} catch (SQLException e1) {
				logger.error("Error rolling transaction back", e1);
			}
		}finally{
			closeConnection(con);
		}
		return false;
	}
	
	/**
	 * Returns 0 when the username has no mapping or the query fails, so callers treat 0 as "not
	 * mapped".
	 */
	public int getMappedSubscriberId(String username){
		int subscriberId = 0;
		Connection con = null;
		try{
			con = getConnection();
			String sql = "SELECT subscriber_id FROM user_news.sid_uid_map WHERE username = ?";
			PreparedStatement ps = con.prepareStatement(sql);
			ps.setString(1, username);
			ResultSet rs = ps.executeQuery();
			if(rs.next()){
				subscriberId = rs.getInt(1);
			}
			rs.close();
			ps.close();
		}catch(SQLException e){
			logger.error("Error getting subscriber ID",e);
		}finally{
			closeConnection(con);
		}
		return subscriberId;
	}
	
	/**
	 * Returns null when the subscriber ID has no mapping or the query fails.
	 */
	public String getMappedUsername(int subscriberId){
		String username = null;
		Connection con = null;
		try{
			con = getConnection();
			String sql = "SELECT username FROM user_news.sid_uid_map WHERE subscriber_id = ?";
			PreparedStatement ps = con.prepareStatement(sql);
			ps.setInt(1, subscriberId);
			ResultSet rs = ps.executeQuery();
			if(rs.next()){
				username = rs.getString(1);
			}
			rs.close();
			ps.close();
		}catch(SQLException e){
			logger.error("Error getting subscriber ID",e);
		}finally{
			closeConnection(con);
		}
		return username;
	}
	
	/**
	 * Makes sure this subscriber ID and username are linked. It returns true if the same pair
	 * already exists, and false with a warning if either side is already linked to something else.
	 * Otherwise it inserts the pair and returns true when a row was written. The two lookups use
	 * their own connections, separate from the insert.
	 */
	public boolean checkSubscriberPersonMapping(int subscriberId, String username, String createUserId){
		int existingSid = getMappedSubscriberId(username);
		String existingUsername = getMappedUsername(subscriberId);
		//If we have a subscriber ID, make sure it matches the requested
		if(existingSid > 0){
			if(existingSid == subscriberId){
				return true;
			}else{
				logger.warn("Tried to create mapping for [subscriber_id, username]: [" + subscriberId + ", " + username + "]"
						+ ".  A mapping already exists for this username to subscriber_id: " + existingSid);
			}
		}else if(existingUsername != null){
			if(existingUsername.equals(username)){
				return true;
			}else{
				logger.warn("Tried to create mapping for [subscriber_id, username]: [" + subscriberId + ", " + username + "]"
						+ ".  A mapping already exists for this subscriber_id to username: " + existingUsername);
			}
		}else{
			//Attempt to insert new value
			String sql = "INSERT INTO sid_uid_map (subscriber_id, username, update_userid, update_timestamp) VALUES (?, ?, ?, ?)";
			Connection con = null;
			try{
				con = getConnection();
				con.setAutoCommit(false);
				PreparedStatement ps = con.prepareStatement(sql);
				ps.setInt(1, subscriberId);
				ps.setInt(1, subscriberId);
				ps.setString(2, username);
				ps.setString(3, createUserId);
				ps.setTimestamp(4, new Timestamp(System.currentTimeMillis()));
				int rowsAffected = ps.executeUpdate();
				ps.close();
				con.commit();
				con.setAutoCommit(true);
				// A row count of 0 means nothing was inserted, so the method falls through to
				// return false.
				if(rowsAffected != 0){
					return true;
				}else{
					logger.warn("Failed to create mapping for [subscriber_id, username]: [" + subscriberId + ", " + username + "]");
				}
			}catch(SQLException e){
				if(con != null) {
					try {
						con.rollback();
						con.setAutoCommit(true);
					} catch (SQLException e1) {
						logger.error("Error rolling transaction back", e1);
					}
				}
				logger.error("Error creating mapping for [subscriber_id, username]: [" + subscriberId + ", " + username + "]", e);
			}finally{
				closeConnection(con);
			}
		}
		return false;
	}
}
