/*
 * Static lookup helpers that build SQL text, run it through VectorRS and turn an empty result or
 * any exception into null, plus small parsing and URL helpers. Numeric arguments pass through
 * numeric(), so only a parsed number reaches the SQL. String arguments pass through literal(),
 * which doubles single quotes. Each lookup returns either the first row's column value or the
 * whole row list from VectorRS.
 */
package com.pelsavik.db;

import java.math.BigDecimal;
import java.util.Vector;

public class chang {
  public chang() {
  }

  //数值参数按数字格式写入SQL
  private static String numeric(String value) {
    // Trims, then parses; a value that is not a number throws NumberFormatException, which each
    // caller's catch turns into null. toPlainString avoids exponent form, so "1E+3" is written as
    // 1000.
    return new BigDecimal(value.trim()).toPlainString();
  }

  //字符串参数中的单引号加倍，使其保持在SQL字符串内
  private static String literal(String value) {
    // A null passes through and is concatenated as the text null; it's becomes it''s.
    return value == null ? null : value.replace("'", "''");
  }

  //从tsmdetailcode表中得到类别id和明细类别得到描述
  public static String ChangInfo(String typeId, String detailType) {
    try {
      String sql = "select fldcdes from tsmdetailcode where (flditypeid = " +
          numeric(typeId) + " and fldidetailtype="
          +
          numeric(detailType) +
          ")";
      VectorRS oVectorRS = new VectorRS();
      oVectorRS.setRS(sql);
      if (oVectorRS.getRowCount() > 0) {
        // After setRS the cursor sits on row 0, so when several rows match this returns the first
        // one's description.
        return (oVectorRS.getString("fldcdes"));
      } else
        return null;
    } catch (Exception ex) {
      return null;
    }
  }

  //从ttrnode表中根据nodeid得到节点名称
  public static String nodeName(String nodeId) {
    try {
      String sql = "select fldcnodename from ttrnode where fldinodeid = " +
          numeric(nodeId);
      VectorRS oVectorRS = new VectorRS();
      oVectorRS.setRS(sql);
      if (oVectorRS.getRowCount() > 0) {
        return (oVectorRS.getString("fldcnodename"));
      } else
        return null;
    } catch (Exception ex) {
      return null;
    }
  }

  //根据运营商费率类别id，运营商费率id得到电路编号
  public static Vector tj(String rate, String usageType) {
    try {
      String sql =
          "select fldccircuitcode from ttrcircuitinfo where (fldirate =" +
          numeric(rate) + " and fldiusagetype=" + numeric(usageType) + ")";
      VectorRS oVectorRS = new VectorRS();
      oVectorRS.setRS(sql);
      if (oVectorRS.getRowCount() > 0) {
        // Each element of the returned list is a one-element String[] holding a circuit code.
        return (oVectorRS.getVector());
      } else
        return null;
    } catch (Exception ex) {
      return null;
    }
  }

  //根据传入开始时间，结束时间，费率id，费率类别id返回电路编号
  public static Vector increaseTj(String startTime, String endTime, String value,
                                  String flag) {
    try {
      VectorRS oVectorRS = new VectorRS();

      // Flag "1" filters by usage type and "2" by rate. Any other flag runs no query, so rowCount
      // stays 0 and null is returned; a null flag throws and also gives null.
      if (flag.equals("1")) {
        String sql1 = "select fldccircuitcode from ttrcircuitinfo where (flddstarttime>='" +
            literal(startTime) + "' and flddstarttime<'" + literal(endTime) +
            "' and fldiusagetype=" + numeric(value) + ")";
        oVectorRS.setRS(sql1);
      }
      if (flag.equals("2")) {
        String sql2 = "select fldccircuitcode from ttrcircuitinfo where (flddstarttime>='" +
            literal(startTime) + "' and flddstarttime<'" + literal(endTime) + "' and fldirate=" +
            numeric(value) + ")";

        oVectorRS.setRS(sql2);
      }

      if (oVectorRS.getRowCount() > 0) {
        return (oVectorRS.getVector());
      } else
        return null;
    } catch (Exception ex) {
      return null;
    }
  }

  //得到开始月份和结束月份之间的月份差
  public static int changMonth(int startMonth, int endMonth, int startYear,
                               int endYear) {
    int changM = 0;

    if (startMonth > endMonth) {
      // Example: month 11 of year 1 to month 2 of year 2 gives (12-11) + 2 + (2-1-1)*12 = 3.
      changM = (12 - startMonth) + endMonth + (endYear - 1 - startYear) * 12;
    } else {
      changM = (endMonth - startMonth) + (endYear - startYear) * 12;
    }

    return (changM);
  }

  //由电路编号得到一个数组；
  public static Vector getCircuitCode(String circuitCode) {
    Vector cirV = new Vector();
    // Holds at most 100 codes; each ';' closes the current code and moves on to the next slot.
    String[] tempArr = new String[100];
    int i = 0;
    if (circuitCode != null) {
      for (int iFor = 0; iFor < circuitCode.length(); iFor++) {
        char test = circuitCode.charAt(iFor);
        if (test != ';') {
          if (tempArr[i] != null) {
            tempArr[i] = tempArr[i] + circuitCode.charAt(iFor);

          } else {
            tempArr[i] = "" + circuitCode.charAt(iFor);

          }
        }
        // Only text followed by ';' is added: "A;B;C" yields [A, B], and "A;;B;" yields [A, null,
        // B].
        if (test == ';') {
          cirV.addElement(tempArr[i]);
          i++;
        }

      }

    } else
      return null;
    return cirV;
  }

  //根据传入的设备id，判断链接到哪页，
  public static String devInfo(String devId) {
    //device type

    String type = null;
    String rurl = null;

    // A null id returns null. Otherwise the first two characters choose the page, an unmatched
    // prefix returns null, and an id shorter than two characters throws
    // StringIndexOutOfBoundsException.
    if (devId == null && devId == null)
    {
      return null;
    }
    else
    {
		type = devId.substring(0, 2);
	}
	
	//程控交换机
	if (type.equals("16"))
	{
		// The full id, not only its prefix, is appended as the id parameter.
		rurl = "/dlgl/dlcx/dev/switchdisplay.jsp?id=" + devId;
	}
	
	//DDF
	if (type.equals("11"))
	{
		rurl = "/dlgl/dlcx/dev/ddfdisplay.jsp?id=" + devId;
	}
	
	//组合设备
	if (type.equals("12"))
	{
		rurl = "/dlgl/dlcx/dev/multidevdisplay.jsp?id=" + devId;
	}
	
	//BSC设备
	if (type.equals("21"))
	{
		rurl = "/dlgl/dlcx/dev/bscdisplay.jsp?id=" + devId;
	}
	
	//BTS设备
	if (type.equals("22"))
	{
		rurl = "/dlgl/dlcx/dev/btsdisplay.jsp?id=" + devId;
	}
	
	//TC/MGW设备
	if (type.equals("23"))
	{
		rurl = "/dlgl/dlcx/dev/txcdrdisplay.jsp?id=" + devId;
	}
	
	//DXC设备
	if (type.equals("33"))
	{
		rurl = "/dlgl/dlcx/dev/dxcdisplay.jsp?id=" + devId;
	}
	
	//ONET设备
	if (type.equals("44"))
	{
		rurl = "/dlgl/dlcx/dev/onetdisplay.jsp?id=" + devId;
	}

	//其他数字设备
	if (type.equals("45"))
	{
		rurl = "/dlgl/dlcx/dev/otherdisplay.jsp?id=" + devId;
	}

    return rurl;
  }

}
