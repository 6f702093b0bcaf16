/*
 * Static database helpers for looking up names and ids and for deleting rows. Each lookup runs one
 * query through VectorRS, reads a column from the current row, and turns no match or an exception
 * into a sentinel value instead of throwing. Those sentinels are null, "-1" or fixed message
 * strings, and they differ from method to method. deleteallfile removes an object's picture files
 * together with their tsmgraphmsg rows. deletelist runs a delete against any table and column.
 * Both return 1 or -1.
 */
package com.pelsavik.zyzl.zlgl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.db.VectorRS;
import com.pelsavik.db.common;

import java.io.File;

public class zlcommon {
	//判断有无冲突项
	public static int CheckCount(String strsql, Object... values) {
		int RowCount =-1;
		try {
			VectorRS rs = new VectorRS();
			rs.setRS(strsql, values);
			RowCount = rs.getRowCount();	
			return RowCount;
		}
		catch (Exception eee) {
			return -1;
		}
	}
	//根据fldimid取fldcmname
	public static String getmanname(String fldimid) {
		// returnStr stays null when no row matches and also on an exception, so null covers both
		// cases.
		String returnStr = null;
		try {
			VectorRS rs = new VectorRS();
			rs.setRS("select fldcmname from tmgaddresslist where fldimid="+fldimid+"");
			if(rs.getRowCount()>0){
				returnStr = rs.getString("fldcmname");
			}
			return returnStr;
		} catch(Exception e) {
			return returnStr;
		}
	}
	
	//由 站址ID取得对应的站址名称
	public static String getstationname(String fldisid){
		// Unlike the neighbouring lookups, a missing station returns a fixed message string rather
		// than null, while an exception returns null.
		try {
			VectorRS rs = new VectorRS();
			rs.setRS("select fldcsname from tmgstation where fldisid="+fldisid+"");
			if(rs.getRowCount()>0){
				return rs.getString("fldcsname");
			}
			else return "通讯录中无此信息"; 
		} catch(Exception e) {
			return null;
		}
	}

	//由 机房ID取得对应的机房名称
	public static String getroomnname(String fldirid){
		try {
			String strsql;
			VectorRS rs = new VectorRS();
			strsql = "select fldcrname from tmgroominfo where fldirid="+fldirid+"";
			rs.setRS(strsql);
			if(rs.getRowCount()>0){
				return rs.getString("fldcrname");
			}
			else return null; 
		} catch(Exception e) {
			return null;
		}
	}
	
	//由 厂家ID取得对应的厂家名称
	public static String getfactorynname(String fldimid){
		try {
			String strsql;
			VectorRS rs = new VectorRS();
			strsql = "select fldcmname from tmgmanufactroy where fldimid="+fldimid+"";
			rs.setRS(strsql);
			if(rs.getRowCount()>0){
				return rs.getString("fldcmname");
			}
			else return null; 
		} catch(Exception e) {
			return null;
		}
	}
	
	//由 交换机ID取得对应的交换机名称
	public static String getswitchnname(String fldiswitchid){
		try {
			String strsql;
			VectorRS rs = new VectorRS();
			strsql = "select fldcdevina from tswswitchmsg where fldiswitchid="+fldiswitchid+"";
			rs.setRS(strsql);
			if(rs.getRowCount()>0){
				return rs.getString("fldcdevina");
			}
			else return null; 
		} catch(Exception e) {
			return null;
		}
	}
	
	//由 OMCR ID取得对应的OMCR名称
	public static String getomcrnname(String fldiomcrid){
		try {
			String strsql;
			VectorRS rs = new VectorRS();
			strsql = "select fldcname from trdomcrmsg where fldiomcrid="+fldiomcrid+"";
			rs.setRS(strsql);
			if(rs.getRowCount()>0){
				return rs.getString("fldcname");
			}
			else return null; 
		} catch(Exception e) {
			return null;
		}
	}
	
	//由区域ID取得对应的区域名称
	public static String getareanname(String fldiaid){
		// Neither failure path returns null: no matching row gives one fixed message and an
		// exception gives another, so callers cannot tell these apart from a real name by
		// nullness.
		try {
			String strsql;
			VectorRS rs = new VectorRS();
			strsql = "select fldcaname from tmgareainfo where fldiaid="+fldiaid+"";
			rs.setRS(strsql);
			if(rs.getRowCount()>0){
				return rs.getString("fldcaname");
			}
			else return "区域信息出错"; 
		} catch(Exception e) {
			return "数据库连接出错";
		}
	}
	
