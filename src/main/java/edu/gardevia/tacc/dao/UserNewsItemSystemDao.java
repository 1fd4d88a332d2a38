/*
 * Reads and writes the systems linked to news items: user_news.platform_system holds the systems,
 * and user_news.item_platform links them to items. Each read builds its select list from COLUMNS
 * under alias p and turns each row into a bean through getResult, so the order of COLUMNS and the
 * order getResult reads in must stay the same. The read methods log any SQLException and return
 * what they gathered, so the caller gets an empty or partial collection, or null. saveItemSystems
 * replaces all of an item's links in one transaction.
 */
package edu.gardevia.tacc.dao;

import edu.gardevia.tacc.bean.UserNewsItem;
import edu.gardevia.tacc.bean.UserNewsItemSystem;
import edu.gardevia.tacc.bean.UserNewsOutageType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.joda.time.DateTime;

/**
 * Manages all the database interactions and interface for an
 * affected system associated with a news item.
 * 
 **/
public class UserNewsItemSystemDao extends AbstractDao<UserNewsItemSystem>
{
	/**
	 * Takes the DataSource that the base class uses when getConnection is called.
	 */
	public UserNewsItemSystemDao(DataSource ds) {
		super(ds);

	}

	private static final Logger logger = 
		Logger.getLogger(UserNewsItemSystemDao.class);
	
	
	/**
	 * Columns constants for select list for a system.
	 */
	private static final String[] COLUMNS = 
	{
		"system_id",
		"system_name",
		"virtual_org",
		"inca_name",
		"create_userid",
		"create_timestamp",
		"update_userid",
		"update_timestamp",
		"category_id",
		"active_resource"
	};
	
	/**
	 * Gets the systems for a given outage item.
	 * 
	 * @param item outage item
	 * @return systems affected by a given item
	 **/
	public Set<UserNewsItemSystem> getSystemsForItem(UserNewsItem item)
	{
		// The join through item_platform keeps only systems linked to the given item id; the join
		// to item also drops links whose item row is missing.
		String sql = 
			"SELECT " + createSelectList(COLUMNS, "p") + " " +
			"FROM user_news.platform_system p " +
			"JOIN user_news.item_platform ip ON ip.system_id = p.system_id " +
			"JOIN user_news.item i on i.item_id = ip.item_id " +
			"WHERE i.item_id = ?";
		
		Set<UserNewsItemSystem> systems = new HashSet<UserNewsItemSystem>();
		Connection con = null;
		try {
			con = getConnection();
			PreparedStatement ps = con.prepareStatement(sql);
			ps.setInt(1, item.getId());
			ResultSet rs = ps.executeQuery();
			while(rs.next()) {
				// Reading starts at column 1 because the select list is exactly COLUMNS, in order.
				UserNewsItemSystem cat = getResult(rs, 1);
				systems.add(cat);
			}
			rs.close();
			ps.close();
		} catch (SQLException e) {
			// The error is only logged, so an empty set here can mean either no linked systems or
			// a failed query.
			logger.error(e);
		} 
		finally {
			// con stays null when getConnection itself threw, and then there is nothing to close.
			if(con != null)
				closeConnection(con);
		}

		return systems;
	}
	
	/**
	 * Gets all the systems.
	 * 
	 * @param activeOnly whether to include only active systems
	 * @return the systems
	 **/
	public List<UserNewsItemSystem> getSystems(boolean activeOnly)
	{
		String sql = 
			"SELECT " + createSelectList(COLUMNS, "p") + " " +
			"FROM user_news.platform_system p ";
			
		// The filter uses the same 'T' flag that getResult turns into the active property; without
		// it, inactive systems are listed too.
		if(activeOnly)
			sql += "WHERE p.active_resource = 'T'";
		
		List<UserNewsItemSystem> systems =  new ArrayList<UserNewsItemSystem>();
		Connection con = null;
		try {
			con = getConnection();
			PreparedStatement ps = con.prepareStatement(sql);
			ResultSet rs = ps.executeQuery();
			while(rs.next()) {
				UserNewsItemSystem cat = getResult(rs, 1);
				systems.add(cat);
			}
			rs.close();
			ps.close();
		} catch (SQLException e) {
			logger.error(e);
		} 
		finally {
			if(con != null)
				closeConnection(con);
		}

		return systems;
	}
	
	/**
	 * Gets a system by an inca name.
	 * 
	 * @param incaName inca name of system
	 * @return system
	 **/
	public UserNewsItemSystem getSystem(String incaName)
	{
		String sql = 
			"SELECT " + createSelectList(COLUMNS, "p") + " " +
			"FROM user_news.platform_system p " +
			"WHERE p.inca_name = ?";
		
		// Stays null when no row matches or when the query fails. Only the first matching row is
		// used, and with no ORDER BY the choice among duplicates is not fixed.
		UserNewsItemSystem system = null;
		
		Connection con = null;
		try {
			con = getConnection();
			PreparedStatement ps = con.prepareStatement(sql);
			ps.setString(1, incaName);
			ResultSet rs = ps.executeQuery();
			if(rs.next()) {
				system = getResult(rs, 1);
			}
			rs.close();
			ps.close();
		} catch (SQLException e) {
			logger.error(e);
		} 
		finally {
			if(con != null)
				closeConnection(con);
		}

		return system;
	}
	
