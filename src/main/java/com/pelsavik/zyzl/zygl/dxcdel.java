/*
 * Deletes the ttrdxcdeviceinfo rows for every id parameter and calls zlcommon.deleteallfile for
 * each id. It stops at the first failure and returns -1 on failure or 1 on success.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.zyzl.zlgl.zlcommon;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class dxcdel
{
	public dxcdel()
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

	public int processRequest(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException,
			java.sql.SQLException
	{
		DBSQLExecute dbexe;
		// Both results start at -1, so a request with no id values returns -1.
		int returnRes = -1;
		int returnRes1 = -1;
		String id = "";
		String[] ids = request.getParameterValues("id");
		if (ids != null)
		{
			// Deletes that succeed are not undone: for ids 3, 7 and 9 with 7 failing, 3 is gone
			// and 9 is never attempted.
			for (int loopi = 0; loopi < ids.length; loopi++)
			{

				id = ids[loopi];
				String sql = "delete from ttrdxcdeviceinfo where fldidxcid="
						+ toNumber(id) + "";
				dbexe = new DBSQLExecute();
				returnRes = dbexe.executeDelete(sql);
				// deleteallfile runs even when the row delete just returned -1; the check comes
				// after both calls.
				returnRes1 = zlcommon.deleteallfile(id);
				// stop at the first failed delete
				if (returnRes == -1 || returnRes1 == -1)
				{
					break;
				}

			}
		}

		if (returnRes == -1 || returnRes1 == -1)
		{
			return -1;
		}
		else
		{
			return 1;
		}

	}

}
