package org.renroro.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * 模拟完成MySQL命令行客户端的功能
 * 读取以分号结尾的命令并执行，查询结果以ResultSet输出，其它语句输出更新行数，输入quit;退出
 *create table tbl(sn integer, name char(20));
 *
     insert into tbl values(1001,'张三');
     update tbl set name='李四' where sn=1001;
     select * from tbl;

 *
 * Sql命令不区分大小写
 */
public class MySQLPlus {
	
	static Connection con = null;
	//整个会话共用一个reader，免得丢失已缓冲的输入
	static BufferedReader br = null;
	
	public static void main(String[] args){
		
		con = JDBCUtil.getConnection();
		br = new BufferedReader(new InputStreamReader(System.in));
		boolean flag = true;
		while(flag){
			String cmd = getCommand();
			// The comparison is case-sensitive and runs after the semicolon is stripped, so
			// "QUIT;" goes to processSQL.
			if("quit".equals(cmd)){
				flag = false;
			}else{
				processSQL(cmd);
			}
		}
		JDBCUtil.close(null, null, con);
	}
	
	private static String prompt(String message){
		System.out.print(message);
		String cmd = "";
		try {
			 cmd =  br.readLine();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns the empty string if reading fails, null at the end of input.
		return cmd;
	}
	
	//返回一条可以执行的sql
	private static String getCommand() {
		boolean flag = true;
		StringBuilder sb = new StringBuilder();
		String cmd = "";
		String message = "SQL>";
		int i = 0;
		while (flag) {
			i++;
			if (i > 1) {
				// Continuation prompts show the line number, e.g. "  2>".
				message = new StringBuilder("  ").append(i).append(">").toString();
			}
			// Lines are joined with a space so words at a line break stay apart. Input ends only
			// when the trimmed text ends with ";", or at the end of input, which quits and drops
			// an unfinished statement.
			String line = prompt(message);
			if (line == null) {
				return "quit";
			}
			sb.append(" ").append(line);
			cmd = sb.toString().trim();
			if (cmd.endsWith(";")) {
				flag = false;
			}
		}
		// Drops the final semicolon, e.g. "select * from tbl ;" becomes "select * from tbl".
		return cmd.substring(0, cmd.length() - 1).trim();
	}
	
	public static void processSQL(String sql){
		PreparedStatement ps = null;
		ResultSet rs = null;
		try{
			ps = con.prepareStatement(sql);
			// true means a result set was produced; otherwise only an update count is available.
			if(ps.execute()){
				rs = ps.getResultSet();
				JDBCUtil.printRs(rs);
			}else{
				int i = ps.getUpdateCount();
				System.out.println(new StringBuilder("更新").append(i).append("行数据.").toString());
			}
		}catch(Exception e){
			// The error message is printed and the loop keeps prompting.
			System.out.println(e.getMessage());
		}finally{
			JDBCUtil.close(rs, ps, null);
		}
	}
	
}
