/*
 * Loads organization names from portal.organizations, sorted alphabetically, as Organization
 * beans. Rows are mapped through getResult from column 1, and the connection is closed in finally.
 */
package edu.gardevia.tacc.dao;

import edu.gardevia.tacc.bean.Organization;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.apache.log4j.Logger;

public class OrganizationDao extends AbstractDao<Organization>
{
	private static final Logger logger = Logger.getLogger(OrganizationDao.class);
	
	public OrganizationDao(DataSource dataSource)
	{
		super(dataSource);
	}

	/**
	 * Returns an empty list when the query fails, with the error only logged.
	 */
	public List<Organization> getOrganizations()
	{
		List<Organization> orgList = new ArrayList<Organization>();
		
		String sql = "SELECT organization FROM portal.organizations ORDER BY organization ASC";
		Connection con = null;
		try
		{
			con = getConnection();
			// The statement is created inline and never held in a variable, so only the result set
			// is closed explicitly here.
			ResultSet rs = con.createStatement().executeQuery(sql);
			while (rs.next())
				orgList.add(getResult(rs, 1));
			
			rs.close();
		}
		catch (SQLException e)
		{
			logger.error(e);
		}
		finally
		{
			closeConnection(con);
		}	
		
		return orgList;
	}

	@Override
	protected Organization getResult(ResultSet rs, int startIndex) throws SQLException
	{
		Organization org = new Organization();
		org.setName(rs.getString(startIndex++));
		
		return org;
	}
	
}
