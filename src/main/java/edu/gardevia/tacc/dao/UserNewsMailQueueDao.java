/*
 * Holds outgoing mail notifications in user_news.mail_queue, one row per item and update pair; a
 * null sent_timestamp means not yet sent. queue replaces an item's unsent rows with a new one, and
 * dequeue stamps a pending row as sent. Both turn off auto-commit and lock the table, so the lock
 * lasts until commit or rollback, and calls of these two methods run one after another rather than
 * interleaving. getUnsetMailQueue lists the rows still pending. Failures are logged and show up
 * only as false or as an empty or partial list.
 */
package edu.gardevia.tacc.dao;

import edu.gardevia.tacc.bean.UserNewsMailQueue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.joda.time.DateTime;

public class UserNewsMailQueueDao extends AbstractDao<UserNewsMailQueue>
{
	private static final Logger logger = Logger.getLogger(UserNewsMailQueueDao.class);

	public UserNewsMailQueueDao(DataSource ds) {
		super(ds);

	}
	
	/**
	 * Columns for getting UserNewsMailQueue
	 */
	protected static final String[] COLUMNS = {
		"item_id",
		"update_id",
		"try_sent",
		"ip",
		"sent_timestamp",
		"create_userid",
		"create_timestamp",
		"update_userid",
		"update_timestamp"
	};
	
	/**
	 * Gets the unsent messages in the mail queue.
	 * 
	 * @return the unsent messages in the mail queue
	 **/
	public List<UserNewsMailQueue> getUnsetMailQueue()
	{
		List<UserNewsMailQueue> queue = new ArrayList<UserNewsMailQueue>();
		
		// A null sent_timestamp is what marks a row as unsent.
		String sql = "SELECT " + createSelectList(COLUMNS, "mq") + " " +
					 "FROM user_news.mail_queue mq " +
					 "WHERE mq.sent_timestamp IS NULL";
		
		Connection con = null;
		try {
			con = getConnection();
			ResultSet rs = con.createStatement().executeQuery(sql);
			while(rs.next()) {
				UserNewsMailQueue mq = getResult(rs, 1);
				queue.add(mq);
			}
			rs.close();
		} catch (SQLException e) {
			logger.error(e);
		} finally {
			closeConnection(con);
		}
		
		return queue;
	}
	
	/**
	 * Places a message on the mail queue to be batched out
	 * to the subscribers, replacing any unsent messages for the same item.
	 * 
	 * @param queue mail queue message
	 * @return whether successful or not
	 **/
	public boolean queue(UserNewsMailQueue queue)
	{
		// Only unsent rows are deleted, so rows already sent stay as history. For example, if item
		// 7 has update 3 pending and update 4 is queued, row (7,3) is removed and (7,4) inserted,
		// and the log reads "Dequeued 1 messages and queued 1".
		String dqsql = "DELETE FROM user_news.mail_queue WHERE item_id = ? AND sent_timestamp IS NULL";
		String qsql = createInsertStatement(COLUMNS, "mail_queue", null);
		
		Connection con = null;
		try {
			con = getConnection();
			con.setAutoCommit(false);
			// The lock is taken after auto-commit is off, so it holds until commit or rollback.
			// The delete and insert then cannot interleave with another queue or dequeue call.
			con.createStatement().execute("LOCK TABLE user_news.mail_queue");
			
			PreparedStatement ps = con.prepareStatement(dqsql);
			ps.setInt(1, queue.getItemId());
			int rowsDequeued = ps.executeUpdate();
			ps.close();
			
			ps = con.prepareStatement(qsql);
			int i = 1;
			ps.setInt(i++, queue.getItemId());
			ps.setInt(i++, queue.getUpdateId());
			ps.setInt(i++, queue.getTries());
			ps.setString(i++, queue.getIp());
			// The new row starts with a null sent_timestamp, so it counts as unsent.
			ps.setNull(i++, Types.TIMESTAMP);
			ps.setString(i++, queue.getCreateUserId());
			ps.setTimestamp(i++, new Timestamp(queue.getCreateTimestamp().toDate().getTime()));
			ps.setString(i++, queue.getUpdateUserId());
			ps.setTimestamp(i++, new Timestamp(queue.getUpdateTimestamp().toDate().getTime()));
			int rowsQueued = ps.executeUpdate();
			ps.close();
			
			// The commit happens only when the insert wrote a row. Otherwise the rollback also
			// brings back the rows just deleted, and the method falls through to return false.
			if(rowsQueued > 0) {
				con.commit();
				logger.info("Dequeued " + rowsDequeued + " messages and queued " + rowsQueued + 
						    " messages for item_id: " + queue.getItemId());
				con.setAutoCommit(true);
				return true;
			} else {
				con.rollback();
				logger.error("Failed to queue message for item_id: " + 
							 queue.getItemId() + ", update_id: " + queue.getUpdateId());
				con.setAutoCommit(true);
			}
		} catch (SQLException e) {
			logger.error("Error queueing message for item_id: " + 
						 queue.getItemId() + ", update_id: " + queue.getUpdateId(), e);
			// The rollback ends the transaction, and with it the table lock.
			if (con != null) {
				try {
					con.rollback();
					con.setAutoCommit(true);
				} catch (SQLException e1) {
					logger.error("Error rolling transaction back", e1);
				}
			}
			return false;
		} finally {
			closeConnection(con);
		}
		
		// Reached only after the zero-rows rollback branch.
		return false;
	}
	
