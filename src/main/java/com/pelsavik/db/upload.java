package com.pelsavik.db;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;

/** Is HttpUpload Class for upload Binary or Text File.
*
* Usage in Servlet:
* pULoad = new upload();
* if( pULoad.uploadFile( req ) )
* out.println("OK！");
*/
public class upload {

  private static String newline = "\n";
  private String uploadDirectory = ".";
  private String ContentType = "";
  private String CharacterEncoding = "";
  public String uploadfilename = null;
  public String getFileName()
  {
    return uploadfilename;
  }

  private String getFileName(String fullname) {
    // Find the last slash(forward or back)
    int slash = fullname.lastIndexOf("\\");
    if (slash >= 0 && slash < fullname.length() - 1)
      return fullname.substring(slash + 1);
    // Found it
    else {
      slash = fullname.lastIndexOf("/");
      if (slash >= 0 && slash < fullname.length() - 1)
        return fullname.substring(slash + 1);
      // Found it
      else
        return fullname; // It is all filename
    }
  }

  public void setUploadDirectory(String uploadDirectory) {
    this.uploadDirectory = uploadDirectory;
  }

  public void setContentType(String ContentType) {
    this.ContentType = ContentType;
    int bi = this.ContentType.indexOf("boundary=");
    if (bi != -1) {
      this.ContentType = this.ContentType.substring(bi + 9);
      this.ContentType = "--" + this.ContentType;
    }
  }

  public void setCharacterEncoding(String ce) {
    this.CharacterEncoding = ce;
  }

  public boolean uploadFile(HttpServletRequest req) throws ServletException,
      IOException {
    setCharacterEncoding( req.getCharacterEncoding() );
    setContentType( req.getContentType() );
    return uploadFile( req.getInputStream() );
  }

  public boolean uploadFile(ServletInputStream fin)
      throws ServletException, IOException {
    setUploadDirectory(common.GetUploadDir()) ;
    String cur_line = null, last_line = null;
    String fnfield = null; // Field name for the filename
    byte[] line = new byte[4096], last_byte = new byte[4096];
    int[] line_num = new int[1], last_num = new int[1];

    // Get filename
    while ( (cur_line = readLine( line, line_num , fin, CharacterEncoding)) != null) {
      int ni;
      if ( (ni = cur_line.indexOf("filename=")) < 0)
        continue; // Filename not found
      cur_line = cur_line.substring(ni + 10);
      if ( (ni = cur_line.indexOf("\"")) > 0) {
        cur_line = cur_line.substring(0, ni);
      } // Skip the trailing chara
      break;
    }
    fnfield = cur_line;

    //if no file to upload,return OK
    if( (fnfield == null) || ( fnfield.trim().equals("\"") == true) )
    {
      return true;
    }

    // Get the base filename without path info
    fnfield = getFileName(fnfield);
    uploadfilename = fnfield;
    cur_line = readLine( line, line_num , fin, CharacterEncoding);
    if (cur_line.indexOf("Content-Type") >= 0)
      cur_line = readLine( line, line_num, fin, CharacterEncoding); // Get into the process

    FileOutputStream fout;
    File f = new File(uploadDirectory, fnfield);
    if ( f.exists() )
      return false;// Duplicated files

    fout = new FileOutputStream(f);
    while ( ( cur_line = readLine( line, line_num, fin, CharacterEncoding)) != null) {
      if (cur_line.indexOf(ContentType) == 0 && line[0] == '-') {
        break;
      } // Reach boundary, end of a file
      if (last_line != null) {
        fout.write(last_byte, 0, last_num[0]);
        fout.flush();
      }
      if ( (last_line = readLine( last_byte, last_num, fin, CharacterEncoding)) == null || // This
          (last_line.indexOf(ContentType) == 0 && last_byte[0] == '-')) {
        break;
      } // is the last line of the file?
      fout.write(line, 0, line_num[ 0] ); // write while it is not boundary,
                                      // or the end of file
      fout.flush();
    }
    int subNum;
    if ( newline.length() == 1) {
      subNum = 2;
    } else {
      subNum = 1;
    }
    if ( last_line != null && last_byte[0] != '-'
        && last_num[0] > newline.length() * subNum) {
      fout.write(last_byte, 0, last_num[0] - newline.length() * subNum);
    }
    // There may be something to write besides to set
    if ( cur_line != null && line[0] != '-'
        && line_num[0] > newline.length() * subNum) {
      fout.write(line, 0, line_num[0] - newline.length() * subNum);
    }
    fout.close();
    return true;
  }

  private String readLine(byte[] line, int[] line_num, ServletInputStream fin,
    String CharacterEncoding)
  {
    try {
      line_num[0] = fin.readLine(line, 0, line.length);
      if ( line_num[0] == -1)
        return null;
    }
    catch (IOException e) {
      return null;
    }

    try {
      if (CharacterEncoding == null)
        return new String(line, 0, line_num[0]);
      else
        return new String(line, 0, line_num[0], CharacterEncoding);
    }
    catch (Exception e) {
      return null;
    }
  }
}
