/*
 * Loads and saves portal user profiles through JDBC, covering both vetted people and unvetted
 * accounts that only exist in the registration-side tables. Reads that must survive a missing
 * username chain together: get(String) resolves the id with getId, loads the profile with
 * get(int), and falls back to getUnvetted only when asked. Each method opens its own connection
 * and always hands it to closeConnection in finally. Writes turn off autocommit, commit, and roll
 * back on SQLException. SQL errors are logged rather than thrown, so callers see null, -1, 0 or
 * false instead of an exception.
 */
package edu.gardevia.tacc.dao;

import edu.gardevia.tacc.bean.PortalPerson;
import edu.gardevia.tacc.bean.PortalPersonRegistration;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.apache.log4j.Logger;

public class PortalPersonDao extends AbstractDao<PortalPerson> {
	
	private static final Logger logger = Logger.getLogger(PortalPersonDao.class);

	public PortalPersonDao(DataSource dataSource) {
		super(dataSource);
	}
	
	/**
	 * Select list for portal.user_info; getResult reads the row by position in exactly this order,
	 * so adding, removing or reordering a column here requires the same change there.
	 */
	protected static final String[] COLUMNS = { 
        "person_id",
        "username",
        "first_name",
        "middle_name",
        "last_name",
        "organization",
        "department",
        "position",
        "email",
        "street1",
        "street2",
        "city",
        "state",
        "zipcode",
        "country",
        "home_phone_number",
        "home_phone_extension",
        "bus_phone_number",
        "bus_phone_extension",
        "fax_number"
    };
	
	/**
	 * Select list for portal.unvetted_users, read positionally by getUnvettedResult; it has no id
	 * column and uses zip and phone where the vetted list has zipcode and separate phone fields.
	 */
	protected static final String[] UNVETTED_COLUMNS = {
	    "username",
	    "first_name",
	    "middle_name",
	    "last_name",
	    "organization",
	    "department",
	    "position",
	    "degree",
	    "degree_field",
	    "street1",
	    "street2",
	    "city",
	    "state",
	    "zip",
	    "country",
	    "phone",
	    "email"
	};
	
