/*
 * Reads and updates portal account data in a relational database through JDBC. It covers PIs and
 * their project charge numbers, the projects and compute resources a user may use, lookup lists
 * for forms, and user activation. Each public method borrows its own connection from the shared
 * DataSource, runs its statements, copies rows into strings or beans, and closes the connection in
 * a finally block, so no state is kept between calls and calls need no order. SQL errors are
 * logged and swallowed, and the caller gets the value the method started with, such as an empty
 * list, 0, null, false or an error code. Resource rows pass through parseSystemBean to split a
 * display name into institution and title. Only doActivateUser writes, running two stored
 * procedures in one transaction.
 */
package edu.gardevia.tacc.portlets;

import edu.gardevia.tacc.portlets.beans.PIBean;
import edu.gardevia.tacc.portlets.beans.StateBean;
import edu.gardevia.tacc.portlets.beans.SystemBean;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.sql.DataSource;

import org.apache.log4j.Logger;

public class Dao {
	/**
	 * The DataSource is stored as given and used by every query method; a null one would make each
	 * call fail with a NullPointerException at getConnection.
	 */
	public Dao(DataSource datasource) {
    	this.ds = datasource; 
    }

    /**
     * Shared by all methods, but each call asks it for a fresh connection and closes that
     * connection before returning.
     */
    protected DataSource ds;
    
    /**
     * Result codes of validateProjectNumber: ACTIVE when any state row reads active, INACTIVE when
     * rows exist but none is active, INVALID when no row matches.
     */
    public static final int ACTIVE = 1;
    public static final int INACTIVE = -1;
    public static final int INVALID = 0;
    
    /**
     * Result codes of checkUsernameActivation and doActivateUser; doActivateUser returns only
     * ACTIVATION_OK or ACTIVATION_INVALID.
     */
    public static final int ACTIVATION_OK = 0;
    public static final int ACTIVATION_INVALID = 1;
    public static final int ACTIVATION_PURGED = 2;
     
    /**
     * Returns a PIBean even when the id matches no person or the query fails; in that case the
     * bean keeps its default field values and its project list is never set.
     */
    public PIBean lookupPI(Integer id) {
        PIBean pi = new PIBean();
        String pi_sql =
            "SELECT DISTINCT p.person_id, p.first_name, " +
            "p.last_name, p.email, p.bus_phone_number " +
            "FROM portal.user_info p " +
            "WHERE p.person_id = ?";
        
        String proj_sql =
            "SELECT DISTINCT charge_number "+
            "FROM portal.projv " +
            "WHERE pi_person_id = ?";
        
        Connection con = null;
        try {
            con = ds.getConnection();
            PreparedStatement piStmt = con.prepareStatement(pi_sql);
            // The project statement is prepared before the person query runs, so it is ready to
            // reuse with the id read back from the person row.
            PreparedStatement projStmt = con.prepareStatement(proj_sql);
            
            piStmt.setInt(1, id);
            ResultSet pis = piStmt.executeQuery();
            
            // Only the first person row is used; the projects are looked up by the id read from
            // that row.
            if(pis.next()) {
                pi.setId(pis.getInt(1));
                pi.setFirstName(pis.getString(2));
                pi.setLastName(pis.getString(3));
                pi.setEmailAddress(pis.getString(4));
                pi.setPhoneNumber(pis.getString(5));
                
                List<String> projNums = new ArrayList<String>();
                projStmt.setInt(1, pi.getId());
                ResultSet projs = projStmt.executeQuery();
                while(projs.next()) {
                    projNums.add(projs.getString(1));
                }
                projs.close();
                pi.setProjects(projNums);
            }
            pis.close();
            projStmt.close();
            piStmt.close(); 
        } catch (SQLException e) {
            logger.error(e);
        } finally {
            if(con != null){
                try {
                    con.close();
                } catch (SQLException e) {
                    logger.error(e);
                }
            }
        }
        return pi;
    }

