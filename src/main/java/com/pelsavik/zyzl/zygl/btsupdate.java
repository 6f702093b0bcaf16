package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class btsupdate {
    public btsupdate() {
    }
    public int processRequest(HttpServletRequest request,HttpServletResponse response) throws SQLException, IOException, ServletException {
        DBSQLExecute dbsqlexec = new DBSQLExecute();

            String id                 = request.getParameter("id");
            String fldiabsno          = request.getParameter("fldiabsno");
            String fldcbtschiname     = request.getParameter("fldcbtschiname");
            String fldcbtsengname     = request.getParameter("fldcbtsengname");
            String fldcdevtype        = request.getParameter("fldcdevtype");
            String fldccomment        = request.getParameter("fldccomment");
            String fldcresper         = request.getParameter("fldcresper");
            String fldctele           = request.getParameter("fldctele");
            String fldcaddress        = request.getParameter("fldcaddress");
            String fldflongitude      = request.getParameter("fldflongitude");
            String fldflatitude       = request.getParameter("fldflatitude");
            String fldirid            = request.getParameter("fldirid");

        String sql = "";
        sql = " UPDATE trdbtsmsg SET fldiabsno = "+fldiabsno+""
            + ",fldcbtschiname = '"+fldcbtschiname +"',fldcbtsengname = '"+fldcbtsengname+"',fldcdevtype = '"+fldcdevtype+"',fldccomment = '"+fldccomment +""
            + "',fldcresper = '"+fldcresper +"',fldctele = '"+fldctele +"',fldcaddress = '"+fldcaddress +""
            + "',fldflongitude = "+fldflongitude +",fldflatitude = "+fldflatitude
            + " ,fldirid="+fldirid+ " where fldibtsid="+id+"";
        int returnRes = dbsqlexec.executeUpdate(sql);
            if(returnRes == -1){
               return -1;
            }
        return 1;
    }
}