	/**
	 * Gets a system by an id.
	 * 
	 * @param id id of system
	 * @return system
	 **/
	public UserNewsItemSystem getSystem(int id)
	{
		String sql = 
			"SELECT " + createSelectList(COLUMNS, "p") + " " +
			"FROM user_news.platform_system p " +
			"WHERE p.system_id = ?";
		
		// Stays null when no system has this id or when the query fails.
		UserNewsItemSystem system = null;
		
		Connection con = null;
		try {
			con = getConnection();
			PreparedStatement ps = con.prepareStatement(sql);
			ps.setInt(1, id);
			ResultSet rs = ps.executeQuery();
			if(rs.next()) {
				system = getResult(rs, 1);
			}
			rs.close();
			ps.close();
		} catch (SQLException e) {
			logger.error(e);
		} 
		finally {
			if(con != null)
				closeConnection(con);
		}

		return system;
	}

	/**
	 * Saves the affected systems for a given outage item
	 * 
	 * @param item the outage item
	 * @param outageType the outage type of the item
	 * @return whether save was successful or not
	 **/
	public boolean saveItemSystems(UserNewsItem item, UserNewsOutageType outageType)
	{
		// Deleting every link and then inserting the current ones replaces the whole set. An item
		// whose getSystems() is empty ends up with no links.
		String delSql = "DELETE FROM user_news.item_platform WHERE item_id = ?";
		
		String insSql = "INSERT INTO user_news.item_platform(item_id, system_id, inca_system_down, " +
				"create_userid, create_timestamp, update_userid, update_timestamp) " +
				"values (?,?,?,?,?,?,?)";
		
		Connection con = null;
		try {
			con = getConnection();
			// With auto-commit off, the delete and all inserts commit together. A failure partway
			// through rolls back, so the old links stay in place.
			con.setAutoCommit(false);
			
			PreparedStatement ps = con.prepareStatement(delSql);
			ps.setInt(1, item.getId());
			ps.executeUpdate();
			ps.close();
			
			ps = con.prepareStatement(insSql);
			for(UserNewsItemSystem system: item.getSystems()) {
				int i = 1;
				ps.setInt(i++, item.getId());
				ps.setInt(i++, system.getId());
				// Every link row gets the same outage type id, stored in the inca_system_down
				// column.
				ps.setInt(i++, outageType.getOutageTypeId());
				ps.setString(i++, item.getCreateUserId());
				// The audit user ids and timestamps come from the item, not the system, so all
				// rows inserted in one call share them. Each Joda DateTime is converted to a SQL
				// Timestamp through its epoch milliseconds.
				ps.setTimestamp(i++, new Timestamp(item.getCreateTimestamp().toDate().getTime()));
				ps.setString(i++, item.getUpdateUserId());
				ps.setTimestamp(i++, new Timestamp(item.getUpdateTimestamp().toDate().getTime()));
				ps.executeUpdate();
			}
			ps.close();
			con.commit();
			con.setAutoCommit(true);
		} catch (SQLException e) {
			logger.error("Error saving item affected systems", e);
			if (con != null) {
				try {
					con.rollback();
					con.setAutoCommit(true);
				} catch (SQLException e1) {
					logger.error("Error rolling back transaction", e1);
				}
			}
			// A failure is reported only as false; the details are in the log.
			return false;
		} 
		finally {
			closeConnection(con);
		}
		return true;
	}
	
	@Override
	protected UserNewsItemSystem getResult(ResultSet rs, int startIndex)
			throws SQLException {
		
		UserNewsItemSystem system = new UserNewsItemSystem();
		// Each startIndex++ moves one column along, so a start of 1 reads columns 1 to 10 in
		// COLUMNS order.
		system.setId(rs.getInt(startIndex++));
		system.setName(rs.getString(startIndex++));
		system.setVirtualOrg(rs.getString(startIndex++));
		system.setIncaName(rs.getString(startIndex++));
		system.setCreateUserId(rs.getString(startIndex++));
		system.setCreateTimestamp(new DateTime(rs.getTimestamp(startIndex++)));
		system.setUpdateUserId(rs.getString(startIndex++));
		system.setUpdateTimestamp(new DateTime(rs.getTimestamp(startIndex++)));
		system.setCategoryId(rs.getInt(startIndex++));
		// Active is true only for the exact string "T"; any other value gives false.
		system.setActive(rs.getString(startIndex++).equals("T"));
		return system;
	}
}
