/*
 * Inserts one tpwnodemsg row from six request parameters using a parameterized INSERT. It writes
 * the statement text to a log file first and returns -1 or 1.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.db.common;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class pwnodeinput {
    public pwnodeinput() {

    }


    public int processRequest(HttpServletRequest request,
                              HttpServletResponse response) throws ServletException,
            IOException, SQLException {
        DBSQLExecute dbsqlexec = new DBSQLExecute();

            String fldcnodename = request.getParameter("fldcnodename");
            String fldidevid = request.getParameter("fldidevid");
            String fldiswitchtype = request.getParameter("fldiswitchtype");
            String fldicurrenttype = request.getParameter("fldicurrenttype");
            String fldicapacity = request.getParameter("fldicapacity");
            // A missing or blank capacity is stored as "-1" rather than null, so an empty form
            // field gives -1 in fldicapacity.
            if (fldicapacity == null || fldicapacity.equalsIgnoreCase("")) {
                fldicapacity = "-1";
            }
            String fldcnote = request.getParameter("fldcnote");

            String sql=null;
            sql = "INSERT INTO tpwnodemsg "+
            "( fldcnodename,fldidevid,fldiswitchtype,fldicurrenttype,fldicapacity,fldcnote ) VALUES (?,?,?,?,?,?)";;
            // Only the statement with its placeholders is logged, not the values bound to it.
            common.writetofile("c:/log/log.txt", sql);

            // The values are passed in the column order of the INSERT list. The executor's result
            // becomes -1 if it returned -1 and 1 otherwise.
            int returnRes = dbsqlexec.executeInsert(sql, fldcnodename, fldidevid, fldiswitchtype,
                    fldicurrenttype, fldicapacity, fldcnote);
        if (returnRes == -1) {
            return -1;
        } else {
            return 1;
        }
    }

}