    /**
     * Look up the PIs of the projects on which the user has accounts,
     * each with the charge numbers of that PI's projects.
     */
    public List<PIBean> lookupPIsForUser(Integer userId){
        // Results are added in the order the database returns the distinct PI rows; no ORDER BY is
        // given.
        List<PIBean> beans = new ArrayList<PIBean>();
        
        String pi_sql =
            "SELECT DISTINCT p.person_id, p.first_name, " +
            "p.last_name, p.email, p.bus_phone_number " +
            "FROM portal.acctv a, portal.user_info p " +
            "WHERE p.person_id = a.pi_person_id and a.person_id = ?";
        
        String proj_sql =
            "SELECT DISTINCT charge_number " +
            "FROM portal.projv " +
            "WHERE pi_person_id = ?";
        
        Connection con = null;
        try {
            con = ds.getConnection();
            // One project statement serves every PI row: each loop pass rebinds the PI id and runs
            // a new query, closing that pass's result set before the next.
            PreparedStatement piStmt = con.prepareStatement(pi_sql);
            PreparedStatement projStmt = con.prepareStatement(proj_sql);
            
            // Rows come from accounts held by userId; DISTINCT keeps one row per PI even when the
            // user has several accounts under the same PI.
            piStmt.setInt(1, userId);
            ResultSet pis = piStmt.executeQuery();
            
            while(pis.next()) {
                PIBean pi = new PIBean();
                pi.setId(pis.getInt(1));
                pi.setFirstName(pis.getString(2));
                pi.setLastName(pis.getString(3));
                pi.setEmailAddress(pis.getString(4));
                pi.setPhoneNumber(pis.getString(5));
                
                List<String> projNums = new ArrayList<String>();
                projStmt.setInt(1, pi.getId());
                ResultSet projs = projStmt.executeQuery();
                while(projs.next()) {
                    projNums.add(projs.getString(1));
                }
                projs.close();
                pi.setProjects(projNums);
                beans.add(pi);
            }
            pis.close();
            projStmt.close();
            piStmt.close(); 
        } catch (SQLException e) {
            logger.error(e);
        } finally {
            if(con != null){
                try {
                    con.close();
                } catch (SQLException e) {
                    logger.error(e);
                }
            }
        }
        
        return beans;
    }
    
    
    /**
     * Determine whether the user holds a PI, Co-PI or allocation manager
     * role on this project.
     */
    public boolean isProjectAllowedForUser(int userId, String project) {
        // Stays false when no matching role row exists or the query fails; a false can mean
        // either.
        boolean allowed = false;
        // The query selects a literal true, so any single matching row is enough to allow the
        // project.
        String sql = "SELECT true "+
            "FROM portal.acctv acct "+
            "JOIN portal.account_roles r ON acct.account_id = r.account_id "+
            "AND acct.person_id = r.person_id " +
            "WHERE acct.person_id = ? " +
            "AND acct.charge_number = ? " +
            "AND r.role in ('pi', 'co_pi', 'allocation_manager')";
        
        Connection con = null;
        try {
            con = ds.getConnection();
            PreparedStatement ps = con.prepareStatement(sql);
           
            ps.setInt(1, userId);
            ps.setString(2, project);
            
            ResultSet rs = ps.executeQuery();
            
            if(rs.next()) {
                allowed = rs.getBoolean(1);
            } 
            
            rs.close();
            ps.close();
        } catch (SQLException e) {
            logger.error(e);
        } finally {
            if(con != null){
                try {
                    con.close();
                } catch (SQLException e) {
                    logger.error(e);
                }
            }
        }
        
        return allowed;
    } 
    
