/*
 * Converts strings for a Chinese-text database layer. It re-decodes text whose GB2312 bytes were
 * read as ISO8859_1, and encodes line breaks as '#' (CR) and '$' (LF) for storage. It also turns
 * "#$" into an HTML <br> and doubles single quotes for SQL literals. rt and nrt1 are inverse
 * mappings, chart combines cha with rt in one pass, and nrt and yinhaoR both rely on StrReplace.
 * Every method except StrReplace and yinhaoR catches its own exceptions, prints a message and
 * returns the input unchanged.
 */
package com.pelsavik.db;

import java.io.UnsupportedEncodingException;

public class Cvt {
    public static String cha(String tempString) {
        try {
            String mstr1;

            // Each char becomes one byte through ISO8859_1, recovering the raw bytes, which are
            // then decoded as GB2312; a null input throws here and the general catch returns null.
            mstr1 = new String(tempString.getBytes("ISO8859_1"),"GB2312");
            return mstr1;

        } catch (UnsupportedEncodingException e) {
            System.out.println("不支持的编码：" + e.toString() +
                               "在gbd.mcs.util.Cvt中");
            return tempString;
        } 
        catch (Exception ef) {
            System.out.println("in gbd.mcs.util.Cvt");
            return tempString;
        }
    }

    /**
     *  将"\r"变为"#", "\n"变为"$"
     *
     * @param tempString  要转换的字符串
     * @return            转换之后的字符串
     */
    public static String rt(String tempString) {
        try {
            String returnString = tempString;
            char c1 = 13; //\r
            char c2 = 10; //\n
            // With rt, "a\r\nb" becomes "a#$b", which nrt can then turn into "a<br>b".
            returnString = returnString.replace(c1,'#');
            returnString = returnString.replace(c2,'$');
            return returnString;
        }
        catch (Exception ef) {
          System.out.println("\r\n转换#$错误:in com.pelsavik.db.Cvt");
          return tempString;
        }
    }

    /**
     *  将"#$"变为"<br>"
     *
     * @param tempString  要转换的字符串
     * @return            转换过之后的字符串
     */
    public static String nrt(String tempString) {
        try {
            String returnString = "";
            returnString = StrReplace(tempString, "#$", "<br>");
            return returnString;
        }
        catch (Exception ef) {
          System.out.println("#$转换\r\n错误：in gbd.mcs.util.Cvt");
          return tempString;
        }
    }

    /**
     * 将"#"换回成为"\r","$"到"\n"
     * @param tempString
     * @return String
     */
    public static String nrt1(String tempString) {
        try {
            String returnString = tempString;

            char c1 = 13; //\r
            char c2 = 10; //\n
            // Any '#' or '$' already in the text also becomes CR or LF, so only text that had
            // neither survives a trip through rt and back unchanged.
            returnString = returnString.replace('#',c1);
            returnString = returnString.replace('$',c2);
            return returnString;
        }
        catch (Exception ef) {
          System.out.println("#$转换\r\n错误:in com.pelsavik.db.Cvt");
            return tempString;
        }
    }

   /**
   *  将字符串S1中的S2子串替换为字符串S3
   *  @param s1 待替换的字符串
   *  @param s2 将要替换的子字符串
   *  @param s3 替换之后的字符串
   *  @return   返回字符串替换后的值
   */
  public static String StrReplace(String s1, String s2, String s3) {
      int index = 0;
      int len = s2.length();
      String sTemp=s1;
      // Searching resumes just past the inserted s3, so s3 is never rescanned. Replacing "'" with
      // "''" in "a'b" finds index 1, builds "a''b", and resumes at 3, where nothing more is found.
      // With no match at all, sTemp stays s1.
      while ((index = s1.indexOf(s2, index)) != -1){
          sTemp = new StringBuffer(s1.substring(0, index)).append(s3).
                  append(s1.substring(index + len)).toString();
          index += s3.length();
          s1 = sTemp;
      }
      return sTemp.substring(0, sTemp.length());
  }

    /**
     *  从ISO8859_1转为GB2312编码，并把"\r"变为"#"，"\n"变为"$"
     *
     * @param tempString String
     * @return String
     */
    public static String chart(String tempString) {
        try {
            String tempstring = "";
            tempstring = new String(tempString.getBytes("ISO8859_1"),"GB2312");
            StringBuffer returnString = new StringBuffer(tempstring.length());

            for (int i = 0; i < tempstring.length(); i++) {
                // Same mapping as rt, applied while copying the decoded text into a buffer
                // pre-sized to its length.
                if (tempstring.charAt(i) == 13) {
                    returnString.append("#");
                }
                else {
                    if (tempstring.charAt(i) == 10) {
                        returnString.append("$");
                    }
                    else
                        returnString.append(tempstring.charAt(i));
                }
            }

            return returnString.toString();
        }
        catch (UnsupportedEncodingException e) {
            System.out.println("不支持的编码：" + e.toString() +
                               "在gbd.mcs.util.Cvt中");
            return tempString;
        }
        catch (Exception ef) {
            System.out.println("\r\n转换错误：in gbd.mcs.util.Cvt");
            return tempString;
        }
    }

    /*向数据库里面存储字段的时候把里面的英文单引号变为两个单引号*/
    public static String yinhaoR(String sInput) {
        // For example "it's" becomes "it''s", the form a single-quoted SQL literal needs for an
        // embedded quote.
        return StrReplace(sInput, "'", "''");
    }

}
