/*
 * Builds a new trdbtsmsg base-station row from request parameters and inserts it, returning 1 on
 * success or -1 when executeInsert reports -1. getNewAcctId separately reads the largest
 * fldibtsid. Optional fields are normalized so that an empty form value reaches the insert as null
 * rather than as an empty string.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.db.VectorRS;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class btsinput {
    /**
     * Reads every field straight from the request, turns blank optional fields into null and
     * assembles the start date. It then issues one parameterized insert.
     */
    public int processRequest(HttpServletRequest request,HttpServletResponse response) throws SQLException, IOException, ServletException {
        DBSQLExecute dbsqlexec = new DBSQLExecute();

            String fldiparentbscname  = request.getParameter("fldiparentbscname");
            String fldiinterbssno     = request.getParameter("fldiinterbssno");
            // Blank and missing values are treated alike here. Text fields such as fldcbtschiname
            // are not normalized, so an empty input is inserted as an empty string.
            if(fldiinterbssno==null || fldiinterbssno.equalsIgnoreCase("")) fldiinterbssno=null;
            String fldiabsno          = request.getParameter("fldiabsno");
            if(fldiabsno==null || fldiabsno.equalsIgnoreCase("")) fldiabsno=null;
            String fldcbtschiname     = request.getParameter("fldcbtschiname");
            String fldcbtsengname     = request.getParameter("fldcbtsengname");
            String fldcconfig         = request.getParameter("fldcconfig");
            String fldcdevtype        = request.getParameter("fldcdevtype");
            String fldccomment        = request.getParameter("fldccomment");
            String fldibtstype        = request.getParameter("fldibtstype");
            if(fldibtstype==null || fldibtstype.equalsIgnoreCase("")) fldibtstype=null;
            String fldcresper         = request.getParameter("fldcresper");

            //下面是java拼 日期.
            String flddbsstartdate = null;
            String year=request.getParameter("year");
            String month=request.getParameter("month");
            String day = request.getParameter("day");
            // The date is set only when all three parts are non-empty. If any part is missing, the
            // column receives null rather than a partial date.
            if(year!= null && month!=null && day!=null && !year.equalsIgnoreCase("") && !month.equalsIgnoreCase("") && !day.equalsIgnoreCase("")){
            	// Parts are joined as entered, with no padding or validation, so month 3 and day 5
            	// give a value ending in -3-5 00:00:00.
            	flddbsstartdate=year+"-"+month+"-"+day+" 00:00:00";
            }


            String fldctele      = request.getParameter("fldctele");
            String fldcaddress   = request.getParameter("fldcaddress");
            String fldflongitude = request.getParameter("fldflongitude");
            if(fldflongitude==null || fldflongitude.equalsIgnoreCase("")) fldflongitude=null;
            String fldflatitude = request.getParameter("fldflatitude");
            if(fldflatitude==null || fldflatitude.equalsIgnoreCase("")) fldflatitude=null;
            String fldirid = request.getParameter("fldirid");
            if(fldirid==null || fldirid.equalsIgnoreCase("")) fldirid=null;

            String sql = null;
            // Each statement lists sixteen columns and sixteen placeholders. These must stay in
            // the same order as the sixteen values passed to executeInsert.
            if(flddbsstartdate == null){
            sql = "INSERT INTO trdbtsmsg "
            + "(fldiparentbscname,fldiinterbssno,fldiabsno,"
            + "fldcbtschiname,fldcbtsengname,fldcconfig,fldcdevtype,fldccomment,"
            + "fldcresper,fldctele,fldcaddress,fldibtstype,"
            + "fldflongitude,fldflatitude,flddbsstartdate,fldirid "
            + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            } else {
            sql = "INSERT INTO trdbtsmsg "
            + "(fldiparentbscname,fldiinterbssno,fldiabsno,"
            + "fldcbtschiname,fldcbtsengname,fldcconfig,fldcdevtype,fldccomment,"
            + "fldcresper,fldctele,fldcaddress,fldibtstype,"
            + "fldflongitude,fldflatitude,flddbsstartdate,fldirid "
            + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
            int returnRes = dbsqlexec.executeInsert(sql, fldiparentbscname, fldiinterbssno, fldiabsno,
                    fldcbtschiname, fldcbtsengname, fldcconfig, fldcdevtype, fldccomment, fldcresper, fldctele,
                    fldcaddress, fldibtstype, fldflongitude, fldflatitude, flddbsstartdate, fldirid);
            // Only the -1 sentinel counts as failure. Any other count, including zero, is reported
            // as 1.
            if(returnRes == -1){
            return -1;
            }
        return 1;
    }
    /**
     * Returns the current largest fldibtsid. It returns 1 when the aggregate comes back null or
     * empty, as MAX does on an empty table, and -1 when the result set has no rows at all.
     */
    public int getNewAcctId() throws SQLException {
        VectorRS VectorRS_res = new VectorRS();
        String str = "select max(fldibtsid) from trdbtsmsg";
        VectorRS_res.setRS(str);
        if ((VectorRS_res.getRowCount()) > 0) {
            str = VectorRS_res.getOneRow(1)[0];
            if ((str != null) && (str.length() > 0)){
                // A maximum that is not a plain integer string makes Integer.parseInt throw
                // NumberFormatException out of this method.
                return Integer.parseInt(str);
            }else {
                return 1;
            }
        }
        return -1 ;
    }
}
