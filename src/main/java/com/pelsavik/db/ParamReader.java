/*
 * Reads a name=value[;value...] configuration file in two passes. init counts the non-blank lines
 * that don't start with '#' and sizes the name and value arrays; parse then reads the file again
 * and fills them. So init must succeed before parse, and parse must run before any lookup. A
 * backslash escapes the next character: readName and readValue keep the backslash while splitting
 * on unescaped '=' and ';', and parseString removes it afterwards. setParamValue appends values in
 * memory, and writeToFile writes the table back with wrapString re-escaping, dropping comments and
 * blank lines.
 */
package com.pelsavik.db;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

/**
    配置文件格式：
    一行为一个参数名=值[;值][;值][;...]。
    其中'#'为注释行。
    所有字符以'\'为转义字符；主要是过滤'='';'
 */
public class ParamReader {
    private int paramCount; // 参数个数
    private String fileName; // 文件名称
    private int pointer = 0; // GetNext会用到
    private String[] paramName = null; // 参数名存储
    private String[][] paramValue = null; // 参数值存储
    private BufferedReader br_file;
    private String tempName = null;

    public ParamReader() {}

    public void dump()
    {
        for(int iar = 0; iar < paramCount; iar++)
        {
            System.out.println("name===============");
            System.out.println(paramName[iar]);
            for(int sar = 0; sar < paramValue[iar].length; sar++)
            {
                System.out.println("---" + paramValue[iar][sar]);
            }
            System.out.println("name==end==========");
        }
    }

    //上下文保存方式获取配置参数
    /**
     * 获取下一个：要求：初始化用方法init(filename)来调用
     * @return
     */
    public String[] getNext()
    {
        // Walks the value arrays in file order; pointer is never reset, so after paramCount calls
        // it keeps returning null.
        if(pointer == paramCount) return null;
        return paramValue[pointer++];
    }

    public int getParamCount()
    {
        return paramCount;
    }

    public String[] getParamNameArray() {
        return paramName;
    }

    //直接查找方式获取配置参数
    public String[] getValue(String name) {
        int i = 0;

        // Linear search on the trimmed name; with duplicate names the first wins, and null means
        // not found.
        while(i < paramName.length) {
            if(paramName[i].equals(name.trim())) break;
            i++;
        }

        if(i == paramName.length) return null;
        return paramValue[i];
        }

    public String[][] getValueArray() {
        return paramValue;
        }

    public boolean init(String fileName) {
        try {
                paramCount = 0;
                this.fileName = fileName;
                br_file = new BufferedReader(new FileReader(fileName));
                String sLine = null;

                while((sLine = br_file.readLine()) != null) {
                    sLine = sLine.trim();
                    if(sLine.length() == 0) continue; // 空行
                    // These skip rules must match those in parse, since this count sizes the
                    // arrays that parse fills by index.
                    if(sLine.charAt(0) == '#') continue; // #为注释行
                    paramCount++;
                }

                br_file.close();
            }
        catch(IOException e) {
                return false;
            }

        paramName = new String[paramCount];
        paramValue = new String[paramCount][];
        return true;
        }

 public void parse() {
        try {
                String sLine = null;
                int iCtrl = 0;
                br_file = new BufferedReader(new FileReader(fileName));

                while((sLine = br_file.readLine()) != null) {
                    sLine = sLine.trim();
                    if(sLine.length() == 0) continue;
                    if(sLine.charAt(0) == '#') continue;

                    int iLastPos = readName(sLine);
                    paramName[iCtrl] = tempName;
                    // iLastPos is the index of the name's ending '=', so the value text starts
                    // just after it.
                    readValue(iCtrl++, sLine.substring(iLastPos + 1));
            }

                br_file.close();
            }catch(Exception e) {
            }
        }

    public static String parseString(String str)
    {
            String retstr = "";
            char ca[] = str.toCharArray();
        for(int i = 0; i < ca.length; i++)
         if(ca[i] == '\\')
             {
                 // The backslash itself is dropped and the next character kept as is; a trailing
                 // lone backslash yields nothing.
                 i++;
                 if(i < ca.length)
                     retstr += (new Character(ca[i])).toString();
                 continue;
                 }
           else
               retstr += (new Character(ca[i])).toString();

            // Trimming here also removes leading and trailing spaces, even ones that were escaped.
            return retstr.trim();
     }

