/*
 * Deletes ttrddfdeviceinfo rows and their files for each requested id. It returns 1 or -1 for the
 * batch as a whole.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.zyzl.zlgl.zlcommon;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ddfdel {
    public ddfdel() {
    }

    public int processRequest(HttpServletRequest request,HttpServletResponse response)throws SQLException, IOException, ServletException {

        int res = -1;
        int res1 = -1;
        String[] id = request.getParameterValues("id");
        String sql = "";

        if(id != null) {
            for(int i=0;i<id.length;i++) {
                sql = "delete from ttrddfdeviceinfo where fldiddfdevid=?";
                DBSQLExecute dbsqlexec = new DBSQLExecute();
                res = dbsqlexec.executeDelete(sql, id[i]);
                    res1 = zlcommon.deleteallfile(id[i]);
                // The loop stops at the first id whose delete or file removal returns -1, leaving
                // later ids untouched.
                if(res == -1 || res1 == -1)
                {
                      break;
                }

            }
        }
        // Reflects only the last id processed. With no id parameter or an empty array, both values
        // stay -1, so the result is -1.
        if (res != -1 && res1 != -1)
            return 1;
        else
            return -1;
    }
}
