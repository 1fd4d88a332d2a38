/*
 * Loads the field-of-science list from acct.fosv, sorted by description, into FieldOfScience
 * beans. The single query method reads each row through getResult from column 1 and closes the
 * connection in finally. On an SQL error it logs the error and returns whatever rows were gathered
 * before the failure, possibly none.
 */
package edu.gardevia.tacc.dao;

import edu.gardevia.tacc.bean.FieldOfScience;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.apache.log4j.Logger;

public class FieldOfScienceDao extends AbstractDao<FieldOfScience>
{
	private static final Logger logger = Logger.getLogger(FieldOfScienceDao.class);

	public FieldOfScienceDao(DataSource dataSource)
	{
		super(dataSource);
	}

	public List<FieldOfScience> getFieldsOfScience()
	{
		List<FieldOfScience> fieldsOfScienceList = new ArrayList<FieldOfScience>();
		Connection con = null;
		try
		{
			con = getConnection();
			Statement st = con.createStatement();
			// The select order (id, then description) must match the order in which getResult
			// reads the columns.
			ResultSet rs = st.executeQuery("select field_of_science_id, field_of_science_desc from acct.fosv order by field_of_science_desc ASC");
			while (rs.next())
				fieldsOfScienceList.add(getResult(rs, 1));
			
			rs.close();
			st.close();
		}
		catch (SQLException e)
		{
			logger.error("Error looking up field of science list", e);
		}
		finally
		{
			closeConnection(con);
		}
		
		return fieldsOfScienceList;
	}

	/**
	 * Reads the id at startIndex and the name at startIndex+1. With startIndex 1 these are the id
	 * and description columns.
	 */
	@Override
	protected FieldOfScience getResult(ResultSet rs, int startIndex) throws SQLException
	{
		FieldOfScience fos = new FieldOfScience();
		fos.setId(rs.getInt(startIndex++));
		fos.setName(rs.getString(startIndex++));
		
		return fos;
	}
	
}