    /**
     * Look up the charge numbers of the projects the user may act on.
     * 
     * Limited to non-inactive projects to which the user is assigned a role of
     * PI, Co-PI or allocation_manager ordered alphabetically by charge_number.
     */
    public List<String> lookupAllowedProjectsForUser(int userId){
        // The join matches both account and person, so the role must belong to this user on this
        // account; projects whose state is 'inactive' are left out, and DISTINCT drops duplicate
        // charge numbers from several roles.
        String sql =
            "SELECT DISTINCT acct.charge_number " +
            "FROM portal.acctv acct " +
            "JOIN portal.account_roles r ON acct.account_id = r.account_id " +
            "AND acct.person_id = r.person_id " +
            "WHERE acct.proj_state <> 'inactive' " +
            "AND acct.person_id = ? AND r.role IN ('pi', 'co_pi', 'allocation_manager') " +
            "ORDER BY charge_number";
        
        List<String> projects = new ArrayList<String>();
        
        Connection con = null;
        try {
            con = ds.getConnection();
            
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setInt(1, userId);
            ResultSet rs = ps.executeQuery();
            // The list stays empty when the user has no qualifying role or the query fails.
            while(rs.next()) {
                projects.add(rs.getString(1));
            }
            
            rs.close();
            ps.close();
        } catch(SQLException e) {

            logger.error(e);
        } finally {
            if(con != null){
                try {
                    con.close();
                } catch (SQLException e) {
                    logger.error(e);
                }
            }
        }
        
        return projects;
    }
    
    public int lookupPersonId(String username) {
        // 0 is returned when no row has the username or the query fails, so callers cannot tell
        // those cases from each other by this value.
        int personId = 0;
        PreparedStatement ps = null;
        
        Connection con = null;
        try {
            con = ds.getConnection();
            ps = con.prepareStatement("SELECT person_id FROM portal.people WHERE username = ?");
            ps.setString(1, username);
            ResultSet rs = ps.executeQuery();
            // Only the first row is read if several people share the username; a SQL NULL
            // person_id also reads as 0 under JDBC getInt.
            if (rs.next()) {
                personId = rs.getInt(1);
            }
            
            rs.close();
            ps.close();
            
        } catch(SQLException e) {
            logger.error(e);
        } finally {
            if(con != null){
                try {
                    con.close();
                } catch (SQLException e) {
                    logger.error(e);
                }
            }
        }
        
        return personId;
    }
    
    /**
     * Positions are returned in database order, since the query has no ORDER BY; null and empty
     * values are dropped.
     */
    public List<String> loadNsfStatus() {
        List<String> nsf = new ArrayList<String>();
        Connection con = null;
        
        try {
            con = this.ds.getConnection();
            PreparedStatement ps = con.prepareStatement("SELECT position FROM portal.positions");
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                String position = rs.getString("position");
                if(position != null && position.length() > 0) nsf.add(position);
            }
            rs.close();
            ps.close();
        } catch (SQLException sqle) {
            logger.error(sqle);
        } finally {
            if(con != null){
                try {
                    con.close();
                } catch (SQLException e) {
                    logger.error(e);
                }
            }
        }
        
