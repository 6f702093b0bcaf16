/*
 * Runs the same parameter handling and trdcellmsg UPDATE as cellupdate but reports the outcome as
 * text instead of a numeric code. The id parameter selects the row by fldicellid. Missing or empty
 * numeric fields become null, while fldchigh and fldccomment pass through unchanged.
 */
package com.pelsavik.zyzl.zlgl;

import com.pelsavik.db.DBSQLExecute;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class cellupdate1
{
    public String processRequest( HttpServletRequest request, HttpServletResponse response )
        throws SQLException, IOException, ServletException
    {

        DBSQLExecute dbsqlexec = new DBSQLExecute();

		String id              = request.getParameter("id");
 	 	String fldisecmcc      = request.getParameter("fldisecmcc");
	      // A value of only spaces is not treated as empty and is bound as given.
	      if (fldisecmcc==null||fldisecmcc.equalsIgnoreCase(""))
          	{
            	 fldisecmcc=null;
	         }
        String fldisecmnc      = request.getParameter("fldisecmnc");
	      if (fldisecmnc==null||fldisecmnc.equalsIgnoreCase(""))
          	{
            	 fldisecmnc=null;
	         }
        String fldisecci       = request.getParameter("fldisecci");
	      if (fldisecci==null||fldisecci.equalsIgnoreCase(""))
          	{
            	 fldisecci=null;
	         }
        String fldicovang      = request.getParameter("fldicovang");
	      if (fldicovang==null||fldicovang.equalsIgnoreCase(""))
          	{
            	 fldicovang=null;
	         }
		  String fldchigh     = request.getParameter("fldchigh");
	      String fldiantdirang = request.getParameter("fldiantdirang");
	      if (fldiantdirang==null||fldiantdirang.equalsIgnoreCase(""))
          	{
            	 fldiantdirang=null;
	         }
	      String fldileang       = request.getParameter("fldileang");
	      if (fldileang==null||fldileang.equalsIgnoreCase(""))
          	{
            	 fldileang=null;
	         }
		  String fldccomment= request.getParameter("fldccomment");

        String sql = "UPDATE trdcellmsg SET fldisecmcc = ?,fldisecmnc = ?,fldisecci = ?" +
                     ",fldicovang = ?,fldchigh = ?,fldiantdirang = ?" +
                     ",fldileang = ?,fldccomment = ? where fldicellid=?";
        // Bind order is the eight SET columns, then id last for the WHERE placeholder.
        int returnRes = dbsqlexec.executeUpdate( sql, fldisecmcc, fldisecmnc, fldisecci, fldicovang, fldchigh,
                fldiantdirang, fldileang, fldccomment, id );
        // result is the executed statement prefixed with S (success) or F (failure)
        String message ="";
        // Only an exact -1 counts as failure, so a count of 0, meaning no row had that id, still
        // gets the S prefix. The message holds the SQL text with its ? placeholders, not the bound
        // values, e.g. "SUPDATE trdcellmsg SET fldisecmcc = ?,...".
        if (returnRes!=-1)
        {
            message = "S" + sql;
        }
        else
        {
            message = "F" + sql;
        }
        return message ;
    }
}