	//由BSC名称取得对应的id
	public static String getbscid(String fldcname){
		try {
			String strsql;
			VectorRS rs = new VectorRS();
			// The name is quoted as a string literal, and the text "-1" comes back both for no
			// match and for an exception.
			strsql = "select fldibscid from trdbscmsg where fldcname='"+fldcname+"'";
			rs.setRS(strsql);
			if(rs.getRowCount()>0){
				return rs.getString("fldibscid");
			}
			else return "-1"; 
		} catch(Exception e) {
			return "-1";
		}
	}
	
	//由类型号和细类号取得对应的中文名称
	public static String gettypename(int flditypeid,String fldidetailtype){
		try {
			String strsql;
			VectorRS rs = new VectorRS();
			// The description is keyed by the pair of type id and detail type, both placed into
			// the SQL text.
			strsql = "select fldcdes from tsmdetailcode where flditypeid="+flditypeid+" and fldidetailtype="+fldidetailtype+"";
			rs.setRS(strsql);
			if(rs.getRowCount()>0){
				return rs.getString("fldcdes");
			}
			else return "数据库中无此信息"; 
		} catch(Exception e) {
			return "数据库连接出错";
		}
	}
	
	//删除tsmgraphmsg里某个id的所有记录和相应的文件
	public static int deleteallfile(String id){
	
		String filename="";
		String fldipicno=null;
		// The select runs once, and its row count drives the loop below; if the query throws, the
		// method returns -1 before touching any file.
		VectorRS rs=new VectorRS();
		DBSQLExecute dbExecute=null;
		try{
			String strSQL="select fldcfilename,fldipicno from tsmgraphmsg where fldiobjectid=?";
			rs.setRS(strSQL, id);
		}catch(Exception eee){
			 return -1;
		}
		if(rs.getRowCount()>0){
			// For each row, the file under the upload directory is deleted first, then that row.
			// The loop reads the current row and calls next() at the end. The first missing or
			// undeletable file, or failed row delete, returns -1 and leaves rows already handled
			// deleted. No matching rows returns 1.
			for(int i=1;i<=rs.getRowCount();i++){
				filename=rs.getString("fldcfilename");
				fldipicno=rs.getString("fldipicno");
				File file = new File (common.GetUploadDir() + filename);
				if (!file.exists()) return -1;
				if (!file.delete()) return -1;
				else{
					try{
						//删除图片记录
						String ssql= "delete from tsmgraphmsg where fldiobjectid=? and fldipicno=?";
						dbExecute = new DBSQLExecute();
						if(dbExecute.executeInsert(ssql, id, fldipicno)==-1) return -1;
					}catch(Exception e){
				   		return -1;
				   	}
				}		
				rs.next();
			}
			return 1;
		}
		else return 1;
	}
	
	//删除某个列表中的一条或者多条记录，具体sql参数
	//如果失败，返回－1
	public static int deletelist(String stable,String sfield,String id){
	 	int returnRes = -1;
		// Table and field names go straight into the SQL text and only the id is bound.
		// executeDelete returning -1, or an exception, gives -1; any other result gives 1.
		String strSQLFrom = "delete from " + stable + " where " + sfield + " = ?";
	  	try{
			DBSQLExecute dbSQLExecute = new DBSQLExecute();
			returnRes = dbSQLExecute.executeDelete(strSQLFrom, id);
	  	}catch(Exception eee){
	   		return -1;
	   	}
		if (returnRes == -1) return -1;
		return 1;
	}

	//判断区域关系信息库是否已经存在
	public static String checkarea(String fldibeginareaid,String fldiendareaid){
		String fldirid=null;
		String fldiscope=null;
		try{
			// Returns an HTML fragment. When a relation row exists it is the scope value in blue;
			// when none exists it is a red X. An exception returns a plain message instead.
			String strsql="select fldiscope from tsmarea_relation where fldibeginareaid="+fldibeginareaid+" and fldiendareaid="+fldiendareaid+"";
			VectorRS rs=new VectorRS();
			rs.setRS(strsql);
			if(rs.getRowCount()>0){
				fldiscope="<font color='0000FF'>"+rs.getString("fldiscope")+"</font>";
				return fldiscope;
			}
			else return "<font color='#FF0000'>X</font>";
		}catch(Exception e){
			return "数据库连接出错";
		}
	}
			
}