    private int readName(String sInput) {
    char ca[] = sInput.toCharArray();
    String tmpName = "";
    int i;
    for(i = 0; i < ca.length; i++)
    {
            if(ca[i] == '\\')
            {
                    tmpName += "\\"; //取完之后由parseString再处理一次转义，所以这儿要保留'\'
                    if(++i < ca.length) tmpName += (new Character(ca[i])).toString();
                    continue;
                }
            else
            {
                    if(ca[i] == '=') break;
                    tmpName += (new Character(ca[i])).toString();
                }
        }
     tempName = parseString(tmpName);
     // Returns the position of the first unescaped '=', or the line length when there is none.
     return i;
    }

    private void readValue(int iRow, String sInput) {
            char ca[] = sInput.toCharArray();
            String tmpValue = "";
            Vector objValue = new Vector( 5, 1);
            for (int i = 0; i < ca.length; i++) {
                if (ca[i] == '\\') {
                    tmpValue += "\\"; //参见上一个readName
                    i++;
                    if (i < ca.length)
                        tmpValue += (new Character(ca[i])).toString();
                    continue;
                } else {
                    // Trace: "a\;b;c" gives raw pieces "a\;b" and "c", which parseString turns
                    // into "a;b" and "c".
                    if (ca[i] == ';') {
                        objValue.addElement(tmpValue);
                        tmpValue = "";
                    } else {
                        tmpValue += (new Character(ca[i])).toString();
                    }
                }
            }
        // A trailing ';' adds no empty last value, so "x;" and "x" both give one value, while
        // "a;;b" still gives an empty middle one.
        if(tmpValue.length() > 0) {
              objValue.addElement(tmpValue);
              tmpValue = "";
            }
        paramValue[iRow] = new String[objValue.size()];
        for(int i = 0; i < objValue.size(); i++) {
                paramValue[iRow][i] = parseString( (String) objValue.elementAt(i));
            }
    }

    public boolean setParamValue(String name,String value)
    {
        int i = 0;
        while (i < paramName.length)
        {
          if (paramName[i].equals(name.trim())) break;
          i ++;
        }
    // Returns false for an unknown name; otherwise the value is appended to the existing ones
    // rather than replacing them.
    if (i == paramName.length)  return false;
    String sz[] = new String[paramValue[i].length];
    String sztemp[] = paramValue[i];
    paramValue[i] = new String[sztemp.length + 1];

    int x =0;
    for (x = 0;x < sztemp.length; x ++)
        paramValue[i][x] = sztemp[x];
    paramValue[i][x] = value;
    return true;
    }

    public boolean setParamValue(String name, String values[])
    {
        int i = 0;
        while (i < paramName.length) {
            if (paramName[i].equals(name.trim())) break;
            i++;
        }
        if (i == paramName.length)  return false;

        String sz[] = new String[paramValue[i].length];
        String sztemp[] = paramValue[i];
        // The array grows by copying: old values keep their positions and the new values are
        // placed after them in order.
        paramValue[i] = new String[sztemp.length + values.length];

        int z =0;
	for (z = 0;z < sztemp.length; z ++)
              paramValue[i][z] = sztemp[z];
        int y = 0;
       for (y = 0;y < values.length; y ++)
          paramValue[i][y + sztemp.length] = values[y];
        return true;
    }

    //在输出到文件前做的处理
	//  在"="、";"、"\"前加上转义字符"\"，转回parseString的时候会去掉
	public static String wrapString(String str) {
		String retstr = "";
		char ca[] = str.toCharArray();
		for(int i = 0; i < ca.length; i++) {
			// Escapes exactly the characters readName and readValue split on, plus the backslash
			// itself, so parseString restores them.
			if(ca[i] == '=' || ca[i] == ';' || ca[i] == '\\')
				retstr += "\\";
			retstr += (new Character(ca[i])).toString();
		}
		return retstr.trim();
	}

    public void writeToFile(String sFile) {
        try {
                FileWriter fw = new FileWriter(sFile, false); //不加true的话，那么打开文件的时候就会复盖掉旧文件
                for(int i = 0; i < paramCount; i++) {
                    String lineStr = "";
                    // Each line ends with ';', which readValue ignores on reading, so the trailing
                    // separator adds no value when read back.
                    lineStr += wrapString(paramName[i]) + "=";
                    for(int j = 0; j < paramValue[i].length; j++) {
                            lineStr += wrapString(paramValue[i][j]) + ";";
                        }
                    // 写入一行
                    try {
                            // A failed line write is skipped and the loop goes on with the next
                            // parameter.
                            fw.write(lineStr + "\n");
                        }catch(IOException e) {
                     }
                }
                fw.flush();
                fw.close();
            }catch(Exception e) {
            }
    }
}
