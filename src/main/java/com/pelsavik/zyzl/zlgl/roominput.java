/*
 * Inserts a tmgroominfo row from eight request parameters and returns 1 or -1, passing the SQL
 * text to common.writetofile first. getNewAcctId separately reports the largest fldirid. The two
 * methods share nothing and each creates its own database helper.
 */
package com.pelsavik.zyzl.zlgl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.db.VectorRS;
import com.pelsavik.db.common;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class roominput{
    public int processRequest(HttpServletRequest request, HttpServletResponse response ) throws SQLException, IOException, ServletException {
		int returnRes = -1;
		DBSQLExecute dbsqlexec = new DBSQLExecute();

		String fldcrname = request.getParameter("fldcrname");
		String fldisid = request.getParameter("fldisid");
		String fldcrdutydept = request.getParameter("fldcrdutydept");
		String fldimanid = request.getParameter("fldimanid");
		String fldcrtele = request.getParameter("fldcrtele");
		String fldirfrelation = request.getParameter("fldirfrelation");
		String fldcusage = request.getParameter("fldcusage");
		String fldcnote = request.getParameter("fldcnote");

		String sql = "INSERT INTO tmgroominfo " +
				"(fldcrname,fldisid,fldcrdutydept,fldimanid,fldcrtele,fldirfrelation,fldcusage,fldcnote ) " +
				"VALUES (?,?,?,?,?,?,?,?)";
		common.writetofile("c:/log/log.txt",sql);
		// Values bind in the order of the column list. Parameters are passed as received, so one
		// absent from the request goes to executeInsert as null.
		returnRes = dbsqlexec.executeInsert(sql, fldcrname, fldisid, fldcrdutydept, fldimanid, fldcrtele,
				fldirfrelation, fldcusage, fldcnote);

		// -1 alone marks failure; every other result returns 1.
		if (returnRes == -1)
			return -1;
		else
			return 1;
    }


    /**获得最大编号**/
    public int getNewAcctId() throws SQLException  {
		VectorRS vector=new VectorRS();
        vector.setRS("select max(fldirid) from tmgroominfo");
        // With fldirid values 3, 5 and 9 this returns 9, the current maximum rather than a new
        // number. A null or empty max, as on an empty table, returns 1, and a result with no rows
        // returns -1.
        if(vector.getRowCount() >0){
			String res[] = vector.getOneRow(1);
            if(res[0] != null && res[0].length() >0){ //如果首次添加记录  返回1
                return Integer.parseInt(res[0]);
            }else{
                return 1;
            }
        }else{
            return -1;
        }
    }
}
