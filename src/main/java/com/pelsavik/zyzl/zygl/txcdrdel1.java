/*
 * For each id in the request, deletes the matching trdtxcdrmsg row only when zlcommon.CheckCount
 * finds no ttrnode row with that fldidevid. It collects one status string per id. Every id is
 * tried, and zlcommon.deleteallfile is not called.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.db.common;
import com.pelsavik.zyzl.zlgl.zlcommon;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class txcdrdel1{


    public txcdrdel1() {
    }

    public Vector processRequest(HttpServletRequest request,
                                  HttpServletResponse response
                                  ) throws SQLException, IOException,
                                           ServletException{
        int nCount=-1;
        int nCount1=-1;
        DBSQLExecute tb=new DBSQLExecute();
        String result ="";
        String[] s=request.getParameterValues("id");

        Vector vector=new Vector();
        if(s!=null){
            for(int i=0;i<s.length;i++){
               int tt=0;
               // Any nonzero result, not only a positive count, sends the id to the N branch.
               tt=zlcommon.CheckCount("SELECT fldidevid FROM ttrnode where fldidevid=?", s[i]);

               String sql="delete from trdtxcdrmsg where flditxcdrid=?";
               // The log call happens for every id, including ones that end up skipped.
               common.writetofile("c:/log/log.txt", sql);
               // only delete when no ttrnode row refers to the id; otherwise report N
               if(tt==0){
                       // An exception from executeDelete is caught and recorded as F, so the
                       // remaining ids are still processed.
                       try{
                           nCount=tb.executeDelete(sql, s[i]);
                           if( nCount ==-1){
                                    result ="F"+sql;
                                    vector.add(result);
                               }else{
                                result ="S"+sql;
                                vector.add(result);
                               }

                         }
                        catch(Exception e){
                               result ="F"+sql;
                               vector.add(result);
                        }

                     }
                     else{
                       result ="N"+sql;
                       vector.add(result);
                     }


            }


            // Entries follow the order of the ids and all share the same SQL text, so the caller
            // tells them apart only by position; ids {"3","7"} with 7 referenced give ["Sdelete
            // from ...", "Ndelete from ..."].
            return vector;
            }
            // No id parameter yields an empty vector rather than null.
            return vector;

        }

}