	/**
	 * Returns null both when no row has this id and when a SQLException is logged, so callers
	 * cannot tell a missing person from a database failure.
	 */
	public PortalPerson get(int personId) {
        String sql = new StringBuilder("SELECT ") 
                        .append(createSelectList(COLUMNS, null))
                      .append(" FROM portal.user_info ")
                      .append("WHERE person_id = ?")
                      .toString();
        PortalPerson person = null;
        Connection con = null;
        try {
            con = getConnection();
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setInt(1, personId);
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                // Reading starts at column 1 because the select list has nothing before the
                // COLUMNS entries.
                person = getResult(rs, 1);
            }
            rs.close();
            ps.close();
        } catch (SQLException e) {
            logger.error("Error loading PortalPerson", e);
        } finally {
            if (con != null) closeConnection(con);
        }
        return person;
	}
	public PortalPerson get(String username) {
	    return get(username, false);
	}
	
	/**
	 * getId returns -1 for an unknown username and also after an error, so any id of zero or below
	 * counts as not vetted; only then, and only if checkUnvetted is true, is the unvetted table
	 * searched. An unknown name with checkUnvetted false yields null.
	 */
	public PortalPerson get(String username, boolean checkUnvetted) {
	    PortalPerson person = null;
	    int personId = getId(username);
	    if (personId > 0) person = get(personId);
	    else if (checkUnvetted) person = getUnvetted(username);
	    return person;
	}
	
	/**
	 * Profile objects built here carry no id, because the unvetted table is keyed by username
	 * only.
	 */
	public PortalPerson getUnvetted(String username) {
	    String sql = "SELECT " + createSelectList(UNVETTED_COLUMNS, null) + " FROM portal.unvetted_users WHERE username = ?";
	    PortalPerson person = null;
	    Connection con = null;
	    try {
            con = getConnection();
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setString(1, username);
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                person = getUnvettedResult(rs, 1);
            }
            rs.close();
            ps.close();
        } catch (SQLException e) {
            logger.error("Error loading PortalPerson", e);
        } finally {
            if (con != null) closeConnection(con);
        }
	    return person;
	}
	
	/**
	 * Yields -1 when no portal.people row matches or the query fails; get(String, boolean) treats
	 * any value of zero or less as "not vetted".
	 */
	public int getId(String username) {
		int personId = -1;
		Connection con = null;
		try {
			con = getConnection();
			PreparedStatement ps = con.prepareStatement("SELECT person_id FROM portal.people WHERE username = ?");
			ps.setString(1, username);
			ResultSet rs = ps.executeQuery();
			if (rs.next()) {
				personId = rs.getInt(1);
			}
			rs.close();
			ps.close();
		} catch (SQLException e) {
			logger.error("Error loading PortalPerson id from username", e);
		} finally {
			if (con != null) closeConnection(con);
		}
		return personId;
	}
	
	/**
	 * Returns null when there is no portal.people row for the id or the query fails.
	 */
	public String getUsername(int personId) {
		String username = null;
		Connection con = null;
		try {
			con = getConnection();
			PreparedStatement ps = con.prepareStatement("SELECT username FROM portal.people WHERE person_id = ?");
			ps.setInt(1, personId);
			ResultSet rs = ps.executeQuery();
			if (rs.next()) {
				username = rs.getString(1);
			}
			rs.close();
			ps.close();
		} catch (SQLException e) {
			logger.error("Error loading PortalPerson username from id", e);
		} finally {
			if (con != null) closeConnection(con);
		}
		return username;
	}
	
	/**
	 * Results are three-way: 0 when no mapping row exists or the query fails, -1 when a row exists
	 * but its text value cannot be parsed as an int, and the parsed number otherwise. For example,
	 * a stored value of "4512" yields 4512.
	 */
	public int getPopsPersonId(int personId) {
		int popsId = 0;
		String sql = "SELECT pops_person_id FROM portal.pops_person_id WHERE person_id = ?";
		Connection con = null;
		try {
			con = getConnection();
			PreparedStatement ps = con.prepareStatement(sql);
			ps.setInt(1, personId);
			ResultSet rs = ps.executeQuery();
			if (rs.next()) {
				String popsIdStr = rs.getString(1);
	            try {
	                popsId = Integer.parseInt(popsIdStr);
	            } catch (Exception e) {
	                logger.error("Error parsing pops_person_id", e);
	                popsId = -1;
	            }
			}
			rs.close();
			ps.close();
		} catch (SQLException e) {
			logger.error(e);
		} finally {
			if (con != null) closeConnection(con);
		}
		return popsId;
	}
	
	public byte[] getAvatar(PortalPerson person) {
		return getAvatar(person.getUsername());
	}
	
	public byte[] getAvatar(String username) {
		byte[] imageData = null;
		Connection con = null;
		try {
			con = getConnection();
			PreparedStatement ps = con.prepareStatement("SELECT image_data FROM portal.profile_avatar WHERE username = ?");
			ps.setString(1, username);
			ResultSet rs = ps.executeQuery();
			if (rs.next()) {
				imageData = rs.getBytes(1);
			}
			rs.close();
			ps.close();
		} catch (SQLException e) {
			logger.error(e);
		} finally {
			// Unlike most methods here, con is passed on even when getConnection failed and it is
			// still null.
			closeConnection(con);
		}
		return imageData;
	}
	
	/**
	 * Performs an upsert by hand: it looks up an existing avatar row id for the username, then
	 * updates that row or inserts a new one. Both steps share one transaction so the lookup and
	 * the write are committed or rolled back together.
	 */
	public void saveAvatar(PortalPerson person, byte[] imageBytes) {
		Connection con = null;
		try {
			con = getConnection();
			con.setAutoCommit(false);
			
			int id = 0;
			PreparedStatement ps = con.prepareStatement("SELECT id FROM portal.profile_avatar WHERE username = ?");
			ps.setString(1, person.getUsername());
			ResultSet rs = ps.executeQuery();
			if (rs.next()) {
				id = rs.getInt(1);
			}
			rs.close();
			ps.close();
			
			// A missing row leaves id at 0, so only a positive id takes the update path.
			if (id > 0) {
				ps = con.prepareStatement("UPDATE portal.profile_avatar SET image_data = ? WHERE id = ?");
				ps.setBytes(1, imageBytes);
				ps.setInt(2, id);
				ps.executeUpdate();
				ps.close();
			} else {
				ps = con.prepareStatement("INSERT INTO portal.profile_avatar (username, image_data) VALUES (?, ?)");
				ps.setString(1, person.getUsername());
				ps.setBytes(2, imageBytes);
				ps.executeUpdate();
				ps.close();
			}
			
			con.commit();
			// Autocommit is switched back on after commit, and after rollback below, so the
			// connection is returned in its default mode.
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
	}
	
	/**
	 * Insert column order for portal.tgup_user_info; createUnvettedAccount binds its 18 parameters
	 * in this exact order.
	 */
	private static final String[] TGUP_USER_INFO_COLUMNS = {
		"username",
		"first_name",
		"middle_name",
		"last_name",
		"email_at_account_setup",
		"organization",
		"department",
		"degree",
		"degree_field",
		"position",
		"street1",
		"street2",
		"city",
		"state",
		"zip",
		"country",
		"phone",
		"country_citizenship"
	};
	
	/**
	 * Chooses the target tables from the person's vetted flag: vetted profiles are written through
	 * saveVettedUpdate, all others through saveUnvettedUpdate.
	 */
	public boolean saveUpdate(PortalPerson person) {
		if (person.isVetted()) {
			return saveVettedUpdate(person);
		} else { 
			return saveUnvettedUpdate(person);
		}
	}
	
	/**
	 * Vetted changes are recorded by inserting a new row into portal.people_update, not by
	 * updating user_info. The 21 columns below must match the 21 setString/setInt calls in order.
	 */
	private boolean saveVettedUpdate(PortalPerson person) { 
		String[] updateColumns = new String[] { 
			"person_id",
			"first_name",
			"middle_name",
			"last_name",
			"organization",
			"department",
			"position",
			"email",
			"street1",
			"street2",
			"city",
			"state",
			"zipcode",
			"country",
			"home_phone_number",
			"home_phone_extension",
			"home_phone_comments",
			"bus_phone_number",
			"bus_phone_extension",
			"bus_phone_comments",
			"fax_number"
		};
		String sql = createInsertStatement(updateColumns, "portal.people_update", null);
		Connection con = null;
		try {
			con = getConnection();
			con.setAutoCommit(false);
			PreparedStatement ps = con.prepareStatement(sql);
			int i = 1;
			ps.setInt(i++, person.getId());
			ps.setString(i++, person.getFirstName());
			ps.setString(i++, person.getMiddleName());
			ps.setString(i++, person.getLastName());
			ps.setString(i++, person.getOrganization());
			ps.setString(i++, person.getDepartment());
			ps.setString(i++, person.getPosition());
			ps.setString(i++, person.getEmail());
			ps.setString(i++, person.getStreet1());
			ps.setString(i++, person.getStreet2());
			ps.setString(i++, person.getCity());
			ps.setString(i++, person.getState());
			ps.setString(i++, person.getZipcode());
			ps.setString(i++, person.getCountry());
			ps.setString(i++, person.getHomePhone());
			ps.setString(i++, person.getHomePhoneExt());
			ps.setString(i++, ""); // home phone comments
			ps.setString(i++, person.getBusinessPhone());
			ps.setString(i++, person.getBusinessPhoneExt());
			ps.setString(i++, ""); // business phone comments
			ps.setString(i++, person.getFaxNumber());
			int inserted = ps.executeUpdate();
			// A zero count is only logged; the method still commits and returns true.
			if (inserted < 1) {
				logger.warn("No rows inserted for people update");
			}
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
	 * Updates two unvetted tables keyed by username inside one transaction, so a failure on the
	 * email table also rolls back the user info update.
	 */
	private boolean saveUnvettedUpdate(PortalPerson person) {
		String[] updateTgupUserInfoColumns = new String[] { 
			"organization",
			"department",
			"position",
			"street1",
			"street2",
			"city",
			"state",
			"country",
			"zip",
			"phone"
		};
		String[] updateTgupEmailColumns = new String[] { 
			"email"
		};
		String[] keyColumns = new String[] { "username" };
		Connection con = null;
		try {
			con = getConnection();
			con.setAutoCommit(false);
			String sql = createUpdateStatement(updateTgupUserInfoColumns, keyColumns, "portal.tgup_user_info");
			PreparedStatement ps = con.prepareStatement(sql);
			int i = 1;
			ps.setString(i++, person.getOrganization());
			ps.setString(i++, person.getDepartment());
			ps.setString(i++, person.getPosition());
			ps.setString(i++, person.getStreet1());
			ps.setString(i++, person.getStreet2());
			ps.setString(i++, person.getCity());
			ps.setString(i++, person.getState());
			ps.setString(i++, person.getCountry());
			// The profile's zipcode fills the zip column and its business phone fills the single
			// phone column, mirroring how getUnvettedResult reads them back.
			ps.setString(i++, person.getZipcode());
			ps.setString(i++, person.getBusinessPhone());
			// Parameters are bound in array order, then the username for the key column, giving 11
			// parameters here and 2 for the email update.
			ps.setString(i++, person.getUsername());
			int updated = ps.executeUpdate();
			ps.close();
			// An update that matches no row is only logged and does not stop the commit or change
			// the true result.
			if (updated < 1) logger.warn("Update to tgup_user_info affected no rows!");
			
			sql = createUpdateStatement(updateTgupEmailColumns, keyColumns, "portal.tgup_email");
			ps = con.prepareStatement(sql);
			i = 1;
			ps.setString(i++, person.getEmail());
			ps.setString(i++, person.getUsername());
			updated = ps.executeUpdate();
			ps.close();
			if (updated < 1) logger.warn("Update to tgup_email affected no rows!");
			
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
	 * Inserts one tgup_user_info row from a registration and returns true only when the insert
	 * reports at least one row; any SQLException rolls back and yields false.
	 */
	public boolean createUnvettedAccount(PortalPersonRegistration registration) {
		int inserted = 0;
		Connection con = null;
		try {
			con = getConnection();
			con.setAutoCommit(false);
			PreparedStatement ps = con.prepareStatement(createInsertStatement(TGUP_USER_INFO_COLUMNS, "portal.tgup_user_info", null));
			int i = 1;
			ps.setString(i++, registration.getUsername());
			ps.setString(i++, registration.getFirstName());
			ps.setString(i++, registration.getMiddleName());
			ps.setString(i++, registration.getLastName());
			// The registration email is stored in email_at_account_setup, the fifth entry of
			// TGUP_USER_INFO_COLUMNS.
			ps.setString(i++, registration.getEmail());
			ps.setString(i++, registration.getOrganization());
			ps.setString(i++, registration.getDepartment());
			ps.setString(i++, registration.getDegree());
			ps.setString(i++, registration.getDegreeField());
			ps.setString(i++, registration.getPosition());
			ps.setString(i++, registration.getAddress1());
			ps.setString(i++, registration.getAddress2());
			ps.setString(i++, registration.getCity());
			// Registration region and postal values fill the state and zip columns.
			ps.setString(i++, registration.getRegion());
			ps.setString(i++, registration.getPostal());
			ps.setString(i++, registration.getCountry());
			ps.setString(i++, registration.getPhone());
			ps.setString(i++, registration.getCitizenship());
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
	 * Update-then-insert: the flag is updated first, and only when no row matched is a new row
	 * inserted, all in one transaction. A second failure to write is logged but still committed.
	 */
	public void setAgreedToTermsOfUse(String username, boolean agreed) {
		String sql = "UPDATE portal.tgup_user_responsibility SET is_user_responsibility = ? WHERE username = ?";
		Connection con = null;
		try {
			con = getConnection();
			con.setAutoCommit(false);
			PreparedStatement ps = con.prepareStatement(sql);
			ps.setBoolean(1, agreed);
			ps.setString(2, username);
			int updated = ps.executeUpdate();
			if (updated == 0) {
				sql = "INSERT INTO portal.tgup_user_responsibility (username, is_user_responsibility) VALUES (?, ?)";
				ps.close();
				ps = con.prepareStatement(sql);
				ps.setString(1, username);
				ps.setBoolean(2, agreed);
				updated = ps.executeUpdate();
				if (updated == 0) {
					logger.warn("Update/insert agreed to terms of use FAILED for user: " + username);
				}
			}
			ps.close();
			con.commit();
			con.setAutoCommit(true);
		} catch (Exception e) {
			logger.error("Update agreed to terms of use FAILED for user: " + username, e);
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
	}
	
	/**
	 * Counts matches for the email across non-purged tgup_email rows and portal.email rows that
	 * have a username; UNION removes duplicates before the count.
	 */
	public boolean userExistsWithEmail(String email) {
		// Starts as true, so a failed query reports the email as taken.
		boolean exists = true;
		Connection con = null;
		String sql = "SELECT COUNT(a.email) AS count FROM " +
					 "(SELECT email FROM portal.tgup_email WHERE NOT is_purged " +
					 "UNION " +
					 "SELECT email_address AS email FROM portal.email WHERE username IS NOT NULL) AS a " +
				 	 "WHERE a.email = ?";
		try {
			con = getConnection();
			PreparedStatement ps = con.prepareStatement(sql);
			ps.setString(1, email);
			ResultSet rs = ps.executeQuery();
			if (rs.next()) {
				int count = rs.getInt(1);
				exists = count > 0;
			}
			rs.close();
			ps.close();
		} catch (SQLException e) {
			logger.error(e);
		} finally {
			closeConnection(con);
		}
		return exists;
	}
	
	@Override
	protected PortalPerson getResult(ResultSet rs, int startIndex) throws SQLException {
	    PortalPerson person = new PortalPerson();
        person.setId(rs.getInt(startIndex++))
            .setUsername(rs.getString(startIndex++))
            .setFirstName(rs.getString(startIndex++))
            .setMiddleName(rs.getString(startIndex++))
            .setLastName(rs.getString(startIndex++))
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
	    return person;
	}
	
	/**
	 * Reads UNVETTED_COLUMNS in order; phone lands in the business phone field and zip in the
	 * zipcode field, while id and the home phone fields are left unset.
	 */
	protected PortalPerson getUnvettedResult(ResultSet rs, int startIndex) throws SQLException {
	    PortalPerson person = new PortalPerson();
	    person.setUsername(rs.getString(startIndex++))
	       .setFirstName(rs.getString(startIndex++))
	       .setMiddleName(rs.getString(startIndex++))
	       .setLastName(rs.getString(startIndex++))
	       .setOrganization(rs.getString(startIndex++))
	       .setDepartment(rs.getString(startIndex++))
	       .setPosition(rs.getString(startIndex++))
	       .setDegree(rs.getString(startIndex++))
	       .setDegreeField(rs.getString(startIndex++))
	       .setStreet1(rs.getString(startIndex++))
	       .setStreet2(rs.getString(startIndex++))
	       .setCity(rs.getString(startIndex++))
	       .setState(rs.getString(startIndex++))
	       .setZipcode(rs.getString(startIndex++))
	       .setCountry(rs.getString(startIndex++))
	       .setBusinessPhone(rs.getString(startIndex++))
	       .setEmail(rs.getString(startIndex++));
	    return person;
	}
}
