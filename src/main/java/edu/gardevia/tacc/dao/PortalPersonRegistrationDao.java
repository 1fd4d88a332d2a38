/*
 * Stores and reads pending self-registration records in portal.tgup_user_registration. saveNew
 * writes a new record, find retrieves it only when email, registration key and verification code
 * all match a non-purged row, and setCompleted marks it complete and purged. Purging removes it
 * from both find and isRegistrationInProgress. COLUMNS drives both the select list and the insert
 * column list, and getResult reads columns in the same order. SQL errors are logged and surface as
 * null or false, except in isRegistrationInProgress, which reports true.
 */
package edu.gardevia.tacc.dao;

import edu.gardevia.tacc.bean.PortalPersonRegistration;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;

import javax.sql.DataSource;

import org.apache.log4j.Logger;

public class PortalPersonRegistrationDao extends AbstractDao<PortalPersonRegistration> {

	private static final Logger logger = Logger.getLogger(PortalPersonRegistrationDao.class);
	
	public PortalPersonRegistrationDao(DataSource dataSource) {
		super(dataSource);
	}

	/**
	 * Column order shared by the select list, getResult and saveNew; saveNew drops only the first
	 * entry, so id must stay first.
	 */
	protected static final String[] COLUMNS = new String[] {
		"id",
		"first_name",
		"middle_name",
		"last_name",
		"organization",
		"department",
		"degree",
		"degree_field",
		"position",
		"email",
		"street1",
		"street2",
		"city",
		"state",
		"zip",
		"country",
		"country_citizenship",
		"phone",
		"passkey",
		"verification_nonce",
		"ip_address",
		"user_registration_complete",
		"is_purged"
	};
	
	/**
	 * Returns null when any of the three values differs, the row is purged, or the query fails.
	 */
	public PortalPersonRegistration find(String email, String registrationKey, String verificationCode) {
		PortalPersonRegistration registration = null;
		String sql = new StringBuilder("SELECT ")
						.append(createSelectList(COLUMNS, "reg"))
						.append(" FROM portal.tgup_user_registration reg ")
						.append("WHERE reg.email = ? AND reg.passkey = ? AND reg.verification_nonce = ? AND NOT reg.is_purged")
						.toString();	
		Connection con = null;
		try {
			con = getConnection();
			PreparedStatement ps = con.prepareStatement(sql);
			int i = 1;
			ps.setString(i++, email);
			ps.setString(i++, registrationKey);
			ps.setString(i++, verificationCode);
			ResultSet rs = ps.executeQuery();
			if (rs.next()) {
				registration = getResult(rs, 1);
			}
			ps.close();
		} catch (SQLException e) {
			logger.error(e);
		} finally {
			closeConnection(con);
		}
		return registration;
	}

	/**
	 * Binds 22 parameters, matching COLUMNS without id: 23 entries minus 1. Returns true only when
	 * the insert reports a row.
	 */
	public boolean saveNew(PortalPersonRegistration registration) {
		// all columns except the generated id
		String[] columns = Arrays.copyOfRange(COLUMNS, 1, COLUMNS.length);
		String sql = createInsertStatement(columns, "portal.tgup_user_registration", null);
		int inserted = 0;
		Connection con = null;
		try {
			con = getConnection();
			con.setAutoCommit(false);
			PreparedStatement ps = con.prepareStatement(sql);
			int i = 1;
			ps.setString(i++, registration.getFirstName());
			ps.setString(i++, registration.getMiddleName());
			ps.setString(i++, registration.getLastName());
			ps.setString(i++, registration.getOrganization());
			ps.setString(i++, registration.getDepartment());
			ps.setString(i++, registration.getDegree());
			ps.setString(i++, registration.getDegreeField());
			ps.setString(i++, registration.getPosition());
			ps.setString(i++, registration.getEmail());
			ps.setString(i++, registration.getAddress1());
			ps.setString(i++, registration.getAddress2());
			ps.setString(i++, registration.getCity());
			// Region and postal map to the state and zip columns.
			ps.setString(i++, registration.getRegion());
			ps.setString(i++, registration.getPostal());
			ps.setString(i++, registration.getCountry());
			ps.setString(i++, registration.getCitizenship());
			ps.setString(i++, registration.getPhone());
			ps.setString(i++, registration.getRegistrationKey());
			ps.setString(i++, registration.getVerificationCode());
			ps.setString(i++, registration.getIpAddress());
			ps.setBoolean(i++, registration.isComplete());
			ps.setBoolean(i++, registration.isPurged());
			inserted = ps.executeUpdate();
			ps.close();
			con.commit();
			con.setAutoCommit(true);
		} catch (SQLException e) {
			logger.error(e);
			if (con != null) {
				try {
					con.rollback();
					con.setAutoCommit(true);
				} catch (SQLException e1) {
					logger.error(e1);
				}
			}
		} finally {
			closeConnection(con);
		}
		return inserted > 0;
	}
	
