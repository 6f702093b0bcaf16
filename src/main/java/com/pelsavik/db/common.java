/*
 * Builds HTML select lists from queries run through VectorRS, and provides small helpers for
 * upload paths, appending text to a file, checking whether an attachment name is already recorded,
 * and taking the last part of a backslash-separated path. The list builders take the whole SQL
 * statement as fieldName. Column 1 becomes each option's value and column 2 its label, and title
 * and the values go into the markup unchanged.
 */
package com.pelsavik.db;

import java.io.FileWriter;
import java.io.IOException;
import java.util.StringTokenizer;

public class common {
    public common() {
    }

    /**
     * 根据传入的下拉框名称和查询语句，构成前台的下拉框
     * @param title String
     * @param fieldName String
     */
    public static String getListFromTable(String title, String fieldName) {
        //create a stringbuffer to store the result
				StringBuffer strTemp = new StringBuffer();
				String strSQL="";
				strSQL=fieldName;

				strTemp.append("<select size='1' name='").append(title).append("' >\n ");
				VectorRS rs=null;

				 try{
					 rs= new VectorRS();
					 rs.setRS(strSQL);

					 if(rs.getRowCount() > 0) {
								// Walks every row, not one page. getString reads the row at point
								// (0 after setRS), and next() advances point, so its ignored
								// return value never stops the loop at a page boundary.
								for(int m=1;m<=rs.getRowCount();m++){
											strTemp.append("<option value='").append(rs.getString(1)).append("'>")
											.append(rs.getString(2)).append("</option>\n");
											rs.next();
								}
					 }
				 }catch(Exception e){
						 // Any failure returns null, not a partial or empty select.
						 return null;
				 }
				strTemp.append("</select>\n");
				return (strTemp.toString());
    }


    /**
     * 根据传入的下拉框名称和查询语句，构成前台的下拉框
     * 此方法在查询结果之前加入默认选择项
     * @param title String
     * @param fieldName String
     */
    public static String getListFromTable4(String title, String fieldName) {
        //create a stringbuffer to store the result
        StringBuffer strTemp = new StringBuffer();
        String strSQL = "";
        strSQL = fieldName;

        strTemp.append("<select size='1' name='").append(title).append("'>\n ");
        // This leading option with value -1 comes before all the query rows.
        strTemp.append("<option value='-1'>请选择</option>\n");
        VectorRS rs = null;

        try {
            rs = new VectorRS();
            rs.setRS(strSQL);

            if (rs.getRowCount() > 0) {
                for (int m = 1; m <= rs.getRowCount(); m++) {
                    strTemp.append("<option value='").append(rs.getString(1)).append("'>").
                        append(rs.getString(2)).append("</option>\n");
                    rs.next();
                }
            }
        } catch (Exception e) {
            return null;
        }
        strTemp.append("</select>\n");
        return (strTemp.toString());
    }

    /**
         * 根据传入的下拉框名称和查询语句，构成前台的下拉框
         * 此方法在查询结果之前加入默认选择项
         * 当有某一项是选定状态的时候，传入一个选定参数
         * @param title String
         * @param fieldName String
         * @param selParam String
         */
    public static String getListFromTable4(String title, String fieldName, String selParam) {
        //create a stringbuffer to store the result
        StringBuffer strTemp = new StringBuffer();
        String strSQL = "";
        strSQL = fieldName;

        strTemp.append("<select size='1' name='").append(title).append("'>\n ");
        strTemp.append("<option value='-1'>请选择</option>\n");
        VectorRS rs = null;

        try {
            rs = new VectorRS();
            rs.setRS(strSQL);

            if (rs.getRowCount() > 0) {
                for (int m = 1; m <= rs.getRowCount(); m++) {
                    String selectedEq = "";
                    // A null value in column 1 throws here, and the catch turns the whole list
                    // into null. If several rows equal selParam, each of them is marked selected.
                    if (rs.getString(1).equals(selParam)) {
                        selectedEq = "selected";
                    }
                    strTemp.append("<option value='").append(rs.getString(1)).append("' ").append(selectedEq).append(" >").
                        append(rs.getString(2)).append("</option>\n");
                    rs.next();
                }
            }
        } catch (Exception e) {
            return null;
        }
        strTemp.append("</select>\n");
        return (strTemp.toString());
    }

    /**
     * 把一行文字追加到文件，写不了就不写
     */
    public static void writetofile(String fileName, String text) {
        if (text == null) return;
        try {
            // Append mode: each call opens the file, adds the text plus a newline and closes it.
            // Write errors are ignored.
            FileWriter fw = new FileWriter(fileName, true);
            fw.write(text + "\n");
            fw.close();
        } catch (IOException e) {
        }
    }

    public static String GetUploadDir() {
        return ("/opt/nmc/Eoms/docs/UpLoadDir/");
    }

    public static String getFileServerPath(String file) {
        StringBuffer bufPath = new StringBuffer();
        // Builds a web-relative path: a.doc gives /UpLoadDir/a.doc.
        bufPath.append("/UpLoadDir/").append(file);
        return (bufPath.toString());
    }

    public static boolean checkFileExist(String file) {
        VectorRS oVectorRS = new VectorRS();

        try {
            // single quotes are doubled so the name stays inside the SQL literal
            oVectorRS.setRS(
                "select FldcAttachName from TAttachInfo where FldcAttachName='" +
                (file == null ? null : file.replace("'", "''")) + "'");
        } catch (Exception ex) {
            //on query failure treat the file as existing
            return (true);
        }

        // A null query result also leaves rowCount at 0, so the file counts as absent.
        if (oVectorRS.getRowCount() > 0) {
            //file is already recorded
            return (true);
        }
        return (false);
    }

    /**
     * 得到上传的文件的名称
     * 如果文件路径，只需要得到文件的名称
     */
    public static String getFileName(String filePath) {
        String tempString = null;
        //if there is no file,do nothing
       if ( filePath == null ) return null;
       // Only backslash splits tokens, so a path with forward slashes comes back whole;
       // C:\docs\a.txt gives a.txt.
       StringTokenizer st =new StringTokenizer(filePath,"\\");

       for ( ;st.hasMoreTokens() ;) {
         tempString = st.nextToken();
         // A count of 0 means this was the last token. An empty path, or one made only of
         // backslashes, returns null.
         if ( st.countTokens()==0 )
           return ( tempString );
       }

     return tempString;
    }
}
