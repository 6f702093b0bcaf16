/*
 * Deletes ttrdxcdeviceinfo rows for each id parameter and returns one status string per id, in
 * request order. An id is deleted only when zlcommon.CheckCount reports no ttrnode rows with that
 * fldidevid. In that case the row delete and zlcommon.deleteallfile run inside a try. Unlike a
 * stop-at-first-failure loop, every id is processed, and a missing id list gives an empty Vector.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.zyzl.zlgl.zlcommon;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class dxcdel1
{
	public dxcdel1()
	{
	}

	private static String toNumber(String value)
	{
		if (value == null || value.trim().length() == 0
				|| value.equalsIgnoreCase("null"))
		{
			return "null";
		}
		return Long.toString(Long.parseLong(value.trim()));
	}

	public Vector processRequest(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException,
			java.sql.SQLException
	{

		int returnRes = -1;
		int returnRes1 = -1;
		String dbstr = "";

		String id = "";

		String[] ids = request.getParameterValues("id");
		Vector V1 = new Vector();
		if (ids != null)
		{
			for (int loopi = 0; loopi < ids.length; loopi++)
			{

				id = ids[loopi];
				// toNumber runs outside the try block, so a non-numeric id throws
				// NumberFormatException out of the method and discards the results gathered so
				// far.
				String strCheck = "SELECT fldidevid FROM ttrnode where fldidevid="
						+ toNumber(id) + "";
				int count = zlcommon.CheckCount(strCheck);
				String SQL = "delete from ttrdxcdeviceinfo where fldidxcid="
						+ toNumber(id) + "";
				// each entry: S = deleted, F = failed, N = still used by a node
				if (count == 0)
				{

					// Any exception from the delete or the file removal is turned into an F entry,
					// so the loop continues with the next id.
					try
					{
						DBSQLExecute dbexe = new DBSQLExecute();
						returnRes = dbexe.executeDelete(SQL);
						returnRes1 = zlcommon.deleteallfile(id);

						if (returnRes == -1 || returnRes1 == -1)
						{
							dbstr = "F" + SQL;

						}
						else
						{

							dbstr = "S" + SQL;
						}
					}
					 catch (Exception e)
					{
						dbstr = "F" +SQL;
					}
				}
				else
					dbstr = "N" + SQL;

				// For ids 5 and 9 where 9 is still referenced, the Vector holds "Sdelete from ...
				// fldidxcid=5" then "Ndelete from ... fldidxcid=9".
				V1.add(dbstr);
			}
		}
		return V1;
	}

}
