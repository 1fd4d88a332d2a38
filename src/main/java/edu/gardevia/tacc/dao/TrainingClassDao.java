/*
 * Reads and writes training class records in portal.training_class and its manager and
 * registration link tables through JDBC, mapping each row to a TrainingClass bean. Queries that
 * return beans build their select list from COLUMNS, getResult reads the columns back in that
 * order, and save binds every column but id in that same order, so the three must stay aligned.
 * Each public method that runs SQL opens its own connection with getConnection and releases it
 * with closeConnection in a finally block. On failure these methods log and return null, a
 * possibly partial list or false instead of throwing.
 */
package edu.gardevia.tacc.dao;

import edu.gardevia.tacc.bean.PortalPerson;
import edu.gardevia.tacc.bean.TrainingClass;

import java.sql.Connection;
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
import org.joda.time.DateTimeZone;

public class TrainingClassDao extends AbstractDao<TrainingClass> {

    private static final Logger logger = Logger.getLogger(TrainingClassDao.class);

    public TrainingClassDao(DataSource dataSource) {
        super(dataSource);
    }

    /**
     * Column order is the contract for the whole class: createSelectList emits these in order,
     * getResult reads column 1 as id through column 38 as created, and save drops index 0 and
     * binds the remaining 37 in the same sequence. Adding, removing or reordering a column needs
     * matching edits in getResult and save, or values land in the wrong fields.
     */
    private static final String[] COLUMNS =
            {       "id",
                    "training_name",
                    "training_url",
                    "training_summary",
                    "site_name",
                    "site_url",
                    "contact_name",
                    "contact_phone",
                    "contact_email",
                    "fee",
                    "fee_details",
                    "fee_payment_url",
                    "training_type",
                    "location_name",
                    "location_address_1",
                    "location_address_2",
                    "location_city",
                    "location_state",
                    "location_zip",
                    "location_phone",
                    "location_url",
                    "start_date",
                    "end_date",
                    "timezone_class",
                    "no_registration",
                    "no_registration_type",
                    "registration_open_date",
                    "registration_close_date",
                    "timezone_registration",
                    "registration_limit",
                    "published",
                    "private",
                    "password",
                    "notification_email",
                    "confirmation_message",
                    "confirmation_replyto",
                    "owner_id",
                    "created"
            };

