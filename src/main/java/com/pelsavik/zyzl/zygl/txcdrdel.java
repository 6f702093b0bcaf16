/*
 * Deletes each trdtxcdrmsg row named by the repeated id parameter and calls zlcommon.deleteallfile
 * for the same id. It returns 1 only when at least one id was given and every id passed both
 * steps, and -1 otherwise.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.zyzl.zlgl.zlcommon;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class txcdrdel{
    public txcdrdel() {
    }

    public int processRequest(HttpServletRequest request,
                               HttpServletResponse response
                               ) throws SQLException, IOException,
                                        ServletException{

        int nCount=-1;
        int nCount1=-1;
        String[] s=request.getParameterValues("id");
        if(s!=null){
            for(int i=0;i<s.length;i++){
               String sql="delete from trdtxcdrmsg where flditxcdrid=?";
               DBSQLExecute tb=new DBSQLExecute();
               // deleteallfile runs even when the row delete just failed; the loop stops after the
               // first id where either step returned -1.
               nCount=tb.executeDelete(sql, s[i]);
               nCount1=zlcommon.deleteallfile(s[i]);
               if(nCount==-1||nCount1==-1){
                   break;
               }
            }


            }
            // With no id parameter, both counters keep their initial -1, so the result is -1.
            if( nCount ==-1||nCount1 ==-1){
                    return -1;
                 }else{
                 return 1;
                }

        }


}
