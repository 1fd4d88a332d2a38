/*
 * Reads, writes and deletes rows of portal.training_class_registration over JDBC connections taken
 * from the AbstractDao base. Each row holds a class id, a username and a registration time, plus a
 * snapshot of the person's contact and demographic details, which getResult rebuilds into a
 * PortalPerson attached to the registration. The COLUMNS array feeds the SELECT lists and the
 * INSERT and UPDATE statements, so its order must match the parameter binding in save and the
 * sequential reads in getResult. Each method opens its own connection and closes it in a finally
 * block, and SQL errors are logged rather than thrown to the caller.
 */
package edu.gardevia.tacc.dao;

import edu.gardevia.tacc.bean.PortalPerson;
import edu.gardevia.tacc.bean.TrainingClass;
import edu.gardevia.tacc.bean.TrainingClassRegistration;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.joda.time.DateTime;

/**
 * The DAO keeps no state beyond the data source handed to the base class, so one instance can
 * serve calls that each take their own connection.
 */
public class TrainingClassRegistrationDao extends AbstractDao<TrainingClassRegistration> {

    /**
     * Gets a static logger for this Dao
     */
    private final static Logger logger = Logger.getLogger(TrainingClassRegistrationDao.class);

    public TrainingClassRegistrationDao(DataSource dataSource) {
        super(dataSource);
    }
    
    /**
     * Order matters: "id" must stay first, because save drops index 0 to build its column list and
     * uses COLUMNS[0] as the update key, and getResult reads columns by position in this exact
     * sequence (id at 1 through race at 25 when starting at 1).
     */
    private static final String[] COLUMNS = {
            "id",
            "training_class_id",
            "username",
            "registration_timestamp",
            "first_name",
            "last_name",
            "middle_name",
            "organization",
            "department",
            "position",
            "email",
            "street1",
            "street2",
            "city",
            "state",
            "zip",
            "country",
            "home_phone_number",
            "hone_phone_ext",
            "business_phone_number",
            "business_phone_ext",
            "fax_number",
            "birthdate",
            "gender",
            "race"
    };
    
    /**
     * Delegates to the int overload using the class id, so a null training throws before any query
     * runs.
     */
    public List<TrainingClassRegistration> getRegistrationForClass(TrainingClass training) {
        return getRegistrationForClass(training.getId());
    }
    
    /**
     * Returns every registration for one class, in whatever order the database yields, since the
     * query has no ORDER BY.
     */
    public List<TrainingClassRegistration> getRegistrationForClass(int trainingId) {
        String sql = "SELECT " 
                + createSelectList(COLUMNS, "tcr")
                + " FROM portal.training_class_registration tcr "
                + "WHERE tcr.training_class_id = ?";
        
        // An SQLException is logged and this list is returned as it stood, so callers get an empty
        // or partial list rather than an error.
        List<TrainingClassRegistration> regs = new ArrayList<TrainingClassRegistration>();
        
        Connection con = null;
        try {
            con = getConnection();
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setInt(1, trainingId);
            
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                // Start index 1 works because the select list begins with the COLUMNS entries in
                // order.
                TrainingClassRegistration reg = getResult(rs, 1);
                regs.add(reg);
            }
            rs.close();
            ps.close();
        } catch (SQLException e) {
            logger.error(e);
        } finally {
            if (con != null) {
                closeConnection(con);
            }
        }

