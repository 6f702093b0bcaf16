/*
 * For each value of the multi-valued id parameter, deletes the matching tmgroominfo row and calls
 * zlcommon.deleteallfile with the same id. Returns 1 only if both steps succeed for every id.
 */
package com.pelsavik.zyzl.zlgl;

import com.pelsavik.db.DBSQLExecute;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class roomdel {
    public int processRequest(HttpServletRequest request, HttpServletResponse response ) throws SQLException, IOException, ServletException {
        int returnRes = -1;
        // Both start at -1, so an absent or empty id list returns -1.
        int returnRes1 = -1;
        DBSQLExecute dbsqlexec;
        String id[] = request.getParameterValues("id");
        if(id!= null){
            for(int i=0;i<id.length;i++){
                String sql = "delete from tmgroominfo where fldirid=?";
                dbsqlexec = new DBSQLExecute();
                returnRes = dbsqlexec.executeDelete(sql, id[i]);  //删除
                returnRes1 = zlcommon.deleteallfile(id[i]);
                // deleteallfile runs even when the row delete returned -1. The loop stops after
                // the first id where either result is -1, leaving earlier ids deleted.
                if(returnRes==-1 || returnRes1==-1)
                    break;
            }
        }
        if (returnRes == -1 || returnRes1==-1){
            return -1;
        }else{
            return 1;
        }
    }
}
