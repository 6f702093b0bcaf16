/*
 * Deletes the tpwnodemsg rows whose fldinodeid matches each "id" value in the request, one at a
 * time through zlcommon.deletelist, and stops at the first failure.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.zyzl.zlgl.zlcommon;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class pwnodedel{
    public pwnodedel(){

    }


    public int  processRequest(HttpServletRequest request,
                              HttpServletResponse response) throws ServletException, IOException,SQLException {
        // Because this starts at -1, a request without any "id" values returns -1.
        int returnRes = -1;
        int allres=1;

        String[] id = request.getParameterValues("id");

        if (id != null)
        {
            for (int i = 0; i < id.length; i++)
            {
                try
                {
                  returnRes = zlcommon.deletelist("tpwnodemsg","fldinodeid",id[i]);
                }
                catch (Exception e)
                {
                  // An exception counts as a failed delete, so the loop ends and the remaining ids
                  // are not tried.
                  returnRes = -1;
                }
                if (returnRes == -1) break;
            }
        }

        // Gives the result of the last delete attempted.
        return returnRes;


    }

}
