/*
 * Singleton pool of Informix JDBC connections to the database configured by Env, obtained through
 * getInstance. Its constructor loads the settings, registers the driver once and opens
 * m_FreePoolminSize connections into the free stack. Any failure there is ignored, so the pool may
 * start with fewer. getConnection pops a free connection or opens a new one and records it as in
 * use; release returns a tracked connection to the free stack.
 */
package com.pelsavik.db;

import com.informix.jdbc.IfxDriver;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Stack;
import java.util.Vector;

/**连接池（单例），启动时预先建立最小数量的空闲连接。*/

public class JdbcMgr2 {

	static Connection con = null;
	static String dburl = null,user=null,password=null;
	private Vector m_UsedConnect; //已经创建的连接
	private Stack m_FreeConnect; //空闲队列
	private int m_FreePoolSize=8; //空闲池的最大值
	private int m_FreePoolminSize=4; //空闲池的最小值
	public static JdbcMgr2 instance_jdbcmgr;

	private JdbcMgr2(){
		m_UsedConnect=new Vector();
		m_FreeConnect=new Stack();
		init();
	}

	/**
	 *从连接池中取出连接，如果用完，就新建。
	 *调用该方法，就要显式的同时调用下面release放回池中。
	 *@return Connection
	 */
	public synchronized Connection getConnection() throws SQLException{
		Connection cnt=null;
		if (m_FreeConnect.empty()){  //无空闲，用配置文件中的参数建造
			cnt =DriverManager.getConnection(dburl, user, password);
		}
		else{
			cnt=(Connection)m_FreeConnect.pop();
		}
		m_UsedConnect.addElement(cnt);
		return cnt;
	}

	public synchronized Connection getConnection(String url,String username,String pwd) throws SQLException{
		Connection cnt=null;
		//别的库或用户：不取也不放回池里配置库的连接，用完由调用者关闭
		if (!url.equals(dburl) || !username.equals(user)) return DriverManager.getConnection(url, username, pwd);
		if (m_FreeConnect.empty()){  //无空闲，建造
			cnt =DriverManager.getConnection(url, username, pwd);

		}
		else{
			cnt=(Connection) m_FreeConnect.pop();
		}
		m_UsedConnect.addElement(cnt);
		return cnt;
	}
	public static synchronized JdbcMgr2 getInstance(){
		// Creation happens inside the synchronized method, so two threads can't both build an
		// instance.
		if (instance_jdbcmgr==null) instance_jdbcmgr=new JdbcMgr2();
		return instance_jdbcmgr;
	}
	private void init(){

		setEnv();
		loadDrivers();
		try{
			preConnection();
		}
		catch(Exception e){
		}

	}
	private void loadDrivers(){
		try {
								 DriverManager.registerDriver(
									 (IfxDriver)Class.forName("com.informix.jdbc.IfxDriver").newInstance());
			}
			catch (Exception ex) {}
	}
	private synchronized void preConnection() throws SQLException{
		Connection cnt=null;
		for(int k=1;k<=m_FreePoolminSize;k++){
		    cnt =DriverManager.getConnection(dburl, user, password);
		 	m_FreeConnect.addElement(cnt);
		}

	}
	/**
	 *使用完了放回池中，空闲池满时先关闭多出最小值的空闲连接
	 *@param conn
	 */
	public synchronized void release(Connection conn) throws SQLException{
		if(conn==null) return;
		// When the free stack already holds 8, 4 are closed first, so it drops to 4 and then to 5
		// after the push; its size therefore stays at most 8.
		if (m_FreeConnect.size()==m_FreePoolSize){
			releaseallfree();
		}
		if(m_UsedConnect.contains(conn)){
		m_UsedConnect.removeElement(conn);
		m_FreeConnect.push(conn);
		}
	}
	/**
	 * Pops and closes m_FreePoolSize minus m_FreePoolminSize connections, which needs at least
	 * that many free, since popping an empty Stack throws EmptyStackException.
	 */
	public synchronized void releaseallfree() throws SQLException{
		int bal=m_FreePoolSize-m_FreePoolminSize;
		for (int k=1;k<=bal;k++){
		Connection cnt=(Connection)m_FreeConnect.pop();
		cnt.close();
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
