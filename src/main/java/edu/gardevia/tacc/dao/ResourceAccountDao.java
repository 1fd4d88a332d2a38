/*
 * Loads a person's per-resource account rows from the portal.sav table, matching the person's
 * username against sav.tg_username. getActiveAccounts joins portal.resources, so it returns only
 * rows where both the account and its resource are active. getAccountForResource looks up one
 * resource no matter what either flag says. Both build their select list from COLUMNS and hand
 * each row to getResult, which reads the five columns by position in that same order. A
 * SQLException is logged and yields an empty list or null.
 */
package edu.gardevia.tacc.dao;

import edu.gardevia.tacc.bean.PortalPerson;
import edu.gardevia.tacc.bean.ResourceAccount;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.apache.log4j.Logger;

public class ResourceAccountDao extends AbstractDao<ResourceAccount> {

  /**
   * Logger
   */
  private static final Logger logger = Logger.getLogger(ResourceAccountDao.class);

  /**
   * Constructor.
   * 
   * @param dataSource
   */
  public ResourceAccountDao(DataSource dataSource) {
    super(dataSource);
  }

  /**
   * Columns to selecte from sav table
   */
  protected final static String[] COLUMNS = { "person_id", "tg_username", "username",
      "resource_name", "is_active" };

  /**
   * Return a list of all active sav entries for a person.
   * 
   * @param person
   * @return
   */
  public List<ResourceAccount> getActiveAccounts(PortalPerson person) {

    List<ResourceAccount> accounts = new ArrayList<ResourceAccount>();
    String sql = new StringBuilder().append("SELECT ").append(createSelectList(COLUMNS, "sav"))
        .append(" FROM portal.sav JOIN portal.resources res ")
        .append("on res.resource_name = sav.resource_name")
        .append(" WHERE sav.tg_username = ? AND sav.is_active AND res.is_active")
        .toString();
    Connection con = null;

    try {
      con = getConnection();
      PreparedStatement ps = con.prepareStatement(sql);
      // A null person throws NullPointerException after the connection has been taken. The catch
      // block does not handle it, but the finally block still releases the connection.
      ps.setString(1, person.getUsername());

      ResultSet rs = ps.executeQuery();
      while (rs.next()) {
        ResourceAccount acct = getResult(rs, 1);
        accounts.add(acct);
      }
      rs.close();
      ps.close();

    } catch (SQLException e) {
      logger.error("Error loading accounts", e);
    } finally {
      if (con != null)
        closeConnection(con);
    }

    return accounts;
  }

  /**
   * Return a a sav if it exists for a certain person and resource.
   * 
   * @param person
   * @return
   */
  public ResourceAccount getAccountForResource(PortalPerson person, String resourceName) {

    ResourceAccount account = null;
    String sql = "SELECT " + createSelectList(COLUMNS, "sav")
        + " FROM portal.sav WHERE sav.tg_username = ? AND sav.resource_name = ?";
    Connection con = null;

    try {
      con = getConnection();
      PreparedStatement ps = con.prepareStatement(sql);
      ps.setString(1, person.getUsername());
      ps.setString(2, resourceName);

      ResultSet rs = ps.executeQuery();
      // If several rows match, the last one read is kept; if none match, account stays null.
      while (rs.next()) {
        account = getResult(rs, 1);
      }
      rs.close();
      ps.close();

    } catch (SQLException e) {
      logger.error("Error loading account", e);
    } finally {
      if (con != null)
        closeConnection(con);
    }

    return account;
  }

  @Override
  protected ResourceAccount getResult(ResultSet rs, int startIndex) throws SQLException {

    ResourceAccount acct = new ResourceAccount();
    acct.setPersonId(rs.getInt(startIndex++));
    // tg_username, the column both queries match on, becomes the portal username, while the plain
    // username column becomes the account's own username.
    acct.setPortalUsername(rs.getString(startIndex++));
    acct.setUsername(rs.getString(startIndex++));
    acct.setResourceName(rs.getString(startIndex++));
    acct.setActive(rs.getBoolean(startIndex++));

    return acct;
  }
}