    /**
     * Fetches one class by primary key and maps only the first row. Returns null both when no row
     * matches and when the query fails, so callers must handle null for either case.
     */
    public TrainingClass load(int id) {
        String sql = "SELECT " + createSelectList(COLUMNS, "tc")
                + " FROM portal.training_class tc"
                + " WHERE tc.id = ?";
        Connection con = null;
        TrainingClass tc = null;
        try {
            con = getConnection();
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setInt(1, id);
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                // Start index 1 because the select list begins with id at column 1, matching
                // COLUMNS[0].
                tc = getResult(rs, 1);
            }
            rs.close();
            ps.close();
        } catch (SQLException e) {
            logger.error("Error looking up TrainingClass", e);
        } finally {
            if (con != null) {
                closeConnection(con);
            }
        }
        return tc;
    }

    /**
     * Returns published classes whose start_date is on or after the given date; the bound value is
     * a java.sql.Date built from the DateTime's epoch milliseconds. Paired with getPastClasses,
     * which uses the strict < test, a published class with a non-null start_date falls into
     * exactly one of the two lists for the same date argument. On SQLException the list holds
     * whatever rows were mapped before the failure.
     */
    public List<TrainingClass> getUpcomingClasses(DateTime date) {
        String sql = "SELECT " + createSelectList(COLUMNS, "tc")
                + " FROM portal.training_class tc"
                + " WHERE tc.start_date >= ?"
                + " AND tc.published";
        List<TrainingClass> classes = new ArrayList<TrainingClass>();
        Connection con = null;
        try {
            con = getConnection();
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setDate(1, new java.sql.Date(date.toDate().getTime()));
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                TrainingClass tc = getResult(rs, 1);
                classes.add(tc);
            }
            rs.close();
            ps.close();
        } catch (SQLException e) {
            logger.error("Error looking up TrainingClass", e);
        } finally {
            if (con != null) {
                closeConnection(con);
            }
        }
        return classes;
    }

    /**
     * Published classes starting strictly before the given date, the complement of
     * getUpcomingClasses. There is no ORDER BY, so row order is whatever the database returns.
     */
    public List<TrainingClass> getPastClasses(DateTime date) {
        String sql = "SELECT " + createSelectList(COLUMNS, "tc")
                + " FROM portal.training_class tc"
                + " WHERE tc.start_date < ?"
                + " AND tc.published";
        List<TrainingClass> classes = new ArrayList<TrainingClass>();
        Connection con = null;
        try {
            con = getConnection();
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setDate(1, new java.sql.Date(date.toDate().getTime()));
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                TrainingClass tc = getResult(rs, 1);
                classes.add(tc);
            }
            rs.close();
            ps.close();
        } catch (SQLException e) {
            logger.error("Error looking up TrainingClass", e);
        } finally {
            if (con != null) {
                closeConnection(con);
            }
        }
        return classes;
    }

    /**
     * The flag picks the WHERE clause text rather than binding a parameter: true yields WHERE
     * tc.published and false yields WHERE NOT tc.published. A row whose published value is SQL
     * NULL matches neither, since NOT NULL is still NULL.
     */
    public List<TrainingClass> getPublishedClasses(boolean published) {
        String sql = "SELECT " + createSelectList(COLUMNS, "tc")
                + " FROM portal.training_class tc"
                + " WHERE ";
        if (published) {
            sql += "tc.published";
        } else {
            sql += "NOT tc.published";
        }
        List<TrainingClass> classes = new ArrayList<TrainingClass>();
        Connection con = null;
        try {
            con = getConnection();
            PreparedStatement ps = con.prepareStatement(sql);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                TrainingClass tc = getResult(rs, 1);
                classes.add(tc);
            }
            rs.close();
            ps.close();
        } catch (SQLException e) {
            logger.error("Error looking up TrainingClass", e);
        } finally {
            if (con != null) {
                closeConnection(con);
            }
        }
        return classes;
    }

    /**
     * Every row, regardless of published flag, owner or start date.
     */
    public List<TrainingClass> getAllClasses() {
        String sql = "SELECT " + createSelectList(COLUMNS, "tc")
                + " FROM portal.training_class tc";
        List<TrainingClass> classes = new ArrayList<TrainingClass>();
        Connection con = null;
        try {
            con = getConnection();
            PreparedStatement ps = con.prepareStatement(sql);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                TrainingClass tc = getResult(rs, 1);
                classes.add(tc);
            }
            rs.close();
            ps.close();
        } catch (SQLException e) {
            logger.error("Error looking up TrainingClass", e);
        } finally {
            if (con != null) {
                closeConnection(con);
            }
        }
        return classes;
    }

    /**
     * Upcoming published classes the attendee is registered for, matched on the registration row's
     * username rather than a person id. The join yields one result row per matching registration,
     * so a class with two registration rows for the same username appears twice in the list.
     */
    public List<TrainingClass> getRegisteredClasses(PortalPerson attendee, DateTime date) {
        String sql = "SELECT " + createSelectList(COLUMNS, "tc")
                + " FROM portal.training_class tc "
                + "JOIN portal.training_class_registration tcr ON tcr.training_class_id = tc.id "
                + "WHERE tcr.username = ? AND tc.published AND tc.start_date >= ?";
        List<TrainingClass> classes = new ArrayList<TrainingClass>();
        Connection con = null;
        try {
            con = getConnection();
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setString(1, attendee.getUsername());
            ps.setDate(2, new java.sql.Date(date.toDate().getTime()));
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                TrainingClass tc = getResult(rs, 1);
                classes.add(tc);
            }
            rs.close();
            ps.close();
        } catch (SQLException e) {
            logger.error("Error looking up TrainingClass", e);
        } finally {
            if (con != null) {
                closeConnection(con);
            }
        }
        return classes;
    }

    /**
     * Same join as getRegisteredClasses with the date test flipped to start_date < ?, so for one
     * date argument the two methods split a person's published registrations between them.
     */
    public List<TrainingClass> getAttendedClasses(PortalPerson attendee, DateTime date) {
        String sql = "SELECT " + createSelectList(COLUMNS, "tc")
                + " FROM portal.training_class tc "
                + "JOIN portal.training_class_registration tcr ON tcr.training_class_id = tc.id "
                + "WHERE tcr.username = ? AND tc.published AND tc.start_date < ?";
        List<TrainingClass> classes = new ArrayList<TrainingClass>();
        Connection con = null;
        try {
            con = getConnection();
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setString(1, attendee.getUsername());
            ps.setDate(2, new java.sql.Date(date.toDate().getTime()));
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                TrainingClass tc = getResult(rs, 1);
                classes.add(tc);
            }
            rs.close();
            ps.close();
        } catch (SQLException e) {
            logger.error("Error looking up TrainingClass", e);
        } finally {
            if (con != null) {
                closeConnection(con);
            }
        }
        return classes;
    }

    /**
     * Classes whose owner_id equals the person's id, published or not. Management is tracked
     * separately and is read by getManagedClasses.
     */
    public List<TrainingClass> getOwnedClasses(PortalPerson owner) {
        String sql = "SELECT " + createSelectList(COLUMNS, "tc")
                + " FROM portal.training_class tc"
                + " WHERE tc.owner_id = ?";
        List<TrainingClass> classes = new ArrayList<TrainingClass>();
        Connection con = null;
        try {
            con = getConnection();
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setInt(1, owner.getId());
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                TrainingClass tc = getResult(rs, 1);
                classes.add(tc);
            }
            rs.close();
            ps.close();
        } catch (SQLException e) {
            logger.error("Error looking up TrainingClass", e);
        } finally {
            if (con != null) {
                closeConnection(con);
            }
        }
        return classes;
    }

    /**
     * Returns person ids from the manager table for this class, not PortalPerson beans. An empty
     * list means either no managers or a failed query, and only the log tells them apart.
     */
    public List<Integer> getManagersForClass(TrainingClass training) {
        List<Integer> managers = new ArrayList<Integer>();
        String sql = "SELECT tcm.person_id FROM portal.training_class_manager tcm WHERE tcm.training_class_id = ?";
        Connection con = null;
        try {
            con = getConnection();
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setInt(1, training.getId());
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                managers.add(rs.getInt(1));
            }
            rs.close();
            ps.close();
        } catch (SQLException e) {
            logger.error("Error looking up managers for training class", e);
        } finally {
            if (con != null) {
                closeConnection(con);
            }
        }
        return managers;
    }

    /**
     * Adds or removes one manager row depending on makeManager. Both statements take
     * training_class_id at index 1 and person_id at index 2, which is why those binds are shared.
     * Only the insert also binds the assigning person and the current time, so assignedBy is not
     * read when removing. Returns true when at least one row changed.
     */
    public boolean setManagerForClass(PortalPerson person, TrainingClass training, PortalPerson assignedBy, boolean makeManager) {
        String sql = null;

        if (makeManager) {
            sql = "INSERT INTO portal.training_class_manager"
                    + " (training_class_id, person_id, assigned_by_person_id, ts) values (?,?,?,?)";
        } else {
            sql = "DELETE FROM portal.training_class_manager"
                    + " tcm WHERE tcm.training_class_id = ? and tcm.person_id = ?";
        }
        Connection con = null;
        try {
            con = getConnection();
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setInt(1, training.getId());
            ps.setInt(2, person.getId());
            if (makeManager) {
                ps.setInt(3, assignedBy.getId());
                ps.setTimestamp(4, new Timestamp(System.currentTimeMillis()));
            }
            int updated = ps.executeUpdate();
            // Zero changed rows is logged as a warning rather than an error. For a delete it means
            // no row matched the class and person pair, and the method then returns false.
            if (updated == 0) {
                String message = null;
                if (makeManager) {
                    message = "Add manager failed; training_class_id: " + training.getId() + ", person_id: " + person.getId();
                } else {
                    message = "Remove manager had no effect. Was this user a manager? training_class_id: " + training.getId() + ", person_id: " + person.getId();
                }
                logger.warn(message);
            }
            ps.close();
            return updated > 0;
        } catch (SQLException e) {
            logger.error("Error checking manager for class", e);
        } finally {
            if (con != null) {
                closeConnection(con);
            }
        }
        return false;
    }

    /**
     * Existence test: SELECT 1 returns a row only when the pair is present in the manager table,
     * so any matching row makes the result true. A failed query also yields false, the same answer
     * as not a manager.
     */
    public boolean isManagerForClass(PortalPerson person, TrainingClass training) {
        String sql = "SELECT 1 FROM portal.training_class_manager tcm WHERE tcm.training_class_id = ? AND tcm.person_id = ?";
        Connection con = null;
        boolean isManager = false;
        try {
            con = getConnection();
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setInt(1, training.getId());
            ps.setInt(2, person.getId());
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                isManager = true;
            }
            rs.close();
            ps.close();
        } catch (SQLException e) {
            logger.error("Error checking manager for class", e);
        } finally {
            if (con != null) {
                closeConnection(con);
            }
        }
        return isManager;
    }

    /**
     * Classes the person manages through training_class_manager, published or not, with one entry
     * per matching manager row.
     */
    public List<TrainingClass> getManagedClasses(PortalPerson manager) {
        String sql = "SELECT " + createSelectList(COLUMNS, "tc")
                + " FROM portal.training_class tc "
                + "JOIN portal.training_class_manager tcm ON tcm.training_class_id = tc.id "
                + "WHERE tcm.person_id = ?";
        List<TrainingClass> classes = new ArrayList<TrainingClass>();
        Connection con = null;
        try {
            con = getConnection();
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setInt(1, manager.getId());
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                TrainingClass tc = getResult(rs, 1);
                classes.add(tc);
            }
            rs.close();
            ps.close();
        } catch (SQLException e) {
            logger.error("Error looking up TrainingClass", e);
        } finally {
            if (con != null) {
                closeConnection(con);
            }
        }
        return classes;
    }

    /**
     * Sets the flag on the passed bean before saving, so the same object comes back with the new
     * published value even when save fails; callers learn of the failure only from the log.
     * Because save writes every column, any other unsaved edits on the bean are persisted along
     * with the flag.
     */
    public TrainingClass publish(TrainingClass training, boolean publish) {
        training.setPublished(publish);
        if (!this.save(training)) {
            logger.error("Error publishing TrainingClass [id=" + training.getId() + "]");
        }
        return training;
    }

    /**
     * Writes the full bean. An id above zero selects an UPDATE keyed on id, and any other id (0 or
     * negative) selects an INSERT that stamps created with the current time and reads the
     * generated id back into the bean. Returns true once the statement runs, even when an update
     * touched no rows, and false on any exception, including a NullPointerException when training
     * type, start or end date, or either time zone is null.
     */
    public boolean save(TrainingClass training) {
        String sql;
        // Drops id from the value list. On update it is bound last for the key match, and on
        // insert the new id is read back from the statement's result.
        String[] columns = Arrays.copyOfRange(COLUMNS, 1, COLUMNS.length);
        if (training.getId() > 0) {
            sql = createUpdateStatement(columns, new String[]{COLUMNS[0]}, "portal.training_class");
        } else {
            sql = createInsertStatement(columns, "portal.training_class", "id");
            // Set before binding because created is one of the bound columns. On update the bean's
            // existing created value is written back unchanged.
            training.setCreated(new DateTime());
        }
        Connection con = null;
        try {
            con = getConnection();
            PreparedStatement ps = con.prepareStatement(sql);
            // The counter advances once per bind, so each value's position follows COLUMNS order
            // starting from training_name. Because the counter runs on, removing or adding one
            // bind shifts every later value.
            int i = 1;
            ps.setString(i++, training.getTrainingName());
            ps.setString(i++, training.getTrainingUrl());
            ps.setString(i++, training.getTrainingSummary());
            ps.setString(i++, training.getSite());
            ps.setString(i++, training.getSiteUrl());
            ps.setString(i++, training.getSiteContactName());
            ps.setString(i++, training.getSiteContactPhone());
            ps.setString(i++, training.getSiteContactEmail());
            ps.setBigDecimal(i++, training.getFee());
            ps.setString(i++, training.getFeeDetails());
            ps.setString(i++, training.getFeePaymentUrl());
            ps.setString(i++, training.getTrainingType().toString());
            ps.setString(i++, training.getLocationName());
            ps.setString(i++, training.getLocationAddress1());
            ps.setString(i++, training.getLocationAddress2());
            ps.setString(i++, training.getLocationCity());
            ps.setString(i++, training.getLocationState());
            ps.setString(i++, training.getLocationZip());
            ps.setString(i++, training.getLocationPhone());
            ps.setString(i++, training.getLocationUrl());
            ps.setTimestamp(i++, new Timestamp(training.getStartDate().toDate().getTime()));
            ps.setTimestamp(i++, new Timestamp(training.getEndDate().toDate().getTime()));
            ps.setString(i++, training.getTimezoneClass().getID());
            ps.setBoolean(i++, training.isNoRegistration());
            // no_registration_type is stored only when registration is off; otherwise null is
            // written, which getResult treats as unset.
            if (training.isNoRegistration()) {
                ps.setString(i++, training.getNoRegistrationType().toString());
            } else {
                ps.setString(i++, null);
            }
            // Registration dates are optional and are written as typed SQL NULL when absent;
            // getResult leaves them unset when it reads NULL back.
            if (training.getRegistrationOpenDate() == null) {
                ps.setNull(i++, Types.TIMESTAMP);
            } else {
                ps.setTimestamp(i++, new Timestamp(training.getRegistrationOpenDate().toDate().getTime()));
            }
            if (training.getRegistrationCloseDate() == null) {
                ps.setNull(i++, Types.TIMESTAMP);
            } else {
                ps.setTimestamp(i++, new Timestamp(training.getRegistrationCloseDate().toDate().getTime()));
            }
            ps.setString(i++, training.getTimezoneRegistration().getID());
            ps.setInt(i++, training.getRegistrationLimit());
            ps.setBoolean(i++, training.isPublished());
            ps.setBoolean(i++, training.isPrivateTraining());
            ps.setString(i++, training.getPassword());
            ps.setString(i++, training.getNotificationEmail());
            ps.setString(i++, training.getConfirmationMessage());
            ps.setString(i++, training.getConfirmationReplyToEmail());
            ps.setInt(i++, training.getOwnerPersonId());
            // After this bind the counter is 38: 37 value columns have been filled, so on update
            // the id takes the 38th placeholder as the key.
            ps.setTimestamp(i++, new Timestamp(training.getCreated().toDate().getTime()));
            // If there's a valid ID, we're doing an update.
            // Otherwise, insert into the database
            if (training.getId() > 0) {
                ps.setInt(i++, training.getId());
                int updated = ps.executeUpdate();
                if (updated == 0) {
                    logger.error("TrainingClass update failed");
                }
            } else {
                // The insert path uses executeQuery and takes the first column of the first
                // returned row as the new id. If no row comes back, the bean keeps its old id
                // while the method still returns true.
                ResultSet rs = ps.executeQuery();
                if (rs.next()) {
                    training.setId(rs.getInt(1));
                }
                rs.close();
            }
            ps.close();
            return true;
        } catch (Exception e) {
            logger.error("Error inserting/updating TrainingClass", e);
        } finally {
            if (con != null) {
                closeConnection(con);
            }
        }
        return false;
    }

    /**
     * Builds a bean from the current row, reading 38 consecutive columns from startIndex in
     * COLUMNS order. training_type is required here: Enum.valueOf throws for a null or unknown
     * name, and that exception is not a SQLException, so the query methods in this class do not
     * catch it. Time zones are rebuilt from their stored ids with DateTimeZone.forID.
     */
    @Override
    protected TrainingClass getResult(ResultSet rs, int startIndex) throws SQLException {
        TrainingClass tc = new TrainingClass()
                .setId(rs.getInt(startIndex++))
                .setTrainingName(rs.getString(startIndex++))
                .setTrainingUrl(rs.getString(startIndex++))
                .setTrainingSummary(rs.getString(startIndex++))
                .setSite(rs.getString(startIndex++))
                .setSiteUrl(rs.getString(startIndex++))
                .setSiteContactName(rs.getString(startIndex++))
                .setSiteContactPhone(rs.getString(startIndex++))
                .setSiteContactEmail(rs.getString(startIndex++))
                .setFee(rs.getBigDecimal(startIndex++))
                .setFeeDetails(rs.getString(startIndex++))
                .setFeePaymentUrl(rs.getString(startIndex++))
                .setTrainingType(TrainingClass.TrainingType.valueOf(rs.getString(startIndex++)));
        tc.setLocationName(rs.getString(startIndex++))
                .setLocationAddress1(rs.getString(startIndex++))
                .setLocationAddress2(rs.getString(startIndex++))
                .setLocationCity(rs.getString(startIndex++))
                .setLocationState(rs.getString(startIndex++))
                .setLocationZip(rs.getString(startIndex++))
                .setLocationPhone(rs.getString(startIndex++))
                .setLocationUrl(rs.getString(startIndex++))
                .setStartDate(new DateTime(rs.getTimestamp(startIndex++)))
                .setEndDate(new DateTime(rs.getTimestamp(startIndex++)))
                .setTimezoneClass(DateTimeZone.forID(rs.getString(startIndex++)))
                .setNoRegistration(rs.getBoolean(startIndex++));
        // A null or empty no_registration_type leaves the field unset instead of reaching valueOf,
        // which would throw on either. For example, a class saved with registration on stores null
        // here and is read back with no type.
        String noRegType = rs.getString(startIndex++);
        if (noRegType != null && noRegType.length() > 0) {
            tc.setNoRegistrationType(TrainingClass.NoRegistrationType.valueOf(noRegType));
        }
        // Both registration dates are optional, so NULL stays unset instead of becoming a
        // DateTime. ts is reused for the close date on the next read.
        Timestamp ts = rs.getTimestamp(startIndex++);
        if (ts != null) {
            tc.setRegistrationOpenDate(new DateTime(ts));
        }
        ts = rs.getTimestamp(startIndex++);
        if (ts != null) {
            tc.setRegistrationCloseDate(new DateTime(ts));
        }
        tc.setTimezoneRegistration(DateTimeZone.forID(rs.getString(startIndex++)))
                .setRegistrationLimit(rs.getInt(startIndex++))
                .setPublished(rs.getBoolean(startIndex++))
                .setPrivateTraining(rs.getBoolean(startIndex++))
                .setPassword(rs.getString(startIndex++))
                .setNotificationEmail(rs.getString(startIndex++))
                .setConfirmationMessage(rs.getString(startIndex++))
                .setConfirmationReplyToEmail(rs.getString(startIndex++))
                .setOwnerPersonId(rs.getInt(startIndex++))
                .setCreated(new DateTime(rs.getTimestamp(startIndex++)));
        return tc;
    }
}