        return nsf;
    }
    
    public List<String> loadOrganizations() {
        List<String> orgList = new ArrayList<String>();
        
        Connection con = null;
        
        try {
            con = this.ds.getConnection();
            // Sorting happens in SQL; the loop only drops null and empty names, so the list keeps
            // that sorted order.
            PreparedStatement ps = con.prepareStatement("SELECT organization FROM portal.organizations ORDER BY organization ASC");
            ResultSet rs = ps.executeQuery();
            while(rs.next()) {
                String org = rs.getString("organization");
                if (org != null && org.length() > 0)
                    orgList.add(org);
            }
            rs.close();
            ps.close();
        } catch(SQLException sqle) {
            logger.error(sqle);
        } finally {
            if(con != null){
                try {
                    con.close();
                } catch (SQLException e) {
                    logger.error(e);
                }
            }
        }
        
        return orgList;
    }
    
    public List<String> loadCountries() {
        List<String> countries = new ArrayList<String>();
        
        Connection con = null;
        
        try {
            con = this.ds.getConnection();
            // Countries are sorted by the query, and null or empty names are dropped while keeping
            // that order.
            PreparedStatement ps = con.prepareStatement("SELECT country FROM portal.countries ORDER BY country ASC");
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                String country = rs.getString("country");
                if(country != null && country.length() > 0)
                    countries.add(country);
            }
            rs.close();
            ps.close();
        } catch(SQLException sqle) {
            logger.error(sqle);
        } finally {
            if(con != null){
                try {
                    con.close();
                } catch (SQLException e) {
                    logger.error(e);
                }
            }
        }
        
        return countries;
    }
    
    public List<StateBean> loadStates(String country) {
        List<StateBean> states = new ArrayList<StateBean>();
        // A null or empty country returns an empty list without opening a connection.
        if(country != null && country.length() > 0) {
        Connection con = null;
        try {
            con = this.ds.getConnection();
            
            PreparedStatement ps = con.prepareStatement("SELECT state, state_abbrev, country FROM portal.states WHERE country = ? ORDER BY state ASC");
            ps.setString(1, country);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                // Each StateBean takes name, abbreviation and country in column order, sorted by
                // state name.
                states.add(new StateBean(rs.getString(1), rs.getString(2), rs.getString(3)));
            }
            rs.close();
            ps.close();
        } catch(SQLException sqle) {
            logger.error(sqle);
        } finally {
            if(con != null){
                try {
                    con.close();
                } catch (SQLException e) {
                    logger.error(e);
                }
            }
        }
        }
        
        return states;
    }
    
   
    /**
     * One log4j logger for the class; every caught SQLException is passed to it at error level.
     */
    private static final Logger logger = Logger.getLogger(Dao.class);
    
    /**
     * Both arguments must be non-null, because trim is called on them first. Branches are tested
     * in order, so a name containing both "Indiana" and "TeraGrid" takes the Indiana branch.
     * Example: "Indiana University Alpha" is split once on "University" into "Indiana " and "
     * Alpha", giving inst "IU" and title "Alpha" after trimming. "Indiana Alpha" has no
     * "University", so the whole name becomes the title.
     */
    protected SystemBean parseSystemBean(String popsName, String hostName) {
        String inst = null;
        String title = null;
        popsName = popsName.trim();
        hostName = hostName.trim();
        
        if (popsName.indexOf("Indiana") > -1) {
            inst = "IU";
            String[] parts = popsName.split("University", 2);
            if (parts.length == 2) {
                title = parts[1];
            } else {
                title = parts[0];
            }
        } else if (popsName.indexOf("TeraGrid") > -1) {
            // A TeraGrid name keeps the full name as its title.
            inst = "TeraGrid";
            title = popsName;
        } else {
            // For any other name the first space-separated word becomes inst and the rest the
            // title; a name with no space is both inst and title.
            String[] parts = popsName.split(" ", 2);
            inst = parts[0];
            title = parts.length == 2 ? parts[1] : parts[0];
        }
        
        // NCSA's "Condor Pool" is shown as "Condor Flock".
        if (inst.equals("NCSA") && title.equals("Condor Pool")) {
            title = "Condor Flock";
        }
        
        SystemBean bean = new SystemBean();
        bean.setInst(inst.trim());
        bean.setHostname(hostName);
        bean.setTitle(title.trim());
        // The stored pops name is the trimmed one, while inst and title get a second trim here.
        bean.setPopsname(popsName);
        
        return bean;
    }
    
    public Map<String, List<SystemBean>> loadResourceMap(String project) {
        // A TreeMap keeps institutions sorted by key. Each list holds that institution's systems
        // in row order, and a project with no matching rows gives an empty map.
        Map<String, List<SystemBean>> resources = new TreeMap<String, List<SystemBean>>();
        Connection con = null;
        
        try {
            con = ds.getConnection();
            // Only resources flagged active, tied to this charge number while the project is not
            // 'inactive', are returned; DISTINCT drops repeat resource rows.
            String sql = "SELECT distinct r.resource_name, r.pops_name "+
                "FROM portal.allocable_resources r, portal.projv p "+ 
                "WHERE r.resource_name = p.alloc_resource_name "+
                "and p.charge_number = ? " +
                "and p.proj_state <> 'inactive' " +
                "and r.is_active";
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setString(1, project);
            
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                String host = rs.getString(1);
                String pops = rs.getString(2);
                
                SystemBean bean = parseSystemBean(pops, host);
                // Lists are created lazily per institution key, so each key in the map has at
                // least one bean.
                List<SystemBean> beans = resources.get(bean.getInst());
                if (beans == null) {
                    beans = new ArrayList<SystemBean>();
                    resources.put(bean.getInst(), beans);
                }
                beans.add(bean);
            }
            rs.close();
            ps.close();
        } catch (SQLException e) {
            logger.error(e);
        } finally {
            if(con != null){
                try {
                    con.close();
                } catch (SQLException e) {
                    logger.error(e);
                }
            }
        }
        
        return resources;
    }
    
    public List<SystemBean> loadUserResources(int personId, int piPersonId, String project) {
        List<SystemBean> resources = new ArrayList<SystemBean>();
        
        Connection con = null;
        try {
            con = ds.getConnection();
            
            // Only active resources on which this person holds an account in the 'active' state
            // are matched, and the account must be under the given PI and charge number; all three
            // must match.
            String sql = "SELECT DISTINCT res.resource_name, res.pops_name " +
                "FROM portal.allocable_resources res " +
                "JOIN portal.acctv acct ON res.resource_name = acct.alloc_resource_name "+
                "WHERE res.is_active " +
                "AND acct.acct_state = 'active' " +
                "AND acct.person_id = ? AND acct.pi_person_id = ? " +
                "AND acct.charge_number = ?";
    
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setInt(1, personId);
            ps.setInt(2, piPersonId);
            ps.setString(3, project);
            
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                String host = rs.getString(1);
                String pops = rs.getString(2);
                
                // Beans are kept in row order as a flat list, unlike loadResourceMap, which groups
                // them by institution.
                SystemBean bean = parseSystemBean(pops, host);
                resources.add(bean);
            }
            rs.close();
            ps.close();
        } catch (SQLException e) {
            logger.error(e);
        } finally {
            if(con != null){
                try {
                    con.close();
                } catch (SQLException e) {
                    logger.error(e);
                }
            }
        }
        
        return resources;
    }
    
    /**
     * Check if the project number is valid or not and if it is valid is it active or
     * inactive
     */
    public int validateProjectNumber(String tgProject) {
        String sql = "SELECT DISTINCT proj_state " +
        	"FROM portal.projv " +
        	"WHERE charge_number = ?";
        Connection con = null;
        // Counters of distinct state values; since rows are DISTINCT, each is normally 0 or small.
        int active = 0, inactive = 0;
        
        try {
            con = ds.getConnection();
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setString(1, tgProject);
            
            ResultSet rs = ps.executeQuery();
            
            while(rs.next()) {
                // The comparison ignores case, so "Active" also counts as active; every other
                // state value, whatever it is, counts as inactive.
                if(rs.getString(1).equalsIgnoreCase("active"))
                    active++;
                else
                    inactive++;
            }
            
            rs.close();
            ps.close();
        } catch(SQLException sqle) {
            logger.error(sqle);
        } finally {
            if(con != null) {
                try {
                    con.close();
                } catch (SQLException e) {
                    logger.error(e);
                }
            }
        }
        
        // Active wins over inactive. For example, rows {active, inactive} give ACTIVE, rows
        // {inactive} give INACTIVE, and no rows give INVALID. A query failure before any row is
        // read also yields INVALID.
        if(active > 0)
            return ACTIVE;
        else if(inactive > 0)
            return INACTIVE;
        else
            return INVALID;
    }
    
    public PIBean lookupPIForProject(String tgProject) {
        // Null is returned when the charge number has no PI row or the query fails.
        PIBean pi = null;
        Connection con = null;
        String sql =
            "SELECT DISTINCT ui.person_id, ui.first_name, ui.last_name, ui.email, ui.bus_phone_number AS phone_number "+
            "FROM portal.projv " +
            "JOIN portal.user_info ui ON ui.person_id = projv.pi_person_id "+
            "WHERE projv.charge_number = ?";
        
        try {
            con = ds.getConnection();
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setString(1, tgProject);
            
            ResultSet rs = ps.executeQuery();
            if(rs.next()) {
                // The setters return the bean, so they chain. Only the first row is used if a
                // project somehow lists several PIs, and columns are read by position, so the
                // phone_number alias plays no part.
                pi = new PIBean()
                    .setId(rs.getInt(1))
                    .setFirstName(rs.getString(2))
                    .setLastName(rs.getString(3))
                    .setEmailAddress(rs.getString(4))
                    .setPhoneNumber(rs.getString(5));
            }
            rs.close();
            ps.close();
        } catch(SQLException e) {
            logger.error(e);
        } finally {
            if(con != null){
                try {
                    con.close();
                } catch (SQLException e) {
                    logger.error(e);
                }
            }
        }
        
        return pi;
    }
    
    /**
     * Returns ACTIVATION_INVALID when no row has this username or the query fails,
     * ACTIVATION_PURGED when the first matching row is purged, and ACTIVATION_OK otherwise.
     */
    public int checkUsernameActivation(String username) {
        // ACTIVATION_OK is kept only when a row exists and its is_purged is false.
        int ret = ACTIVATION_OK;
        
        String sql = "SELECT username, is_purged " +
            "FROM portal.tgup_user_info " +
            "WHERE username = ?";
        
        Connection con = null;
        
        try {
            con = ds.getConnection();
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setString(1, username);
            ResultSet rs = ps.executeQuery();
            if(rs.next()) {
                // A SQL NULL is_purged reads as false under JDBC getBoolean, so such a row counts
                // as OK.
                if(rs.getBoolean("is_purged"))
                    ret = ACTIVATION_PURGED;
            } else {
                ret = ACTIVATION_INVALID;
            } 
            
            rs.close();
            ps.close();
        } catch(SQLException sqle) {
            logger.error(sqle);
            // A query failure is reported the same way as an unknown username.
            ret = ACTIVATION_INVALID;
        } finally {
            if(con != null) {
                try {
                    con.close();
                    con = null;
                } catch (SQLException e) {
                    logger.error(e);
                }
            }
        }
        
        return ret;
    }
    
    /**
     * Sets the username for the person and then marks that user 'vetted'. Both stored procedure
     * calls share one transaction, so either both take effect or neither does. Returns
     * ACTIVATION_OK on commit and ACTIVATION_INVALID on any SQLException.
     */
    public int doActivateUser(int personId, String username) {
        int ret = ACTIVATION_OK;
        
        Connection con = null;
        try {
            con = ds.getConnection();
            // Auto-commit is turned off so the two calls do not commit one at a time.
            con.setAutoCommit(false);
            CallableStatement cs = con.prepareCall("{call portal.set_username(?, ?)}");
            cs.setInt(1, personId);
            cs.setString(2, username);
            cs.execute();
            cs.close();
            
            // The status call looks the person up by the username set by the first call, so the
            // calls must run in this order within the same transaction.
            cs = con.prepareCall("{call portal.set_person_status(?, ?)}");
            cs.setString(1, username);
            cs.setString(2, "vetted");
            cs.execute();
            cs.close();

            // On a SQLException the commit is skipped and the pending work is rolled back.
            con.commit();
            // Auto-commit is restored on both the success and rollback paths, so the connection is
            // in auto-commit mode when closed.
            con.setAutoCommit(true);
        } catch(SQLException sqle) {
            logger.error(sqle);
            ret = ACTIVATION_INVALID;
            if(con != null) {
                try {
                    con.rollback();
                    con.setAutoCommit(true);
                } catch (SQLException e) {
                    logger.error(e);
                }
            }
        } finally {
            if(con != null) {
                try {
                    con.close();
                    con = null;
                } catch (SQLException e) {
                    logger.error(e);
                }
            }
        }
        
        return ret;
    }
    
    public String getPopsPersonId(int personId) {
        // The empty string means no row or a failed query; a row whose column is SQL NULL yields
        // null, as JDBC getString returns null there.
        String popsPersonId = "";
        
        Connection con = null;
        
        try {
            con = this.ds.getConnection();
            PreparedStatement ps = con.prepareStatement("SELECT pops_person_id FROM portal.pops_person_id WHERE person_id = ?");
            ps.setInt(1, personId);
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                popsPersonId = rs.getString("pops_person_id");
            }
            
            rs.close();
            ps.close();
            
        } catch(SQLException e) {
            logger.error(e);
        } finally {
            if(con != null){
                try {
                    con.close();
                    con = null;
                } catch (SQLException e) {
                    logger.error(e);
                }
            }
        }
        
        return popsPersonId;
    }
}
