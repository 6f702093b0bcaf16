/*
 * Removes ttrddfdeviceinfo rows and their files through zlcommon.deleteallfile for each requested
 * id not referenced in ttrnode. It returns a Vector with one S, F or N string per id, each
 * followed by the SQL text.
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

public class ddfdel1 {
    public ddfdel1() {
    }
    
    public Vector processRequest(HttpServletRequest request,HttpServletResponse response) throws SQLException, IOException, ServletException {
        int res = -1;
        int res1 = -1;
        String[] id = request.getParameterValues("id");
        String sql = "";
        Vector v = new Vector();
        DBSQLExecute dbsqlexec = new DBSQLExecute();
        if(id != null) {
            for(int i=0;i<id.length;i++) {
                // Any nonzero count records N and skips both deletions for that id. Exceptions
                // from this lookup are not caught and abort the loop.
                int count = zlcommon.CheckCount("SELECT fldidevid FROM ttrnode where fldidevid=?", id[i]);
                sql = "delete from ttrddfdeviceinfo where fldiddfdevid=?";
                common.writetofile("c:/log/log.txt",sql);
                if(count == 0) {
                    // A failure or exception for one id is recorded as F without stopping the
                    // remaining ids. For ids 3 and 4 where only 4 fails, the Vector holds S then
                    // F.
                    try {
                        res = dbsqlexec.executeDelete(sql, id[i]);
                        res1 = zlcommon.deleteallfile(id[i]);
                        if (res != -1 && res1 != -1)
                            v.add("S" + sql);
                        else
                            v.add("F" + sql);
                    } catch (Exception e) {
                        v.add("F" + sql);
                    }

                } else {
                    //该设备上有节点
                    v.add("N" + sql);
                }
                
            }
        }
        return  v;
        
    }
}
