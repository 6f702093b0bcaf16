/*
 * Rewrites the editable columns of one trdbtsmsg row identified by the id parameter. It returns
 * the SQL text prefixed with S, or with F when executeUpdate returns -1.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class btsupdate1 {
    public btsupdate1() {
    }
    /**
     * Columns outside the SET list are never changed here, including fldiparentbscname,
     * fldcconfig, fldibtstype and flddbsstartdate.
     */
    public String processRequest(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException, SQLException {
        DBSQLExecute dbsqlexec = new DBSQLExecute();
        // id is not normalized: an absent id is passed to executeUpdate as null and an empty one
        // as an empty string.
        String id                 = request.getParameter("id");
        String fldiabsno          = request.getParameter("fldiabsno");
        // Blank values for fldiabsno, the coordinates and fldirid turn into null. An empty field
        // therefore clears that column rather than storing an empty string.
        if(fldiabsno==null || fldiabsno.equalsIgnoreCase("")) fldiabsno=null;
        String fldcbtschiname     = request.getParameter("fldcbtschiname");
        String fldcbtsengname     = request.getParameter("fldcbtsengname");
        String fldcdevtype        = request.getParameter("fldcdevtype");
        String fldccomment        = request.getParameter("fldccomment");
        String fldcresper         = request.getParameter("fldcresper");
        String fldctele           = request.getParameter("fldctele");
        String fldcaddress        = request.getParameter("fldcaddress");
        String fldflongitude      = request.getParameter("fldflongitude");
        if(fldflongitude==null || fldflongitude.equalsIgnoreCase("")) fldflongitude=null;
        String fldflatitude       = request.getParameter("fldflatitude");
        if(fldflatitude==null || fldflatitude.equalsIgnoreCase("")) fldflatitude=null;
        String fldirid            = request.getParameter("fldirid");
        if(fldirid==null || fldirid.equalsIgnoreCase("")) fldirid=null;

        String sql = "";
        
        sql = " UPDATE trdbtsmsg SET fldiabsno = ?"
                + ",fldcbtschiname = ?,fldcbtsengname = ?,fldcdevtype = ?,fldccomment = ?"
                + ",fldcresper = ?,fldctele = ?,fldcaddress = ?"
                + ",fldflongitude = ?,fldflatitude = ?"
                + " ,fldirid=? where fldibtsid=?";


        String result = "";
        // The twelve arguments line up with the twelve placeholders: the first eleven fill the SET
        // list and id fills the WHERE clause.
        int returnRes = dbsqlexec.executeUpdate(sql, fldiabsno, fldcbtschiname, fldcbtsengname, fldcdevtype,
                fldccomment, fldcresper, fldctele, fldcaddress, fldflongitude, fldflatitude, fldirid, id);
                // Any result other than -1, zero included, yields S.
                if(returnRes == -1){
                    result = "F" + sql;
                } else {
                    result = "S" + sql;
                }
        return   result;
    }
}
