/*
 * Updates the tpwnodemsg row whose fldinodeid equals the "id" parameter, setting the name, switch
 * type, current type, capacity and note from the request. It returns -1 or 1 depending on the
 * executor's result.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class pwnodeupdate{
    public pwnodeupdate() {

    }


    public int processRequest(HttpServletRequest request,
                              HttpServletResponse response) throws ServletException, IOException,SQLException {
        DBSQLExecute dbsqlexec = new DBSQLExecute();

            String id = request.getParameter("id");
            String fldcnodename = request.getParameter("fldcnodename");
            String fldiswitchtype = request.getParameter("fldiswitchtype");
            String fldicurrenttype = request.getParameter("fldicurrenttype");
            String fldicapacity = request.getParameter("fldicapacity");
            // Uses the same default as pwnodeinput, so a blank capacity is saved as -1.
            if (fldicapacity == null || fldicapacity.equalsIgnoreCase("")) {
                fldicapacity = "-1";
            }
            String fldcnote = request.getParameter("fldcnote");

            String sql=null;
            // fldidevid, which is written on insert, is not among the SET columns, so an update
            // leaves the node's device unchanged.
            sql = "UPDATE tpwnodemsg SET "+
                "fldcnodename = ?" +
                ",fldiswitchtype = ?" +
                ",fldicurrenttype = ?" +
                ",fldicapacity = ?" +
                ",fldcnote =?" +
                " where fldinodeid=?";

            // id is passed last because it fills the WHERE placeholder, after the five SET values.
            int returnRes = dbsqlexec.executeUpdate(sql, fldcnodename, fldiswitchtype, fldicurrenttype,
                    fldicapacity, fldcnote, id);


        // Any result other than -1 is reported as 1.
        if (returnRes == -1)
        return -1;
        else
        return 1;
    }

}
