/*
 * Overwrites every editable column of one tswtermportmsg row, chosen by matching the request
 * parameter id against flditermportid, and reports 1 or -1. The time column is rebuilt from year,
 * month and day on each call. Leaving any of those blank therefore sends null for fldctermtime
 * instead of leaving that column out of the update.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class termportupdate{
    public termportupdate() {
    }
    public int processRequest(HttpServletRequest request,
                               HttpServletResponse response
                               ) throws SQLException, IOException,
                                        ServletException{
        DBSQLExecute tb=new DBSQLExecute();
        // id is bound last, to the WHERE clause; if no flditermportid matches, no row changes.
        String id=request.getParameter("id");
        String fldctermportname=request.getParameter("fldctermportname");
        String fldiswitchid=request.getParameter("fldiswitchid");
        String fldctermloca=request.getParameter("fldctermloca");
        String fldctermstate=request.getParameter("fldctermstate");
        String  fldctermfun=request.getParameter("fldctermfun");
        String fldctermno=request.getParameter("fldctermno");
        String fldctermremaik=request.getParameter("fldctermremaik");
        String fldctermtime=null;
        String year=request.getParameter("year");
        String month=request.getParameter("month");
        String day=request.getParameter("day");
        // Year Y, month 5 and day 3 yield "Y 5月3日"; a null or empty part leaves the time null.
        if(year!=null&&month!=null&&day!=null&&(!year.equalsIgnoreCase("")&&!month.equalsIgnoreCase("")&&!day.equalsIgnoreCase(""))){
            fldctermtime=year+" "+month+"月"+day+"日";
        }
        String sql=null;
        // without a date the time column gets an unquoted SQL NULL
        if(fldctermtime==null){
        sql="UPDATE tswtermportmsg  SET fldctermportname = ?" +
                ",fldiswitchid = ?" +
                ",fldctermloca = ?,fldctermstate = ?" +
                ",fldctermfun = ?,fldctermtime = ?" +
                ",fldctermno = ?,fldctermremaik = ?" +
                " where flditermportid=?";
        }
        else{sql="UPDATE tswtermportmsg  SET fldctermportname = ?" +
                        ",fldiswitchid = ?" +
                        ",fldctermloca = ?,fldctermstate = ?" +
                        ",fldctermfun = ?,fldctermtime = ?" +
                        ",fldctermno = ?,fldctermremaik = ?" +
                        " where flditermportid=?";

        }

        // The first eight arguments match the SET order and the ninth, id, fills the WHERE
        // placeholder, so argument order alone ties each value to its column.
        int nCount = tb.executeUpdate(sql, fldctermportname, fldiswitchid, fldctermloca, fldctermstate,
                fldctermfun, fldctermtime, fldctermno, fldctermremaik, id);
        // Only -1 is a failure, so an update that matched no row still returns 1 if it is reported
        // as 0.
        if(nCount == -1){
            return -1;
        }else{
        return 1;
        }
    }
}
