/*
 * Loads every position name from portal.positions as NsfStatus beans. Each row goes through
 * getResult from column 1, and the connection is closed in finally.
 */
package edu.gardevia.tacc.dao;

import edu.gardevia.tacc.bean.NsfStatus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.apache.log4j.Logger;

public class NsfStatusDao extends AbstractDao<NsfStatus>
{
	private static final Logger logger = Logger.getLogger(NsfStatusDao.class);

	public NsfStatusDao(DataSource dataSource)
	{
		super(dataSource);
	}

	/**
	 * The query has no ORDER BY, so the list follows the order the database returns. An SQL error
	 * is logged and yields the rows read so far, possibly an empty list.
	 */
	public List<NsfStatus> getNsfStatuses()
	{
		List<NsfStatus> nsfStatusList = new ArrayList<NsfStatus>();
		
		String sql = "SELECT position FROM portal.positions";
		Connection con = null;
		try
		{
			con = getConnection();
			Statement st = con.createStatement();
			ResultSet rs = st.executeQuery(sql);
			while (rs.next())
				nsfStatusList.add(getResult(rs, 1));
			
			rs.close();
			st.close();
		}
		catch (SQLException e)
		{
			logger.error(e);
		}
		finally
		{
			closeConnection(con);
		}	
		
		return nsfStatusList;
	}

	/**
	 * Only the single position column is read into the bean's name.
	 */
	@Override
	protected NsfStatus getResult(ResultSet rs, int startIndex) throws SQLException
	{
		NsfStatus nsfStatus = new NsfStatus();
		nsfStatus.setName(rs.getString(startIndex++));
		
		return nsfStatus;
	}
	
}
