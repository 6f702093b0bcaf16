/*
 * Deletes ttrnode rows for the id parameters, but only for nodes that no ttrcircuitinfo or
 * ttrlineinfo row uses as a begin or end node. The result is -2 when any id was skipped because it
 * was in use, 1 when deletion ran without failure, and -1 when there were no ids or a delete
 * failed before any skip.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.VectorRS;
import com.pelsavik.zyzl.zlgl.zlcommon;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class nodedel
{
	public int processRequest(HttpServletRequest request, HttpServletResponse response)
		throws SQLException, IOException, ServletException
	{
		int res_do = -1;
		int Check_res = 1;
		String [] id = request.getParameterValues("id");
		//不能删除已经被电路和缆段使用的节点：１、电路　２、缆段
		if(id!=null)
		{
			for(int i=0;i<id.length;i++)
			{
				//电路物理起点
				int Check_tbcon = -1;
				VectorRS vrs = new VectorRS();
				String sql_checkbegin = "select * from ttrcircuitinfo where fldibeginnodeid=?";
				// Each of the four CheckCount results must be exactly 0 for the node to be
				// deleted. Any other value, including an error result, is treated as in use and
				// sets -2.
				Check_tbcon = zlcommon.CheckCount(sql_checkbegin, id[i]);

				//电路物理终点
				int Check_tecon = -1;
				String sql_checkend = "select * from ttrcircuitinfo where fldiendnodeid=?";
				Check_tecon = zlcommon.CheckCount(sql_checkend, id[i]);

				//缆段物理起点
				int Check_lbcon = -1;
				String sql_checklbegin = "select * from ttrlineinfo where fldibeginnodeid=?";
				Check_lbcon = zlcommon.CheckCount(sql_checklbegin, id[i]);

				//缆段物理终点
				int Check_lecon = -1;
				String sql_checkend2 = "select * from ttrlineinfo where fldiendnodeid=?";
				Check_lecon = zlcommon.CheckCount(sql_checkend2, id[i]);

				//确实没有被使用的情况下才可删除
				if(Check_tbcon == 0&&Check_lbcon == 0&&Check_tecon == 0&&Check_lecon == 0)
				{
					// A -1 from deletelist ends the loop, so later ids are neither checked nor
					// deleted.
					res_do = zlcommon.deletelist("ttrnode","fldinodeid",id[i]);
					if(res_do == -1) break;
				}
				//被使用了就不能删除了
				else{
					Check_res = -2;
				}
			}
		}
		// Trace: ids {5, 8}. If 5 is in use, Check_res becomes -2; if 8 is then deleted, -2 is
		// still returned. -2 wins over both success and a later failure. With all ids in use,
		// res_do stays -1 and the result is still -2.
		if(res_do != -1 || Check_res == -2)
		{
			if(Check_res == -2)
				return -2;
			else
				return 1;
		}
		else
			return -1;
	}
}
