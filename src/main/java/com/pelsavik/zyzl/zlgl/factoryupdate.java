/*
 * Updates every editable column of one tmgmanufactroy row from the same ten fields the insert uses
 * and returns 1 or -1. The row is chosen by matching the request parameter id against fldimid.
 */
package com.pelsavik.zyzl.zlgl;

import com.pelsavik.db.DBSQLExecute;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class factoryupdate {
    public int processRequest(HttpServletRequest request, HttpServletResponse response ) throws SQLException, IOException, ServletException {
        // This starting value is replaced by the update result before it is used.
        int returnRes = 1;
        // 创建数据库操作对象实例
        DBSQLExecute dbsqlexec = new DBSQLExecute();
        // id binds to the last placeholder, the one in the WHERE clause, so it must stay last in
        // the argument list below.
        String id = request.getParameter("id");
        String fldcmname = request.getParameter("fldcmname");
        String fldcmadress = request.getParameter("fldcmadress");
        String fldcmtele = request.getParameter("fldcmtele");
        String fldcmweb = request.getParameter("fldcmweb");
        String fldcmcontext = request.getParameter("fldcmcontext");
        String fldcmscope = request.getParameter("fldcmscope");
        String fldcmregisterfd = request.getParameter("fldcmregisterfd");
        String fldcmtype = request.getParameter("fldcmtype");
        String fldcmservice = request.getParameter("fldcmservice");
        String fldcmremark = request.getParameter("fldcmremark");

        String sql = "UPDATE tmgmanufactroy SET " +
                "fldcmname = ?,fldcmadress = ?,fldcmtele = ?," +
                "fldcmweb = ?,fldcmcontext = ?,fldcmscope = ?," +
                "fldcmregisterfd = ?,fldcmtype = ?,fldcmservice = ?," +
                "fldcmremark = ? where fldimid=?";

        returnRes = dbsqlexec.executeUpdate(sql, fldcmname, fldcmadress, fldcmtele, fldcmweb, fldcmcontext,
                fldcmscope, fldcmregisterfd, fldcmtype, fldcmservice, fldcmremark, id);

        // Only -1 is reported as failure. Any other value, 0 included, is mapped to 1, so callers
        // cannot tell an update that matched no row from one that changed a row.
        if(returnRes == -1)
            return -1;
        else
            return 1;
    }
}
