/*
 * Reads resources from the portal.resources table and turns each row into a Resource bean, adding
 * names taken from built-in lookup tables. getActiveResources, with or without a ResourceType
 * filter, and getResource build the select list from COLUMNS, bind their parameters and pass each
 * row to getResult. getResult reads the columns by position. It runs resource_name through the
 * login-name and common-name tables and the organization abbreviation through the operator table,
 * and names missing from a table pass through unchanged. Query failures are logged, leaving an
 * empty list or a null Resource.
 */
package edu.gardevia.tacc.dao;

import edu.gardevia.tacc.bean.Resource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.joda.time.DateTime;

public class ResourceDao extends AbstractDao<Resource> {

  /**
   * Logger
   */
  private static final Logger logger = Logger.getLogger(ResourceDao.class);

  /**
   * Constructor.
   * 
   * @param dataSource
   */
  public ResourceDao(DataSource dataSource) {
    super(dataSource);
  }

  /**
   * Enum for type codes from TGCDB.
   */
  public static enum ResourceType {
    HPC("HPC"), VIS("Vis"), DISK("Disk"), TAPE("Tape"), DIC("DIC"), US("US"), GRID("Grid"), ST_GRID(
        "StGrid"), CLOUD("Cloud"), VM("VM"), HTC("HTC");

    private String type;

    ResourceType(String type) {
      this.type = type;
    }

    public String getType() {
      return type;
    }
  }

  /**
   * Columns to selecte from resource table.
   */
  protected final static String[] COLUMNS = { "resource_id", "resource_name", "pops_name",
      "organization_id", "organization_name", "organization_abbrev", "start_date", "end_date",
      "is_active", "type_abbr", "type_desc" };

  /**
   * Look up all currently active resources.
   * 
   * @return
   */
  public List<Resource> getActiveResources() {

    // The only filter is is_active, so every active resource of any type is returned. There is no
    // ORDER BY, so rows come back in whatever order the database yields.
    List<Resource> resources = new ArrayList<Resource>();
    String sql = "SELECT " + createSelectList(COLUMNS, null) + " from portal.resources where is_active";
    Connection con = null;

    try {
      con = getConnection();
      PreparedStatement ps = con.prepareStatement(sql);

      ResultSet rs = ps.executeQuery();
      while (rs.next()) {
        Resource res = getResult(rs, 1);
        resources.add(res);
      }
      rs.close();
      ps.close();

    } catch (SQLException e) {
      logger.error("Error looking up resources", e);
    } finally {
      if (con != null)
        closeConnection(con);
    }

    return resources;
  }

  /**
   * Look up all currently active resources of a specific type.
   * 
   * @return
   */
  public List<Resource> getActiveResources(ResourceType type) {

    List<Resource> resources = new ArrayList<Resource>();
    String sql = "SELECT " + createSelectList(COLUMNS, null)
        + " from portal.resources where is_active and type_abbr = ?";
    Connection con = null;

    try {
      con = getConnection();
      PreparedStatement ps = con.prepareStatement(sql);
      // Binds the enum's type code string. A null type throws NullPointerException here, which the
      // SQLException handler does not catch.
      ps.setString(1, type.getType());

      ResultSet rs = ps.executeQuery();
      while (rs.next()) {
        Resource res = getResult(rs, 1);
        resources.add(res);
      }
      rs.close();
      ps.close();

    } catch (SQLException e) {
      logger.error("Error looking up resources", e);
    } finally {
      if (con != null)
        closeConnection(con);
    }

    return resources;
  }

  /**
   * Return info on a certain resource by name.
   * 
   * @param resourceName
   * @return
   */
  public Resource getResource(String resourceName) {

    Resource res = null;
    String sql = "SELECT " + createSelectList(COLUMNS, null)
        + " from portal.resources where resource_name = ?";
    Connection con = null;

    try {
      con = getConnection();
      PreparedStatement ps = con.prepareStatement(sql);
      ps.setString(1, resourceName);

      ResultSet rs = ps.executeQuery();
      // resource_name is matched exactly. If more than one row matches, the last one read wins,
      // and if no row matches, res stays null.
      while (rs.next()) {
        res = getResult(rs, 1);
      }
      rs.close();
      ps.close();

    } catch (SQLException e) {
      logger.error("Error looking up resource", e);
    } finally {
      if (con != null)
        closeConnection(con);
    }

    return res;
  }

