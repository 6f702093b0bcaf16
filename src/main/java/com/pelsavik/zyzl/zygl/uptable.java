/*
 * Stores an uploaded picture's record in tsmgraphmsg after the upload step succeeds. It numbers
 * the picture one above the object's current highest fldipicno and saves the filename reported by
 * the upload object, the note, and the database's today() as the date. It returns 1, or -1 when
 * either the upload or the insert reports failure.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.db.VectorRS;
import com.pelsavik.db.common;
import com.pelsavik.db.upload;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class uptable
{
    public uptable() {}

    public int processRequest(HttpServletRequest request, HttpServletResponse response)
        throws SQLException, IOException, ServletException {

		int returnRes = 0;

		upload up = new upload();
		// Nothing is written to the database unless uploadFile returns true, and getFileName is
		// read only after that call.
		boolean flag = up.uploadFile(request);
        if(flag)
        {
            DBSQLExecute db = new DBSQLExecute();
            VectorRS vrs = new VectorRS();

            String fldiobjectid=request.getParameter("objectid");
            common.writetofile("c:/log/log.txt", fldiobjectid);
			String fldcnote=request.getParameter("fldcnote");
			String fldcfilename=up.getFileName();
            int fldipicno=1;
			// For an object whose pictures are numbered 1 to 3, this yields 4; the query and the
			// insert run as two separate statements.
			String SQL="select max(fldipicno)+1 from tsmgraphmsg where fldiobjectid="+numeric(fldiobjectid)+"";
			vrs.setRS(SQL);
            if(vrs.getRowCount()>0)
            {
                String str=vrs.getOneRow(1)[0];
                // no pictures yet for this object: keep the first number
                if(str!=null && str.length()>0)
                    fldipicno = Integer.parseInt(str);
            }
			// The object id is quoted as text through escape here, while the lookup above passed
			// it through numeric.
			SQL="INSERT INTO tsmgraphmsg( fldiobjectid,fldipicno,fldcfilename,flddpicdate,fldcnote ) "+
			"VALUES ( '" + escape(fldiobjectid)+ "',"+ fldipicno+ ",'"
            +escape(fldcfilename)+"',today(),'" + escape(fldcnote)+ "')";

            // executeInsert's result feeds the same -1 check as an upload failure.
            returnRes = db.executeInsert(SQL);

		}
		else returnRes = -1; //没有上传成功就是失败

        // Every value other than -1 is reported as 1.
        if (returnRes == -1)
            return -1;

        return 1;
    }

	private static String escape(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}

	private static String numeric(String value)
	{
		if (value == null)
			return null;
		String v = value.trim();
		if (v.equalsIgnoreCase("null") || v.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)"))
			return v;
		return "'" + escape(value) + "'";
	}
}
