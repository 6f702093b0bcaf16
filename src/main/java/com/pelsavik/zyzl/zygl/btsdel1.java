/*
 * Deletes base-station rows from trdbtsmsg and their files through zlcommon.deleteallfile, one
 * requested id at a time. It skips any id that ttrnode still references and returns one status
 * string per id, in request order.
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

public class btsdel1 {
    public btsdel1() {
    }
    
    public Vector processRequest(HttpServletRequest request,HttpServletResponse response) throws SQLException, IOException, ServletException {
        int res = -1;
        int res1 = -1;
        DBSQLExecute dbsqlexec = new DBSQLExecute();
        String[] id = request.getParameterValues("id");
        String sql = "";
        Vector v = new Vector();
        if(id != null) {
            for(int i=0;i<id.length;i++) {
                // A nonzero count routes the id to the N entry with nothing deleted. This call
                // sits outside the try, so an exception from it ends the whole method.
                int count = zlcommon.CheckCount("SELECT fldidevid FROM ttrnode where fldidevid=?", id[i]);
                sql = "delete from trdbtsmsg where fldibtsid=?";
                common.writetofile("c:/log/log.txt",sql);
                if(count == 0) {
                    try {
                        // If either call returns -1 or throws, the id gets an F entry and the loop
                        // goes on. For ids 7 and 9 where only 7 has a node, the Vector holds N
                        // then S.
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
                    //该基站上有节点
                    v.add("N" + sql);
                }

            }
        }
        return  v;

        
    }
}