  @Override
  protected Resource getResult(ResultSet rs, int startIndex) throws SQLException {

    Resource res = new Resource();
    res.setResourceId(rs.getInt(startIndex++));
    // The raw name is kept as the TGCDB name and also drives the two derived names. E.g.
    // ranger.tacc.teragrid gets the login name tg-login.ranger.tacc.teragrid.org and the common
    // name Ranger, while a name found in neither table is used as-is for both.
    String resourceName = rs.getString(startIndex++);
    res.setTgcdbName(resourceName);
    res.setLoginName(getLoginName(resourceName));
    res.setCommonName(getCommonName(resourceName));
    res.setPopsName(rs.getString(startIndex++));
    res.setOrganizationId(rs.getInt(startIndex++));
    res.setOrganization(rs.getString(startIndex++));
    // Translated after reading, so e.g. UT Austin is stored as TACC; an unlisted or null
    // abbreviation is stored exactly as read.
    res.setOrganizationAbbrev(getTranslatedAbbrev(rs.getString(startIndex++)));
    // The DATE column becomes a DateTime at the start of that day in the default zone; a missing
    // date stays null.
    java.sql.Date startDate = rs.getDate(startIndex++);
    res.setStartDate(startDate == null ? null : new DateTime(startDate));
    java.sql.Date endDate = rs.getDate(startIndex++);
    res.setEndDate(endDate == null ? null : new DateTime(endDate));
    res.setActive(rs.getBoolean(startIndex++));
    res.setType(rs.getString(startIndex++));
    res.setTypeDesc(rs.getString(startIndex++));

    return res;
  }

  /**
   * Look up the login name for a specific resource.  This will be the real name if we haven't 
   * explicitly listed the resource.
   * 
   * @param resourceName
   * @return
   */
  private static String getLoginName(String resourceName) {
    // The table is rebuilt for every lookup, so changes to it need no cache reset. A name listed
    // as obsolete returns the DEAD marker instead of falling back to the resource name.
    String loginName = getLoginNames().get(resourceName);
    if (loginName == null) {
      loginName = resourceName; // this should be the real name
    }

    return loginName;
  }

  /**
   * Look up the common name for a specific resource. Return its actual name if we don't recognize it.
   * 
   * @param resourceName
   * @return
   */
  private static String getCommonName(String resourceName) {
    // The fallback means a resource missing from the table still shows a name: its TGCDB name,
    // exactly as stored.
    String commonName = getCommonNames().get(resourceName);
    if (commonName == null) {
      commonName = resourceName; // return resource name
    }

    return commonName;
  }

  /**
   * Translation to common operator abbreviations.
   * 
   * @param abbrev
   * @return
   */
  private static String getTranslatedAbbrev(String abbrev) {
    String trans = getTranslatedAbbrevs().get(abbrev);
    if (trans == null) {
      trans = abbrev;
    }

    return trans;
  }

  /**
   * Organization name translation map.
   * 
   * @return
   */
  private static Map<String, String> getTranslatedAbbrevs() {

    // Keys are the organization_abbrev values as read from the database. Matching is exact and
    // case-sensitive, so e.g. UT austin would pass through untranslated.
    Map<String, String> names = new HashMap<String, String>();
    names.put("Purdue U", "Purdue");
    names.put("U Tennessee", "NICS");
    names.put("Indiana U", "IU");
    names.put("UT Austin", "TACC");

    return names;
  }

  /**
   * Mapping from resource names as shown in TGCDB to short, common names.
   * 
   * @return
   */
  private static Map<String, String> getCommonNames() {

    // Several TGCDB names share one common name: lonestar.tacc.teragrid and
    // lonestar4.tacc.teragrid both show as Lonestar, and abe.ncsa.teragrid and
    // login-abe.ncsa.teragrid both show as Abe. So a common name does not identify a single
    // resource.
    Map<String, String> names = new HashMap<String, String>();
    names.put("abe.ncsa.teragrid", "Abe");
    names.put("ember.ncsa.teragrid", "Ember");
    names.put("abe-queenbee.teragrid", "Abe & Queen Bee");
    names.put("mss.ncsa.teragrid", "NCSA Tape");
    names.put("login-abe.ncsa.teragrid", "Abe");
    names.put("login-ember.ncsa.teragrid", "Ember");
    names.put("avidd-ia32.iu.teragrid", "Avidd");
    names.put("bigred.iu.teragrid", "Big Red");
    names.put("bluegene.sdsc.teragrid", "Blue Gene");
    names.put("cloud.purdue.teragrid", "Cloud");
    names.put("cobalt.ncsa.teragrid", "Cobalt");
    names.put("collections.sdsc.teragrid", "Collections");
    names.put("condor.purdue.teragrid", "Condor");
    names.put("copper.ncsa.teragrid", "Copper");
    names.put("database.sdsc.teragrid", "SDSC Database");
    names.put("datastar-p655.sdsc.teragrid", "DataStar P655");
    names.put("dash.sdsc.teragrid", "Dash");
    names.put("datastar.sdsc.teragrid", "DataStar P690");
    names.put("frost.ncar.teragrid", "Frost");
    names.put("gpfs-wan.teragrid", "GPFS WAN");
    names.put("hpss.iu.teragrid", "IU HPSS");
    names.put("lemieux.psc.teragrid", "Lemieux");
    names.put("blacklight.psc.teragrid", "Blacklight");
    names.put("lonestar.tacc.teragrid", "Lonestar");
    names.put("lonestar4.tacc.teragrid", "Lonestar");
    names.put("longhorn.tacc.teragrid", "Longhorn");
    names.put("spur.tacc.teragrid", "Spur");
    names.put("queenbee.loni-lsu.teragrid", "Queen Bee");
    names.put("pople.psc.teragrid", "Pople");
    names.put("radium.ncsa.teragrid", "Radium");
    names.put("radon.purdue.teragrid", "Radon");
    names.put("steele.purdue.teragrid", "Steele");
    names.put("ranger.tacc.teragrid", "Ranger");
    names.put("tape.sdsc.teragrid", "SDSC Tape");
    names.put("teragrid", "TeraGrid Cluster");
    names.put("teragrid_roaming", "TeraGrid Roaming");
    names.put("tiger.iu.teragrid", "Tiger");
    names.put("viz.anl.teragrid", "ANL Vis");
    names.put("kraken.nics.teragrid", "Kraken");
    names.put("athena.nics.teragrid", "Athena");
    names.put("tungsten.ncsa.teragrid", "Tungsten");
    names.put("lincoln.ncsa.teragrid", "Lincoln");
    names.put("trestles.sdsc.teragrid", "Trestles");
    names.put("nstg.ornl.teragrid", "NSTG");
    names.put("forge.nsca.teragrid", "Forge");
    names.put("gordon.sdsc.teragrid", "Gordon Compute Cluster");
    names.put("gordon-ion.sdsc.teragrid", "Gordon ION");
    names.put("forge.ncsa.teragrid", "Forge");
    names.put("nautilus.nics.teragrid", "Nautilus");

    return names;
  }

