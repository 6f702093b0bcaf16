/*
 * Reads nine trimmed request parameters and inserts them as one trdtxcdrmsg row through
 * DBSQLExecute, reporting 1 or -1. getNewAcctId separately returns the largest flditxcdrid in that
 * table.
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

public class txcdrinput{
            public txcdrinput() {}
            public int processRequest(HttpServletRequest request,
                                      HttpServletResponse response
                                      ) throws SQLException, IOException,
                                               ServletException{
               DBSQLExecute tb=new DBSQLExecute();

                // Every parameter read with trim must be present: a missing one makes trim throw
                // NullPointerException before anything is inserted.
                String fldcname=request.getParameter("fldcname").trim();
                String fldcengname=request.getParameter("fldcengname").trim();
                String fldcversion=request.getParameter("fldcversion").trim();
                String fldikswnum=request.getParameter("fldikswnum").trim();
                // After trim only the empty case can match, so blank or whitespace-only input such
                // as "  " becomes null instead of ""; fldirid and fldimanid get the same treatment
                // below.
                if(fldikswnum==null||fldikswnum.equalsIgnoreCase(""))
                    fldikswnum=null;
                // fldcxbltype, like fldcname, fldcengname, fldcversion, fldcomltype and
                // fldcremark, keeps an empty string as it is.
                String fldcxbltype=request.getParameter("fldcxbltype").trim();
                String fldcomltype=request.getParameter("fldcomltype").trim();
                String fldirid=request.getParameter("fldirid").trim();
                if(fldirid==null||fldirid.equalsIgnoreCase(""))
                    fldirid=null;
                String fldimanid =request.getParameter("fldimanid").trim();
                if(fldimanid==null||fldimanid.equalsIgnoreCase(""))
                    fldimanid=null;
                String fldcremark=request.getParameter("fldcremark").trim();



                String  sql="INSERT INTO trdtxcdrmsg(fldcname,fldcengname, fldcversion,fldikswnum,fldcxbltype,"+
                        "fldcomltype,fldirid,fldimanid,fldcremark ) values (?,?,?,?,?, ?,?,?,?)";
               common.writetofile("c:/log/log.txt", sql);
                // Nine arguments fill the nine placeholders in column order, with fldcremark last.
                int nCount = tb.executeInsert(sql, fldcname, fldcengname, fldcversion, fldikswnum, fldcxbltype,
                        fldcomltype, fldirid, fldimanid, fldcremark);
                // A count of 0 still returns 1; only -1 signals failure.
                if(nCount == -1){
                  return -1;
                }
                else{
                return 1;
               }
             }
            /**
             * Returns the present maximum flditxcdrid, or 1 when that value is null or empty, or
             * -1 when no row is returned; parseInt throws if the value is not an integer.
             */
            public  int getNewAcctId() throws SQLException{
              VectorRS rs = new VectorRS();
              String sql = "select max(flditxcdrid) from trdtxcdrmsg";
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
