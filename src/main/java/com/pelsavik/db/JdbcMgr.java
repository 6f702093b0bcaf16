/*
 * Keeps a per-instance pool of Informix JDBC connections to the database configured by Env;
 * callers take a connection with getConnection and must hand it back with release. Connections
 * handed out are tracked in m_UsedConnect. Released ones go onto the m_FreeConnect stack, reused
 * last-in first-out, until it holds m_FreePoolSize; after that, extra ones are closed. The
 * connection settings are static, so every instance shares them.
 */
package com.pelsavik.db;

import com.informix.jdbc.IfxDriver;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Stack;
import java.util.Vector;

public class JdbcMgr {

	static Connection con = null;
	static String dburl = null,user=null,password=null;
	Vector m_UsedConnect; //已经创建的连接
	Stack m_FreeConnect; //空闲队列
	int m_FreePoolSize=10; //空闲池的最大值

	public JdbcMgr() {
		m_UsedConnect=new Vector();
		m_FreeConnect=new Stack();
		setEnv();
	}

	/**
	 *从连接池中取出连接，如果用完，就新建。
	 *调用该方法，就要显式的同时调用下面release放回池中。
	 *@return Connection
	 */
	public synchronized Connection getConnection() throws SQLException {
		Connection cnt=null;
		if (m_FreeConnect.empty()){  //无空闲，建造
			// The driver is registered again each time the free stack is empty; a failure there
			// returns null instead of throwing.
			try {
						 DriverManager.registerDriver(
								 (IfxDriver)Class.forName("com.informix.jdbc.IfxDriver").newInstance());
			}
				catch (Exception ex) { return null;}

			cnt =DriverManager.getConnection(dburl, user, password);
		}
		else{
			cnt=(Connection)m_FreeConnect.pop();
		}
		m_UsedConnect.addElement(cnt);
		return cnt;
	}

	public synchronized Connection getConnection(String url,String username,String pwd) throws SQLException {
		Connection cnt=null;
		//别的库或用户：不取也不放回池里配置库的连接，用完由调用者关闭
		if (!url.equals(dburl) || !username.equals(user)) return DriverManager.getConnection(url, username, pwd);
		if (m_FreeConnect.empty()){  //无空闲，建造
			try {
						 DriverManager.registerDriver(
								 (IfxDriver)Class.forName("com.informix.jdbc.IfxDriver").newInstance());

			}
				catch (Exception ex) { return null;}
			cnt =DriverManager.getConnection(url, username, pwd);
		}
		else{
			cnt=(Connection) m_FreeConnect.pop();
		}
		m_UsedConnect.addElement(cnt);
		return cnt;
	}

	/**
	 *使用完了自动放回池中，池满就是真正关闭连接
	 *@param conn
	 */
	public synchronized void release(Connection conn) throws SQLException{
		if(conn==null) return;
		if(m_UsedConnect.contains(conn)){
		m_UsedConnect.removeElement(conn);
		if (m_FreeConnect.size()<m_FreePoolSize) m_FreeConnect.push(conn);
		else conn.close();
		}
	}

	private void setEnv()
	{
		if(!Env.ok) Env.init();
		dburl=Env.db_url;
		user=Env.db_user;
		password=Env.db_password;
	}
}
