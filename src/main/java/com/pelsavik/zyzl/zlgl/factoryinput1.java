/*
 * Inserts one manufacturer row into tmgmanufactroy from ten request parameters and reports the
 * outcome as a one-letter status followed by the SQL text. getNewAcctId separately reads the
 * largest fldimid in the same table. The two methods share no state and each makes its own
 * database helper, so they can be called in any order.
 */
package com.pelsavik.zyzl.zlgl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.db.VectorRS;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class factoryinput1 {
    public String processRequest(HttpServletRequest request, HttpServletResponse response ) throws SQLException, IOException, ServletException {
        String strCode = "";
        DBSQLExecute sqlexecte = new DBSQLExecute();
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

        String sql = "INSERT INTO tmgmanufactroy (" +
                "fldcmname,fldcmadress,fldcmtele,fldcmweb,fldcmcontext," +
                "fldcmscope,fldcmregisterfd,fldcmtype,fldcmservice," +
                "fldcmremark ) VALUES (?,?,?,?,?,?,?,?,?,?)";

        // Values bind to the placeholders in the order listed, so this argument order must match
        // the column list above. A space is appended to fldcmremark, so an absent remark is passed
        // as the text "null " rather than as null.
        int returnRes = sqlexecte.executeInsert(sql, fldcmname, fldcmadress, fldcmtele, fldcmweb, fldcmcontext,
                fldcmscope, fldcmregisterfd, fldcmtype, fldcmservice, fldcmremark+" ");

        // Only -1 from executeInsert counts as failure; any other value gives the S prefix. For
        // example, a failed insert returns "FINSERT INTO tmgmanufactroy (...".
        if (returnRes == -1)
            strCode = "F" + sql;
        else
            strCode = "S" + sql;

        return strCode;
    }

    /**获得最大编号**/
    public int getNewAcctId() throws SQLException  {

        VectorRS vector=new VectorRS();
        vector.setRS("select max(fldimid) from tmgmanufactroy");
        // Returns the current maximum itself, not the next free number: with ids 1, 4 and 7 it
        // returns 7. A null or empty max, which SQL MAX yields on an empty table, gives 1. A
        // result with no rows gives -1, and a non-numeric value makes Integer.parseInt throw
        // NumberFormatException.
        if(vector.getRowCount() >0){
            String[] res = vector.getOneRow(1);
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
