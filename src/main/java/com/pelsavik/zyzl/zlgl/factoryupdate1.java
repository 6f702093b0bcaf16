/*
 * Runs the same parameterised update of a tmgmanufactroy row keyed by fldimid as the int-returning
 * variant. It reports the outcome as a string: S or F followed by the SQL text with its
 * placeholders, never the bound values.
 */
package com.pelsavik.zyzl.zlgl;

import com.pelsavik.db.DBSQLExecute;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class factoryupdate1 {
    public String processRequest(HttpServletRequest request, HttpServletResponse response ) throws SQLException, IOException, ServletException {
        String strCode = "";
        // 创建数据库操作对象实例
        DBSQLExecute sqlexecte = new DBSQLExecute();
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

        // Argument order follows the SET list and ends with id for the WHERE placeholder.
        // Reordering any of them writes values into the wrong columns.
        int returnRes = sqlexecte.executeUpdate(sql, fldcmname, fldcmadress, fldcmtele, fldcmweb, fldcmcontext,
                fldcmscope, fldcmregisterfd, fldcmtype, fldcmservice, fldcmremark, id);

        // Any result other than -1 counts as success, so an update that matched no row still
        // yields S. The status is the first character and the statement follows it, as in "SUPDATE
        // tmgmanufactroy SET ...".
        if(returnRes!=-1){
            strCode= "S"+sql; //返回true
        }else{
            strCode= "F"+sql; //返回false
        }
        return strCode;
    }
}
