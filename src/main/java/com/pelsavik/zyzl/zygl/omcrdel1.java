/*
 * For each id parameter, deletes the trdomcrmsg row and its files, but only when no ttrnode row
 * has that id as fldidevid and no trdomcr_mmi row points to it. It returns a Vector with one entry
 * per id, in request order: the SQL text prefixed with S, F or N. Unlike a break-on-failure loop,
 * every id is processed.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.db.common;
import com.pelsavik.zyzl.zlgl.zlcommon;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class omcrdel1 {
	public Vector processRequest(HttpServletRequest request,
			HttpServletResponse response) throws SQLException, IOException,
			ServletException {
		int res_do = -1;
		int res_file = -1;
		String[] id = request.getParameterValues("id");

		DBSQLExecute dbsqlexec = new DBSQLExecute();
		String get_sel = "";
		Vector vctSQL = new Vector();

		if (id != null) {
			for (int i = 0; i < id.length; i++) {
				int check_re, check_mmire;
				// Both counts must be exactly 0; any other value sends the id to the N branch.
				check_re = zlcommon
						.CheckCount("SELECT fldidevid FROM ttrnode where fldidevid=?", id[i]);
				check_mmire = zlcommon
						.CheckCount("SELECT fldimmiid FROM trdomcr_mmi WHERE fldiomcrid =?", id[i]);
				 String mSQL = new StringBuffer("delete from trdomcrmsg")
				 .append(" where fldiomcrid=?").toString();
				 // The statement is logged for every id, including ones that end up skipped.
				 common.writetofile("c:/log/log.txt",mSQL);
				 if(check_re == 0&&check_mmire == 0)
				 {
					// Any exception from the delete or the file removal becomes an F entry, so one
					// failing id does not stop the others. CheckCount errors are outside this try
					// and do propagate.
					try
					{
						res_do = dbsqlexec.executeDelete(mSQL, id[i]);
						// 删除所有相关文件信息
						res_file = zlcommon.deleteallfile(id[i]);
						if (res_do != -1 && res_file != -1)
						{
							get_sel = "S" + mSQL;
							vctSQL.add(get_sel);
						}
						else
						{
							get_sel = "F" + mSQL;
							vctSQL.add(get_sel);
						}
					} catch (Exception ex1)
					{
						get_sel = "F" + mSQL;
						vctSQL.add(get_sel);
					}
				 }
				else
				 {
					// N marks an id that was left alone because it is still referenced.
					get_sel = "N" + mSQL;
					vctSQL.add(get_sel);
				 }

		} // for
		// Example: ids {"3","7"}, where 7 is referenced, gives ["Sdelete from trdomcrmsg where
		// fldiomcrid=?", "Ndelete from …"]. No ids gives an empty Vector.
		return vctSQL;
		} // if id
		else
			return (vctSQL);

	}
}
