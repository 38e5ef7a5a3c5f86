/*
 * Opens plain JDBC connections from the same settings file Hibernate reads. It also closes the
 * three usual resources and prints a result set as a tab-separated table, header line first.
 */
package org.renroro.util;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/**
 * JDBC工具类：取得连接、关闭资源、输出结果集.
 * 连接设置读取自hibernate.properties，与Hibernate共用.
 */
public class JDBCUtil {
	
	public static Connection getConnection(){
		// If the file is not on the classpath, the stream is null and load fails. Every failure,
		// including a refused connection, reaches the caller as an unchecked RuntimeException.
		try (InputStream in = JDBCUtil.class.getResourceAsStream("/hibernate.properties")) {
			Properties p = new Properties();
			p.load(in);
			return DriverManager.getConnection(p.getProperty("hibernate.connection.url"),
					p.getProperty("hibernate.connection.username"), p.getProperty("hibernate.connection.password"));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	//关闭非null的资源
	public static void close(ResultSet rs, Statement st, Connection con){
		// Resources are closed in reverse order of creation. An SQLException is printed, not
		// thrown, so callers can use this in a finally block.
		try {
			if(rs != null) rs.close();
			if(st != null) st.close();
			if(con != null) con.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	//先输出列名，再逐行输出数据，列之间以制表符分隔
	public static void printRs(ResultSet rs) throws SQLException{
		ResultSetMetaData md = rs.getMetaData();
		int n = md.getColumnCount();
		StringBuilder sb = new StringBuilder();
		for(int i = 1; i <= n; i++){
			// The separator is a tab between columns and a newline after the last one. For columns
			// sn and name, the header is "sn\tname\n".
			sb.append(md.getColumnLabel(i)).append(i < n ? "\t" : "\n");
		}
		while(rs.next()){
			for(int i = 1; i <= n; i++){
				// SQL NULL comes back from getString as null, and StringBuilder appends it as the
				// text "null".
				sb.append(rs.getString(i)).append(i < n ? "\t" : "\n");
			}
		}
		// Everything is buffered and printed at once, so nothing appears if reading a row throws.
		System.out.print(sb.toString());
	}
}