        return regs;
    }
    
    /**
     * Looks up one registration by its primary key.
     */
    public TrainingClassRegistration getRegistration(int id) {
        String sql = "SELECT " 
                + createSelectList(COLUMNS, "tcr")
                + " FROM portal.training_class_registration tcr WHERE tcr.id = ?";
        
        // Stays null when no row matches or when the query fails, so callers must treat null as
        // "not found or error".
        TrainingClassRegistration reg = null;
                
        Connection con = null;
        try {
            con = getConnection();
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setInt(1, id);
            
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                reg = getResult(rs, 1);
            }
            rs.close();
            ps.close();
        } catch (SQLException e) {
            logger.error(e);
        } finally {
            if (con != null) {
                closeConnection(con);
            }
        }

        return reg;
    }
    
    /**
     * Delegates with the class id and the person's username; nulls for either argument throw
     * before querying.
     */
    public TrainingClassRegistration getRegistrationForClass(TrainingClass training, PortalPerson person) {
        return getRegistrationForClass(training.getId(), person.getUsername());
    }
    
    /**
     * Finds one person's registration for one class; only the first matching row is mapped if
     * several exist.
     */
    public TrainingClassRegistration getRegistrationForClass(int trainingClassId, String username) {
        String sql = "SELECT " 
                + createSelectList(COLUMNS, "tcr")
                + " FROM portal.training_class_registration tcr "
                + "WHERE tcr.training_class_id = ? AND tcr.username = ?";
        
        TrainingClassRegistration reg = null;
        
        Connection con = null;
        try {
            con = getConnection();
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setInt(1, trainingClassId);
            ps.setString(2, username);
            
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                reg = getResult(rs, 1);
            }
            rs.close();
            ps.close();
        } catch (SQLException e) {
            logger.error(e);
        } finally {
            if (con != null) {
                closeConnection(con);
            }
        }

        return reg;
    }
    
    /**
     * Delegates to the username overload.
     */
    public List<TrainingClassRegistration> getRegistrationForPerson(PortalPerson person) {
        return getRegistrationForPerson(person.getUsername());
    }
    
    /**
     * Lists all registrations a user holds across classes, returning an empty list on no match or
     * on SQL failure.
     */
    public List<TrainingClassRegistration> getRegistrationForPerson(String username) {
        String sql = "SELECT " 
                + createSelectList(COLUMNS, "tcr")
                + " FROM portal.training_class_registration tcr "
                + "WHERE tcr.username = ?";
        
        List<TrainingClassRegistration> regs = new ArrayList<TrainingClassRegistration>();
        
        Connection con = null;
        try {
            con = getConnection();
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setString(1, username);
            
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                TrainingClassRegistration reg = getResult(rs, 1);
                regs.add(reg);
            }
            rs.close();
            ps.close();
        } catch (SQLException e) {
            logger.error(e);
        } finally {
            if (con != null) {
                closeConnection(con);
            }
        }

        return regs;
    }


    /**
     * Updates when the id is positive, otherwise inserts and writes the generated id back onto the
     * registration; returns false only when an SQLException is thrown.
     */
    public boolean save(TrainingClassRegistration registration) {

        String sql;
        // Drops "id" so the 24 data columns are bound first; for an update the id then becomes
        // parameter 25 in the WHERE clause.
        String[] columns = Arrays.copyOfRange(COLUMNS, 1, COLUMNS.length);
        if (registration.getId() > 0)
            sql = createUpdateStatement(columns, new String[] {COLUMNS[0]}, "portal.training_class_registration");
        else 
            sql = createInsertStatement(columns, "portal.training_class_registration", "id");

        Connection con = null;
        try {
            con = getConnection();
            PreparedStatement ps = con.prepareStatement(sql);

            // Binding order mirrors COLUMNS minus id: class id is 1, username 2, timestamp 3,
            // first name 4, through race at 24.
            int i = 1;

            ps.setInt(i++, registration.getTrainingClassId());
            ps.setString(i++, registration.getUsername());
            // Converts the Joda DateTime to epoch milliseconds for a JDBC Timestamp.
            ps.setTimestamp(i++, new Timestamp(registration.getRegistrationTimestamp().toDate().getTime()));
            ps.setString(i++, registration.getPersonInfoCopy().getFirstName());
            ps.setString(i++, registration.getPersonInfoCopy().getLastName());
            ps.setString(i++, registration.getPersonInfoCopy().getMiddleName());
            ps.setString(i++, registration.getPersonInfoCopy().getOrganization());
            ps.setString(i++, registration.getPersonInfoCopy().getDepartment());
            ps.setString(i++, registration.getPersonInfoCopy().getPosition());
            ps.setString(i++, registration.getPersonInfoCopy().getEmail());
            ps.setString(i++, registration.getPersonInfoCopy().getStreet1());
            ps.setString(i++, registration.getPersonInfoCopy().getStreet2());
            ps.setString(i++, registration.getPersonInfoCopy().getCity());
            ps.setString(i++, registration.getPersonInfoCopy().getState());
            ps.setString(i++, registration.getPersonInfoCopy().getZipcode());
            ps.setString(i++, registration.getPersonInfoCopy().getCountry());
            ps.setString(i++, registration.getPersonInfoCopy().getHomePhone());
            ps.setString(i++, registration.getPersonInfoCopy().getHomePhoneExt());
            ps.setString(i++, registration.getPersonInfoCopy().getBusinessPhone());
            ps.setString(i++, registration.getPersonInfoCopy().getBusinessPhoneExt());
            ps.setString(i++, registration.getPersonInfoCopy().getFaxNumber());
            // A missing birthday is bound as SQL NULL of DATE type, keeping the parameter count
            // the same in both branches.
            if (registration.getPersonInfoCopy().getBirthday() == null) {
                ps.setNull(i++, Types.DATE);
            } else {
                ps.setDate(i++, new java.sql.Date(registration.getPersonInfoCopy().getBirthday().toDate().getTime()));
            }
            ps.setString(i++, registration.getPersonInfoCopy().getGender());
            ps.setString(i++, registration.getPersonInfoCopy().getRace());

            // The same positive-id test used to pick the statement decides here whether the key
            // must be bound and how the statement is run.
            if (registration.getId() > 0) {
                ps.setInt(i++, registration.getId());
                int updated = ps.executeUpdate();
                // An update that matches no row is only logged; the method still returns true.
                if (updated == 0)
                    logger.error("TrainingClassRegistration update failed");
            } else {
                // The insert is run as a query because the statement built with "id" is read here
                // as a result set whose first column is the new key.
                ResultSet rs = ps.executeQuery();
                if (rs.next()) {
                    // Sets the generated key on the caller's object, so a later save of the same
                    // object takes the update path.
                    registration.setId(rs.getInt(1));
                }
                rs.close();

            }
            ps.close();
        } catch (SQLException e) {
            logger.error("Error inserting/updating TrainingClassRegistration", e);
            return false;
        } finally {
            if (con != null) {
                closeConnection(con);
            }
        }
        return true;
    }
    
    /**
     * Deletes by the registration's id.
     */
    public boolean delete(TrainingClassRegistration registration) {
        return delete(registration.getId());
    }

    /**
     * Returns true only when at least one row was removed; an unknown id logs an error and returns
     * false.
     */
    public boolean delete(int registrationId) {
        String sql = "DELETE FROM portal.training_class_registration WHERE id = ?";
        
        Connection con = null;
        try {
            con = getConnection();
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setInt(1, registrationId);
            
            int updated = ps.executeUpdate();
            if (updated == 0)
                logger.error("TrainingClassRegistration delete failed");
            ps.close();

            return updated > 0;
        } catch (SQLException e) {
            logger.error("Error deleting TrainingClassRegistraion", e);
            return false;
        } finally {
            if (con != null) {
                closeConnection(con);
            }
        }

    }

    /**
     * Maps one row starting at startIndex, advancing the index once per column so the reads follow
     * COLUMNS order; with startIndex 1, birthdate is read at 23 and race at 25.
     */
    @Override
    protected TrainingClassRegistration getResult(ResultSet rs, int startIndex) throws SQLException {
        TrainingClassRegistration reg = new TrainingClassRegistration()
                .setId(rs.getInt(startIndex++))
                .setTrainingClassId(rs.getInt(startIndex++))
                .setUsername(rs.getString(startIndex++))
                .setRegistrationTimestamp(new DateTime(rs.getTimestamp(startIndex++)));
        
        // The username is copied from the registration rather than read again, since the snapshot
        // columns store no separate username.
        PortalPerson copy = new PortalPerson()
                .setUsername(reg.getUsername())
                .setFirstName(rs.getString(startIndex++))
                .setLastName(rs.getString(startIndex++))
                .setMiddleName(rs.getString(startIndex++))
                .setOrganization(rs.getString(startIndex++))
                .setDepartment(rs.getString(startIndex++))
                .setPosition(rs.getString(startIndex++))
                .setEmail(rs.getString(startIndex++))
                .setStreet1(rs.getString(startIndex++))
                .setStreet2(rs.getString(startIndex++))
                .setCity(rs.getString(startIndex++))
                .setState(rs.getString(startIndex++))
                .setZipcode(rs.getString(startIndex++))
                .setCountry(rs.getString(startIndex++))
                .setHomePhone(rs.getString(startIndex++))
                .setHomePhoneExt(rs.getString(startIndex++))
                .setBusinessPhone(rs.getString(startIndex++))
                .setBusinessPhoneExt(rs.getString(startIndex++))
                .setFaxNumber(rs.getString(startIndex++));
        // getDate returns null for a NULL birthdate, and the birthday is left unset in that case
        // instead of wrapping null in a DateTime.
        Date bd = rs.getDate(startIndex++);
        if (bd != null) {
            copy.setBirthday(new DateTime(bd));
        }
        copy.setGender(rs.getString(startIndex++));
        copy.setRace(rs.getString(startIndex++));
        
        reg.setPersonInfoCopy(copy);
        
        return reg;
    }
    
}
