/*
 * Reads the regions of one country from the portal.states table, sorted by state name, and turns
 * each row into a Region bean. getRegions runs the query, and getResult builds a bean from the
 * current row by reading the three selected columns by position.
 */
package edu.gardevia.tacc.dao;

import edu.gardevia.tacc.bean.Region;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.apache.log4j.Logger;

public class RegionDao extends AbstractDao<Region> {

  /**
   * Logger
   */
  private static final Logger logger = Logger.getLogger(RegionDao.class);

  /**
   * Constructor.
   * 
   * @param dataSource
   */
  public RegionDao(DataSource dataSource) {
    super(dataSource);
  }

  /**
   * Get the regions for a given country.
   * 
   * @return
   */
  public List<Region> getRegions(String countryName) {

    // Stays empty when the country has no rows or when the query fails, because the SQLException
    // is only logged. If a failure happens partway through, it holds only the rows read before it.
    // Callers never get null.
    List<Region> regions = new ArrayList<Region>();
    String sql = "SELECT state_abbrev, state_name, country FROM portal.states WHERE country = ? "
        + "ORDER BY state_name ASC";
    Connection con = null;

    try {
      con = getConnection();
      PreparedStatement ps = con.prepareStatement(sql);
      ps.setString(1, countryName);
      ResultSet rs = ps.executeQuery();
      while (rs.next()) {
        regions.add(getResult(rs, 1));
      }
      rs.close();
      ps.close();

    } catch (SQLException e) {
      logger.error(e);
    } finally {
      closeConnection(con);
    }

    return regions;
  }

  @Override
  protected Region getResult(ResultSet rs, int startIndex) throws SQLException {
    Region region = new Region();
    // Reads abbreviation, name and country in the order the SELECT lists them, starting at
    // startIndex; e.g. a startIndex of 1 reads columns 1, 2 and 3.
    region.setAbbreviation(rs.getString(startIndex++));
    region.setName(rs.getString(startIndex++));
    region.setCountryName(rs.getString(startIndex++));
    return region;
  }

}