	/**
	 * Records the chosen username and sets both the complete and purged flags to true for the row
	 * with the registration's id. The true result does not depend on how many rows the update
	 * touched.
	 */
	public boolean setCompleted(PortalPersonRegistration registration) {
		String sql = "UPDATE portal.tgup_user_registration SET user_registration_complete = ?, username = ?, is_purged = ? WHERE id = ?";
		Connection con = null;
		try {
			con = getConnection();
			con.setAutoCommit(false);
			PreparedStatement ps = con.prepareStatement(sql);
			int i = 1;
			ps.setBoolean(i++, true);
			ps.setString(i++, registration.getUsername());
			ps.setBoolean(i++, true);
			ps.setInt(i++, registration.getId());
			ps.executeUpdate();
			ps.close();
			con.commit();
			con.setAutoCommit(true);
			return true;
		} catch (SQLException e) {
			logger.error(e);
			if (con != null) {
				try {
					con.rollback();
					con.setAutoCommit(true);
				} catch (SQLException e1) {
					logger.error(e1);
				}
			}
		} finally {
			closeConnection(con);
		}
		return false;
	}
	
	/**
	 * Any non-purged registration for the email counts as in progress; a failed query also returns
	 * true, because the initial value is never changed.
	 */
	public boolean isRegistrationInProgress(String email) {
		boolean inProgress = true;
		String sql = "SELECT id FROM portal.tgup_user_registration WHERE NOT is_purged AND email = ?";
		Connection con = null;
		try {
			con = getConnection();
			PreparedStatement ps = con.prepareStatement(sql);
			ps.setString(1, email);
			ResultSet rs = ps.executeQuery();
			if (rs.next()) {
				inProgress = true;
			} else {
				inProgress = false;
			}
			rs.close();
			ps.close();
		} catch (SQLException e) {
			logger.error(e);
		} finally {
			closeConnection(con);
		}
		return inProgress;
	}
	
	@Override
	protected PortalPersonRegistration getResult(ResultSet rs, int startIndex) throws SQLException {
		PortalPersonRegistration registration = new PortalPersonRegistration();
		registration.setId(rs.getInt(startIndex++));
		registration.setFirstName(rs.getString(startIndex++));
		registration.setMiddleName(rs.getString(startIndex++));
		registration.setLastName(rs.getString(startIndex++));
		registration.setOrganization(rs.getString(startIndex++));
		registration.setDepartment(rs.getString(startIndex++));
		registration.setDegree(rs.getString(startIndex++));
		registration.setDegreeField(rs.getString(startIndex++));
		registration.setPosition(rs.getString(startIndex++));
		registration.setEmail(rs.getString(startIndex++));
		registration.setAddress1(rs.getString(startIndex++));
		registration.setAddress2(rs.getString(startIndex++));
		registration.setCity(rs.getString(startIndex++));
		registration.setRegion(rs.getString(startIndex++));
		registration.setPostal(rs.getString(startIndex++));
		registration.setCountry(rs.getString(startIndex++));
		registration.setCitizenship(rs.getString(startIndex++));
		registration.setPhone(rs.getString(startIndex++));
		registration.setRegistrationKey(rs.getString(startIndex++));
		registration.setVerificationCode(rs.getString(startIndex++));
		registration.setIpAddress(rs.getString(startIndex++));
		registration.setComplete(rs.getBoolean(startIndex++));
		registration.setPurged(rs.getBoolean(startIndex++));
		return registration;
	}
}
