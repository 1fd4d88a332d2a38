/*
 * Gives the database tests one lazily built PostgreSQL data source and small helpers: unique names
 * so rows from different tests and runs do not clash, and execute and insert for SQL with
 * positional values.
 */
package edu.gardevia.tacc.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicInteger;

import javax.sql.DataSource;

import org.postgresql.ds.PGSimpleDataSource;

/**
 * The test database that bin/start-services.sh starts, from the settings in pom.xml, and helpers
 * for rows that no DAO writes.
 */
public final class PortalDatabase {
    /**
     * Shared by every call to unique, so names made within the same millisecond still differ.
     */
    private static final AtomicInteger counter = new AtomicInteger();
    private static PGSimpleDataSource dataSource;

    private PortalDatabase() {
    }

    /**
     * Synchronized so that concurrent first calls build only one data source from the portal.db
     * system properties.
     */
    public static synchronized DataSource dataSource() {
        if (dataSource == null) {
            dataSource = new PGSimpleDataSource();
            dataSource.setUrl(System.getProperty("portal.db.url"));
            dataSource.setUser(System.getProperty("portal.db.user"));
            dataSource.setPassword(System.getProperty("portal.db.password"));
        }
        return dataSource;
    }

    /** A name no other test uses, such as "user-1733990000000-3". */
    public static String unique(String prefix) {
        // At millis 1733990000000, the remainder by 100000000 is 90000000, so the third call gives
        // "user-90000000-3".
        return prefix + "-" + System.currentTimeMillis() % 100000000 + "-" + counter.incrementAndGet();
    }

    public static void execute(String sql, Object... values) throws SQLException {
        run(sql, false, values);
    }

    /** Runs an INSERT ... RETURNING of one integer column. */
    public static int insert(String sql, Object... values) throws SQLException {
        return run(sql, true, values);
    }

    /**
     * Values bind to the placeholders in order, starting at index 1; the connection and statement
     * close when the call ends.
     */
    private static int run(String sql, boolean returning, Object... values) throws SQLException {
        try (Connection con = dataSource().getConnection(); PreparedStatement ps = con.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                ps.setObject(i + 1, values[i]);
            }
            if (!returning) {
                ps.execute();
                // Statements without RETURNING report 0, which execute ignores.
                return 0;
            }
            ResultSet rs = ps.executeQuery();
            // Reads the first column of the first row only.
            rs.next();
            return rs.getInt(1);
        }
    }
}
