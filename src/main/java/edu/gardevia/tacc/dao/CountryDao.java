/*
 * Reads country names from portal.countries into Country beans, either as a single lookup by name
 * or as a full list sorted by country. Each method takes a connection from the base class, maps
 * rows through getResult starting at column 1, and closes the connection in finally whether or not
 * the query failed.
 */
package edu.gardevia.tacc.dao;

import edu.gardevia.tacc.bean.Country;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.apache.log4j.Logger;

public class CountryDao extends AbstractDao<Country>
{
	private static final Logger logger = Logger.getLogger(CountryDao.class);

	public CountryDao(DataSource dataSource)
	{
		super(dataSource);
	}
	
	/**
	 * Returns null when no row matches or the query fails. Only the first matching row is used.
	 */
	public Country getCountry(String name)
	{
		Country c = null;
		String sql = "SELECT country FROM portal.countries WHERE name = ?";
		Connection con = null;
		try
		{
			con = getConnection();
			PreparedStatement st = con.prepareStatement(sql);
			st.setString(1, name);
			ResultSet rs = st.executeQuery();
			// Only the country column is selected, so index 1 is the only column getResult reads.
			if (rs.next())
				c = getResult(rs, 1);
			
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
		
		return c;
	}

	/**
	 * Returns an empty list, never null, when the query fails, with the error only logged.
	 */
	public List<Country> getCountries()
	{
		List<Country> countryList = new ArrayList<Country>();
		
		String sql = "SELECT country FROM portal.countries ORDER BY country ASC";
		Connection con = null;
		try
		{
			con = getConnection();
			Statement st = con.createStatement();
			ResultSet rs = st.executeQuery(sql);
			while (rs.next())
				countryList.add(getResult(rs, 1));
			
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
		
		return countryList;
	}

	/**
	 * The name comes from the one selected column. The incremented index is not used afterwards.
	 */
	@Override
	protected Country getResult(ResultSet rs, int startIndex) throws SQLException
	{
		Country c = new Country();
		c.setName(rs.getString(startIndex++));
		
		return c;
	}
	
}
