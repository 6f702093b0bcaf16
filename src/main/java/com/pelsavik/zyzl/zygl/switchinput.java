/*
 * Builds an INSERT into tswswitchmsg by concatenating about twenty request parameters into the SQL
 * text, logs the whole statement, and runs it, returning -1 or 1. getNewAcctId separately reads
 * the largest fldiswitchid as an int.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.db.VectorRS;
import com.pelsavik.db.common;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class switchinput {
  public switchinput() {

  }

  public int processRequest(HttpServletRequest request,
                            HttpServletResponse response) throws SQLException,
      IOException, ServletException {
    DBSQLExecute dbsqlexec = new DBSQLExecute();

    String fldcdevina = request.getParameter("fldcdevina");
    String fldcdeviengna = request.getParameter("fldcdeviengna");

    String fldcequipmentno = request.getParameter("fldcequipmentno");

    String fldidevitype = request.getParameter("fldidevitype");
    // A blank numeric field (device type, factory, fldigb, fldimanid, fldirid) becomes the text
    // null, which goes into the values list unquoted so the column gets SQL NULL. For example, a
    // blank fldigb gives ",null," in the list.
    if(fldidevitype==null||fldidevitype.equalsIgnoreCase(""))
      fldidevitype="null";

     String fldcdevicode = request.getParameter("fldcdevicode");

    String fldidevifac = request.getParameter("fldidevifac");
    if(fldidevifac==null||fldidevifac.equalsIgnoreCase(""))
      fldidevifac="null";
    String fldcdevmodel = request.getParameter("fldcdevmodel");
    String fldcsoftver = request.getParameter("fldcsoftver");
    String fldccputype = request.getParameter("fldccputype");
    String fldcsyscap = request.getParameter("fldcsyscap");
    String fldcdescap = request.getParameter("fldcdescap");
    String flddtimestamp=null;
    String year=request.getParameter("year");
    String month=request.getParameter("month");
    String day=request.getParameter("day");
    // The date text is built only when all three parts are non-empty: year, a space, the month
    // followed by 月, then the day followed by 日. For example, parts Y, M, D give "Y M月D日".
    if(year!=null&&month!=null&&day!=null
      &&!year.equalsIgnoreCase("")&&!month.equalsIgnoreCase("")&&!day.equalsIgnoreCase("")){
      flddtimestamp=year+" "+month+"月"+day+"日";
    }

    String fldc14exsl = request.getParameter("fldc14exsl");
    String fldc24exsl = request.getParameter("fldc24exsl");
    String fldcmapadd = request.getParameter("fldcmapadd");
    String fldcaddtype = request.getParameter("fldcaddtype");
    String fldcprovfun = request.getParameter("fldcprovfun");
    String fldcfinifun = request.getParameter("fldcfinifun");
    String fldigb =  request.getParameter("fldigb");
      if(fldigb==null||fldigb.equalsIgnoreCase(""))
        fldigb="null";
        String fldcsyntype = request.getParameter("fldcsyntype");
        String fldimanid = request.getParameter("fldimanid");
        if(fldimanid==null||fldimanid.equalsIgnoreCase(""))
          fldimanid="null";
        String fldirid = request.getParameter("fldirid");
        if(fldirid==null||fldirid.equalsIgnoreCase(""))
          fldirid="null";
    String sql ="insert into tswswitchmsg"+
      "(fldcdevina,fldcdeviengna,fldcequipmentno,fldidevitype,fldcdevicode,fldidevifac,fldcdevmodel,fldcsoftver,fldccputype,fldcsyscap,fldcdescap,flddtimestamp,fldc14exsl,fldc24exsl,fldcmapadd,fldcaddtype,fldcprovfun,fldcfinifun,fldigb,fldcsyntype,fldimanid,fldirid)";

        // The two branches differ only in flddtimestamp. When it is null it is written unquoted,
        // giving SQL NULL; otherwise it is quoted as a string literal. Text columns are always
        // quoted, so a text parameter missing from the request is concatenated by Java as the word
        // null inside quotes.
        if(flddtimestamp==null)
          sql+=" values ('"+fldcdevina+"','"+fldcdeviengna+"','"+fldcequipmentno+
            "',"+fldidevitype+",'"+fldcdevicode+"',"+fldidevifac+",'"+fldcdevmodel+
            "','"+fldcsoftver+"','"+fldccputype+"','"+
            fldcsyscap+"','"+fldcdescap+"',"+flddtimestamp+",'"+fldc14exsl+"','"+
            fldc24exsl+"','"+fldcmapadd+"','"+fldcaddtype+"','"+fldcprovfun+"','"+
            fldcfinifun+"',"+fldigb+",'"+fldcsyntype+
            "',"+fldimanid+","+fldirid +")";
        else
       sql+=" values ('"+fldcdevina+"','"+fldcdeviengna+"','"+fldcequipmentno+
         "',"+fldidevitype+",'"+fldcdevicode+"',"+fldidevifac+",'"+fldcdevmodel+
         "','"+fldcsoftver+"','"+fldccputype+"','"+
         fldcsyscap+"','"+fldcdescap+"','"+flddtimestamp+"','"+fldc14exsl+"','"+
         fldc24exsl+"','"+fldcmapadd+"','"+fldcaddtype+"','"+fldcprovfun+"','"+
         fldcfinifun+"',"+fldigb+",'"+fldcsyntype+
         "',"+fldimanid+","+fldirid +")";
        // Unlike the parameterized handlers, this log line contains the full statement including
        // every value.
        common.writetofile("c:/log/log.txt", sql);
              // No parameters are bound, because all values are already part of the statement
              // text.
              int returnRes = dbsqlexec.executeInsert(sql);
    if (returnRes == -1) {
      return -1;
    } else {
      return 1;
    }
  }


  /**
   * Returns the largest fldiswitchid, taken from the first column of the row that getOneRow(1)
   * returns. A null or empty maximum, as an empty table gives, yields 1. If VectorRS reports no
   * rows, the result stays -1.
   */
  public int getNewAcctId() throws SQLException {
    int newAcctId = -1;
    String strSQL = "select max(fldiswitchid) from tswswitchmsg";
    VectorRS VectorRS_res = new VectorRS();
    VectorRS_res.setRS(strSQL);
    if (VectorRS_res.getRowCount() > 0) {
      String[] oneRow = VectorRS_res.getOneRow(1);
      String str = oneRow[0];
      if (str == null || str.length() <= 0) {
        newAcctId = 1;
      } else {
        newAcctId = Integer.parseInt(str);
      }
    }

    return newAcctId;
  }
}