  /**
   * Marker login name for the systems listed as obsolete in getLoginNames. It replaces the usual
   * fallback to the resource name, so those resources get DEAD as their login name while keeping
   * their own common names; e.g. abe.ncsa.teragrid still shows as Abe.
   */
  private static String DEAD = "DEAD";

  /**
   * Mapping from resource names as shown in TGCDB to login names.
   * 
   * @return
   */
  private static Map<String, String> getLoginNames() {

    // Values are host names, and different resources may share one; e.g. both Gordon entries map
    // to gordon.sdsc.edu.
    Map<String, String> names = new HashMap<String, String>();
    names.put("bigred.iu.teragrid", "login.bigred.iu.teragrid.org");
    names.put("ember.ncsa.teragrid", "login-ember.ncsa.teragrid.org");
    names.put("lincoln.ncsa.teragrid", "lincoln.ncsa.uiuc.edu");
    names.put("forge.ncsa.teragrid", "login-forge.ncsa.xsede.org");
    names.put("frost.ncar.teragrid", "tg-login.frost.ncar.teragrid.org");
    names.put("nstg.ornl.teragrid", "tg-login.ornl.teragrid.org");
    names.put("pople.psc.teragrid", "tg-login.pople.psc.teragrid.org");
    names.put("blacklight.psc.teragrid", "blacklight.psc.teragrid.org");
    names.put("steele.purdue.teragrid", "tg-steele.purdue.teragrid.org");
    names.put("condor.purdue.teragrid", "tg-condor.purdue.teragrid.org");
    names.put("trestles.sdsc.teragrid", "trestles.sdsc.edu");
    names.put("dash.sdsc.teragrid", "dash.sdsc.teragrid.org");
    names.put("gordon.sdsc.teragrid", "gordon.sdsc.edu");
    names.put("gordon-ion.sdsc.teragrid", "gordon.sdsc.edu");
    names.put("spur.tacc.teragrid", "tg-login.spur.tacc.teragrid.org");
    names.put("ranger.tacc.teragrid", "tg-login.ranger.tacc.teragrid.org");
    names.put("longhorn.tacc.teragrid", "tg-login.longhorn.tacc.teragrid.org");
    names.put("lonestar4.tacc.teragrid", "lonestar.tacc.teragrid.org");
    names.put("queenbee.loni-lsu.teragrid", "queenbee.loni-lsu.teragrid.org");
    names.put("kraken.nics.teragrid", "kraken-gsi.nics.utk.edu");
    names.put("athena.nics.teragrid", "athena-gsi.nics.utk.edu");
    names.put("nautilus.nics.teragrid", "login.nautilus.nics.xsede.org");

    // Obsolete systems 
    names.put("lonestar.tacc.teragrid", DEAD);
    // Obsolete entries can also appear in getCommonNames, e.g. cobalt.ncsa.teragrid keeps the
    // common name Cobalt, because the two tables are independent. A key put twice into this map
    // would keep only its last value.
    names.put("brutus.purdue.teragrid", DEAD);
    names.put("dtf.caltech.teragrid", DEAD);
    names.put("radium.ncsa.teragrid", DEAD);
    names.put("cloud.purdue.teragrid", DEAD);
    names.put("lemieux.psc.teragrid", DEAD);
    names.put("avidd-ia32.iu.teragrid", DEAD);
    names.put("tiger.iu.teragrid", DEAD);
    names.put("datastar.sdsc.teragrid", DEAD);
    names.put("bluegene.sdsc.teragrid", DEAD);
    names.put("dtf.anl.teragrid", DEAD);
    names.put("dtf.sdsc.teragrid", DEAD);
    names.put("cobalt.ncsa.teragrid", DEAD);
    names.put("abe.ncsa.teragrid", DEAD);

    // A new map instance is returned on each call, so a change to one result does not affect later
    // lookups.
    return names;
  }

}