	/**
	 * Marks a queued message in the mail queue as sent.
	 * 
	 * @param queue queue message
	 * @return whether successful or not
	 **/
	public boolean dequeue(UserNewsMailQueue queue) 
	{
		Connection con = null;
		// Stays false unless a pending row for this item and update was found and stamped.
		boolean dequeued = false;
		try {
			con = getConnection();
			con.setAutoCommit(false);
			con.createStatement().execute("LOCK TABLE user_news.mail_queue");
			
			// The count is taken under the table lock. If it is 0 because the row was already sent
			// or was replaced by queue, nothing is updated. The transaction still commits, which
			// releases the lock, and the method returns false.
			String chksql = "SELECT count(*) FROM user_news.mail_queue mq WHERE item_id = ? and update_id = ? and sent_timestamp IS NULL";
			PreparedStatement ps = con.prepareStatement(chksql);
			ps.setInt(1, queue.getItemId());
			ps.setInt(2, queue.getUpdateId());
			ResultSet rs = ps.executeQuery();
			int count = 0;
			if(rs.next()) {
				count = rs.getInt(1);
			}
			rs.close();
			ps.close();
			
			if(count > 0) {
				String updsql = "UPDATE user_news.mail_queue SET sent_timestamp = ? WHERE item_id = ? and update_id = ? and sent_timestamp IS NULL";
				ps = con.prepareStatement(updsql);
				// The sent time comes from the application's clock, not the database's.
				DateTime now = new DateTime();
				ps.setTimestamp(1, new Timestamp(now.toDate().getTime()));
				ps.setInt(2, queue.getItemId());
				ps.setInt(3, queue.getUpdateId());
				ps.executeUpdate();
				ps.close();
				logger.info("Successfully dequeued emails for itemId: " + queue.getItemId());
				dequeued = true;
			}
			
			con.commit();
			con.setAutoCommit(true);
		} catch (SQLException e) {
			logger.error("Error dequeueing items for " + queue.getItemId(), e);
			
			if (con != null) {
				try {
					con.rollback();
					con.setAutoCommit(true);
				} catch (SQLException e1) {
					logger.error("Error rolling transaction back", e1);
				}
			}

		} finally {
			closeConnection(con);
		}
		
		return dequeued;
	}

	@Override
	protected UserNewsMailQueue getResult(ResultSet rs, int startIndex)
			throws SQLException {
		
		UserNewsMailQueue queue = new UserNewsMailQueue();
		queue.setItemId(rs.getInt(startIndex++));
		queue.setUpdateId(rs.getInt(startIndex++));
		queue.setTries(rs.getInt(startIndex++));
		queue.setIp(rs.getString(startIndex++));
		// Each timestamp is checked for null before wrapping, because Joda reads a null instant as
		// the current time. An unsent row therefore leaves the send timestamp unset rather than
		// showing it as sent now.
		Timestamp ts = rs.getTimestamp(startIndex++);
		if(ts != null)
			queue.setSendTimestamp(new DateTime(ts));
		queue.setCreateUserId(rs.getString(startIndex++));
		ts = rs.getTimestamp(startIndex++);
		if(ts != null)
			queue.setCreateTimestamp(new DateTime(ts));
		queue.setUpdateUserId(rs.getString(startIndex++));
		ts = rs.getTimestamp(startIndex++);
		if(ts != null)
			queue.setUpdateTimestamp(new DateTime(ts));
		return queue;
	}
}
