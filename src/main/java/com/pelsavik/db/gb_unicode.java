/*
 * Guesses whether a string holds GB2312 bytes stored one per char and, if so, rebuilds it by
 * decoding those bytes as GB2312.
 */
package com.pelsavik.db;

public class gb_unicode {

  /**
   * 构造函数
   */
  public gb_unicode() {
  }

  /**
   * 常量定义
   */
  public static final int GBCODE=1111;
  public static final int UNICODE=2222;

  /**
   * 函数说明：将GB2312中文编码的字符串类型转化成Unicode编码的字符串类型
   * @param gbString String 等待转化的字符串
   * @return 返回Unicode格式的字符
   */

	public String GBToUnicode( String gbString) {
		if ( isGB_Unicode(gbString) == UNICODE)
			return gbString;
		int len = gbString.length();
		byte[] bt = new byte[len];
		for (int i = 0; i < len; ++i) {

			// Keeps only the low 8 bits of each char, treating each char as one raw byte.
			bt[i] = (byte) (gbString.charAt(i));

		}
		try {
			return (new String(bt, "GB2312"));

		} catch (Exception e) {

			System.err.println("convert is failure!" + e);

		}

		return null;

	}
  /**
   * 函数说明：判断传入的字符串是哪种编码的
   * @param str String
   * @return int
   */
  public  int isGB_Unicode(String str) {

    char ch = 0;

    int i = 0;

    int length = str.length();

    for( i = 0; i < length; i++ ) {

      ch = str.charAt( i );

      if ((ch > 0x80) || (ch < 0))  break;

    }

    // A string with no char above 0x80 returns 3333, which is neither GBCODE nor UNICODE;
    // otherwise the first such char decides.
    if ( i == length ) {

      return 3333;

    }

    //highest byte

    if ( (ch & 0xff00) == 0xff00 ||(ch & 0xff00) == 0x00 ) {

        // A high byte of 0x00 or 0xFF with a low byte in 0xA1..0xF7 counts as GB2312.
        ch = (char)( ch & 0xff );

        if ( ch > 0xa0 && ch < 0xf8 )

          return GBCODE /*gb2312*/;

    }

    return UNICODE;

  }

}
