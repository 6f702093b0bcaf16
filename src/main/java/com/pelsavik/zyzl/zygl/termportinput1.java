/*
 * Inserts one tswtermportmsg row built from request parameters and returns the statement text
 * prefixed with a status letter instead of a number. The time value is assembled from year, month
 * and day fields before the insert. getNewAcctId independently reads the largest flditermportid,
 * and the two methods share no state.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.db.VectorRS;
import com.pelsavik.db.common;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class termportinput1{


     public termportinput1() {
     }

     public String processRequest(HttpServletRequest request,
                                  HttpServletResponse response
                                  ) throws SQLException, IOException,
                                           ServletException{
        DBSQLExecute tb=new DBSQLExecute();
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
        // A date is built only when year, month and day are all non-null and non-empty; year Y,
        // month 5 and day 3 give "Y 5月3日", and anything less leaves null.
        if(year!=null&&month!=null&&day!=null&&(!year.equalsIgnoreCase("")&&!month.equalsIgnoreCase("")&&!day.equalsIgnoreCase(""))){
            fldctermtime=year+" "+month+"月"+day+"日";
        }
        String sql="insert into tswtermportmsg(fldctermportname,fldiswitchid,"
                +"fldctermloca,fldctermstate,fldctermfun,fldctermtime,fldctermno,fldctermremaik)";
        // without a date the time column gets an unquoted SQL NULL
        if(fldctermtime==null){
            sql=sql+" values (?,?,?,?,?,?,?,?)";
        }
        else{
            sql=sql+" values (?,?,?,?,?,?,?,?)";
        }
        // The text passed to the log holds only ? placeholders, never the request values.
        common.writetofile("c:/log/log.txt", sql);
        // The eight values line up with the column list, so moving a column or an argument without
        // the other puts data in the wrong field.
        int nCount = tb.executeInsert(sql, fldctermportname, fldiswitchid, fldctermloca, fldctermstate, fldctermfun,
                fldctermtime, fldctermno, fldctermremaik);
        // result is the statement prefixed with S (success) or F (failure)
        String result ="";
        // The returned string carries the placeholder SQL rather than the bound values, e.g.
        // "Sinsert into tswtermportmsg(...) values (?,?,?,?,?,?,?,?)"; a count of 0 still yields
        // S.
        if(nCount !=-1){
            result="S"+sql;
        }else{
            result="F"+sql;
        }
        return result;
     }
     /**
      * Gives back the current maximum flditermportid, or 1 when that value is null or empty, or -1
      * when the query returns no row; a non-numeric value makes parseInt throw.
      */
     public  int getNewAcctId() throws SQLException{
          VectorRS rs = new VectorRS();
          String sql = "select max(flditermportid) from tswtermportmsg";
          rs.setRS(sql);
          if (rs.getRowCount() > 0) {
              String[] s = rs.getOneRow(1);
              if (s[0] != null && s[0].length() > 0)
                  return Integer.parseInt(s[0]);
              else
                  return 1;
          } else
              return -1;
    }
}
