/*
 * Overwrites every editable column of one ttrddfdeviceinfo row, chosen by the id parameter, with
 * values from the request, and returns 1 or -1. Text values pass through quote and numeric values
 * through toNumber before being joined into one UPDATE string. The string goes to
 * common.writetofile and then to DBSQLExecute.executeUpdate. A field missing from the request is
 * written as the text 'null' or as SQL NULL, not left unchanged.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.db.common;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ddfupdate
{
    public ddfupdate()
    {
    }

    /**
     * Doubles single quotes so the text cannot end its literal early; String.valueOf turns a null
     * parameter into the text null.
     */
    private static String quote(String value)
    {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Gives the SQL keyword null for null, blank or "null" input, otherwise the trimmed value
     * reparsed as a long, for example " 12" becomes 12; non-numeric text throws
     * NumberFormatException.
     */
    private static String toNumber(String value)
    {
        if (value == null || value.trim().length() == 0
            || value.equalsIgnoreCase("null"))
        {
            return "null";
        }
        return Long.toString(Long.parseLong(value.trim()));
    }

    public int processRequest(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException, java.sql.SQLException
    {
        DBSQLExecute dbexe = new DBSQLExecute();
        // With a missing or blank id the WHERE clause becomes fldiddfdevid=null, which under
        // standard SQL comparison matches no row.
        String id = request.getParameter("id");
        String fldcddfdevname = request.getParameter("fldcddfdevname");
        String fldcequipmentno = request.getParameter("fldcequipmentno");
        String fldiddfdevtype = request.getParameter("fldiddfdevtype");

        // empty numeric fields are written as SQL NULL
        if (fldiddfdevtype == null || fldiddfdevtype.equalsIgnoreCase(""))
        {
            fldiddfdevtype = "null";
        }
        String fldcddfpos = request.getParameter("fldcddfpos");
        String fldicompanyid = request.getParameter("fldicompanyid");
        if (fldicompanyid == null || fldicompanyid.equalsIgnoreCase(""))
        {
            fldicompanyid = "null";
        }
        String fldcddfmodel = request.getParameter("fldcddfmodel");
        String fldirid = request.getParameter("fldirid");

        if (fldirid == null || fldirid.equalsIgnoreCase(""))
        {
            fldirid = "null";
        }

        String fldsremark = request.getParameter("fldsremark");

        String SQL =
            " UPDATE ttrddfdeviceinfo SET fldcddfdevname = '" + quote(fldcddfdevname) + "',fldcequipmentno = '" + quote(fldcequipmentno) +
            "',fldiddfdevtype = " + toNumber(fldiddfdevtype) + ",fldcddfpos = '" + quote(fldcddfpos) + "',fldicompanyid = " + toNumber(fldicompanyid) +
            ",fldcddfmodel = '" + quote(fldcddfmodel) + "',fldirid = " + toNumber(fldirid) + ",fldsremark = '" + quote(fldsremark) +
            "' where fldiddfdevid=" + toNumber(id) + "";

        common.writetofile("c:/log/log.txt", SQL);
        int returnRes = dbexe.executeUpdate(SQL);

        // Only -1 from executeUpdate is treated as failure; zero rows changed still returns 1.
        if (returnRes == -1)
        {

            return -1;
        }
        else
        {

            return 1;
        }
    }
}
