/*
 * Base class for the JDBC lookups: it holds the DataSource, hands out connections, closes them
 * while logging any failure, and builds SQL text with ? placeholders. Subclasses map one row to a
 * bean through getResult, starting at a given column index. The builders only produce text;
 * callers bind the parameters in column order, then in key order.
 */
package edu.gardevia.tacc.dao;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.apache.log4j.Logger;

public abstract class AbstractDao<T>
{
	private static final Logger logger = Logger.getLogger(AbstractDao.class);
	private DataSource ds;
	
	public AbstractDao(DataSource dataSource)
	{
		this.ds = dataSource;
	}
	
	protected DataSource getDataSource()
	{
		return ds;
	}
	
	protected Connection getConnection() throws SQLException
	{
		return ds.getConnection();
	}
	
	protected void closeConnection(Connection con)
	{
		try
		{
			if (con != null) con.close();
		}
		catch (SQLException e)
		{
			logger.error(e);
		}
	}
	
	/**
	 * Reads the bean's columns in order starting at startIndex, so the select list must place them
	 * in that same order.
	 */
	protected abstract T getResult(final ResultSet rs, int startIndex) throws SQLException;
	
	/**
	 * Prefixes each column with the table name when one is given. For example, {"a","b"} with "t"
	 * gives "t.a,t.b"; an empty array gives "".
	 */
	protected String createSelectList(String[] columns, String tableName)
	{
		StringBuilder sql = new StringBuilder();
		for (int i=0;i<columns.length;)
		{
			if (tableName != null && tableName.length() > 0)
				sql.append(tableName + ".");
			sql.append(columns[i++]);
			if (i < columns.length) sql.append(",");
		}
		
		return sql.toString();
	}
	
	/**
	 * For example, {"a","b"}, "t", "id" gives "INSERT INTO t (a,b) values (?,?) RETURNING id". A
	 * null returnColumnName omits the RETURNING clause.
	 */
	protected String createInsertStatement(String[] columns, String table, String returnColumnName)
	{
		StringBuilder sql = new StringBuilder();
		sql.append("INSERT INTO ");
		sql.append(table);
		sql.append(" (");
		sql.append(createSelectList(columns, null));
		sql.append(") values (");
		for (int i=0;i<columns.length;)
		{
			sql.append("?");
			i++;
			if (i < columns.length) sql.append(",");
		}
		sql.append(")");
		if (returnColumnName != null)
			sql.append(" RETURNING " + returnColumnName);
		
		return sql.toString();
	}
	
	/**
	 * For example, {"a","b"}, {"k"}, "t" gives "UPDATE t SET a=?,b=? WHERE k=?". SET values are
	 * bound first, then the key values.
	 */
	protected String createUpdateStatement(String[] columns, String[] keyColumns, String table)
	{
		StringBuilder sql = new StringBuilder();
		sql.append("UPDATE ");
		sql.append(table);
		sql.append(" SET ");
		for (int i=0;i<columns.length;)
		{
			sql.append(columns[i]);
			sql.append("=?");
			i++;
			if (i < columns.length) sql.append(",");
		}
		
		sql.append(" WHERE ");
		for (int i=0; i<keyColumns.length; )
		{
			sql.append(keyColumns[i]);
			sql.append("=?");
			i++;
			if (i < keyColumns.length) sql.append(" AND ");
		}
		
		return sql.toString();
	}

}
