/*
 * Performs the same per-id delete of tmgroominfo rows plus zlcommon.deleteallfile as the
 * int-returning variant. Instead of one code, it records a status string for each processed id in
 * a Vector.
 */
package com.pelsavik.zyzl.zlgl;

import com.pelsavik.db.DBSQLExecute;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class roomdel1 {
    public Vector processRequest(HttpServletRequest request, HttpServletResponse response ) throws SQLException, IOException, ServletException {
        int res = -1;
        int res1 = -1;
        String resStr = "";
        // Each entry is S or F followed by the delete SQL, and an absent id parameter gives an
        // empty Vector. With three ids where the second fails, the result is [S..., F...] and the
        // third id is never attempted.
        Vector<String> retresult = new Vector<String>();
        String items[] = request.getParameterValues("id");
        if(items!= null){
            for(int i=0;i<items.length;i++){
                String sql = "delete from tmgroominfo where fldirid=?";
                //删除记录
				DBSQLExecute sqlexect = new DBSQLExecute();
                res=sqlexect.executeDelete(sql, items[i]);
                //删除记录的同时删除记录关联的文档
				res1=zlcommon.deleteallfile(items[i]);

                if(res==-1 || res1==-1){
                    retresult.add("F" + sql);
                    break;
                }
                retresult.add("S" + sql);
            }
        }
        return retresult;
    }
}
