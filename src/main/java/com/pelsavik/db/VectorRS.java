/*
 * Loads a whole SELECT result into memory as rows of strings, then serves it page by page through
 * a cursor. setRS runs the query through DBSQLExecute, copies the column names and each row's
 * values as String arrays into vector, derives rowCount and pageCount from pageCapacity, and
 * closes the result set and connection in its finally block. The page moves change currentPage and
 * then call setIniPoint, which puts point on the page's first absolute row and resets count.
 * next() then advances point until the page or the data ends, and getString reads the row at
 * point.
 */
package com.pelsavik.db;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

public class VectorRS {

  /**
   * Rows advanced by next() since the last setIniPoint, compared with pageCapacity to end a page.
   */
  int count = 0;//计数器
  /**
   * A 0-based index into vector, read by getString(int).
   */
  int point = 0;//计算所在的绝对行数
  int currentPage = 1;//当前页
  int pageCount = 0;//总页数
  int rowCount = 0;//总记录数
  /**
   * pageCount is computed from this only inside setRS, so a change made later has no effect on
   * paging until setRS runs again.
   */
  int pageCapacity = 10;//每页容量默认10条记录
  boolean isMore = false;//用于NEXT()方法
  Vector vector = null; //用于存放数据库对象
  String[] columnNameIndex = null;//用于存放字段名
  int columnCount = 0;//字段数目
  String SQLselect = null;
  Object[] values = null;//SQLselect里?的值
  String poolname = "";

  /**
   * 构造函数
   */
  public VectorRS() {}


  /**
   * 有参构造函数
   * @param poolname String
   */
  public VectorRS(String poolname) {
    this.poolname = poolname;
  }

  /**
   * 根据传入的SQL语句对对象进行实例化
   * @param SQLSelect String
   * @param values Object[] SQLSelect里每个?依次取一个值
   * @throws SQLException
   */
  public synchronized void setRS(String SQLSelect, Object... values) throws SQLException {

    this.SQLselect = SQLSelect;
    this.values = values;
    DBSQLExecute executor; 
    // An empty poolname uses DBSQLExecute's no-argument constructor; any other name is passed on
    // to it.
    if(poolname.equals("")) {
			executor = new DBSQLExecute(); //create DBSQLExecute oboject
    }else {
			executor = new DBSQLExecute(poolname);
    }
    ResultSet result = executor.executeSelect(SQLSelect, values);

    try {
      if (result != null) {
        vector = new Vector(); //初始化vector,为存放数据库对象做准备
        ResultSetMetaData rsm = result.getMetaData();
        this.columnCount = rsm.getColumnCount();//得到字段数目,接口里有
        columnNameIndex = new String[ columnCount]; //初始化字段名
         // JDBC columns are 1-based, so slot i holds column i+1. getString(String) later matches
         // these names without regard to case.
         for (int i = 0; i < columnCount; i++) {
          columnNameIndex[i] = rsm.getColumnName(i + 1);
        }
        // Each value is read with getString, so every type becomes its string form and SQL NULL
        // stays null; each row is one String[] of length columnCount.
        while (result.next()) {
          String[] columnIndex = new String[ columnCount];
          for (int m = 0; m < columnCount; m++) {
            columnIndex[m] = result.getString(m + 1);
          }
          vector.addElement(columnIndex);
        }
        this.rowCount = vector.size();
        // Ceiling division: 25 rows with capacity 10 gives 25/10+1 = 3 pages, and 20 rows gives
        // exactly 2. A capacity of 0 throws ArithmeticException, which the catch below only
        // prints.
        if (rowCount % pageCapacity == 0) {
          pageCount = rowCount / pageCapacity;
        } else {
          pageCount = rowCount / pageCapacity + 1;
        }
        if (rowCount == 0) {
          pageCount = 0;
          setMore(false);
        }
        if (pageCount == 1) {
          setMore(false);
          currentPage = 1;
        }
      } else {
        // With a null result, vector, the column data and pageCount keep whatever an earlier call
        // left.
        setMore(false);
        currentPage = 1;
        rowCount=0;
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      // Errors while closing are ignored.
      try {
        if (result != null) {
          result.close();
          result = null;
        }
        executor.closeConnection();
      } catch (Exception ex1) {
      }
    }
  }

  /**
   * 得到当前的Vector对象
   * @return Vector
   */
  public Vector getVector() {
    return vector;
  }

  /**
   * 得到当前页
   * @return int
   *
   */
  public int getCurrentPageIndex() {
    return currentPage;
  }

  /**
   * 得到当前绝对行数
   * @return int
   */
  public int getCurrentRowIndex() {
    return point;
  }

  /**
   * 得到总记录数
   * @return int
   */
  public int getRowCount() {
    return rowCount;
  }

  /**
   * 得到总页数
   * @return int
   */
  public int getPageCount() {
    return pageCount;
  }

  /**
   * 得到字段数
   * @return int
   */
  public int getColumnCount() {
    return columnCount;
  }

  /**
   * 用于设置初始值
   */
  synchronized void setIniPoint() {
    setMore(true);
    count = 0;
    // Example: page 3 with capacity 10 puts point at row 20, the first row of that page.
    point = pageCapacity * (currentPage - 1);
  }

  /**
   * 刷新当前页
   * @throws Exception
   */
  public void setRefresh() throws Exception {
    vector = null;
    setRS(SQLselect, values);
    // If the fresh result has fewer pages, the page is pulled back to the new last page before the
    // cursor is reset.
    if (this.currentPage > pageCount) {
      currentPage = pageCount;
    }
    setIniPoint();
  }

  /**
   * 上一页
   */
  public void setPreview() {
    currentPage--;
    if (currentPage < 1) {
      currentPage = 1;
    }
    setIniPoint();
  }

  /**
   * 下一页
   */
  public void setNext() {
    currentPage++;
    // On an empty result pageCount is 0, so currentPage becomes 0.
    if (currentPage > this.pageCount) {
      currentPage = pageCount;
    }
    setIniPoint();
  }

  /**
   * 首页
   */
  public void setFirst() {
    currentPage = 1;
    setIniPoint();
  }

  /**
   * 当前页
   * @param index int
   */
  public void setCurrentPageIndex(int index) {
    // Out-of-range indexes, and any index when pageCount is 0, fall back to page 1.
    if (index > 0 && index <= pageCount) {
      this.currentPage = index;
    } else {
      currentPage = 1;
    }
    setIniPoint();
  }


  /**
   * 尾页
   */
  public void setLast() {
    currentPage = pageCount;
    setIniPoint();
  }

  /**
   * 设置页面的容量
   * @param capacity int
   */
  public void setPageCapacity(int capacity) {
    pageCapacity = capacity;
  }

  /**
   * 获得页面容量
   * @return int
   */
  public int getPageCapacity() {
    return pageCapacity;
  }

  /**
   * 设置是否还有下一条记录
   * @param more boolean
   */
  synchronized void setMore(boolean more) {
    isMore = more;
  }

  /**
   * 游标向后移,用于配合循环实现遍历
   * @return boolean
   */
  public synchronized boolean next() {
    // After setIniPoint with capacity 10, calls 1 to 9 return true and call 10 returns false. A
    // loop that reads before each next() therefore visits all ten rows. Reaching rowCount ends it
    // earlier.
    count++;
    if (count < pageCapacity) {
      setMore(true);
    } else {
      setMore(false);
    }
    point++;
    if (point >= rowCount) {
      setMore(false);
    }
    return isMore;
  }

  /**
   * 用于得到用字段索引方式的值
   * @param columnIndex int
   * @return String
   */
  public synchronized String getString(int columnIndex) {
    String resultString = null;
    // Returns null for a column outside 1..columnCount or once point has passed the last row.
    if (columnIndex > 0 && columnIndex <= columnCount&&(point<rowCount)) {
      String s[] = (String[])vector.elementAt(point);
      resultString = s[columnIndex - 1];
    }
    return resultString;
  }

  /**
   * 用于得到用字段名方式的值
   * @param columnName String
   * @return String
   */
  public synchronized String getString(String columnName) {
    int m = 0;
    // Linear search without regard to case: with duplicate names the first one wins, and an
    // unknown name gives null.
    while (m < columnCount && !columnNameIndex[m].equalsIgnoreCase(columnName)) {
      m++;
    }
    if (m >= columnCount) {
      return null;
    }
    return getString(m + 1);
  }

  /**
   * 得到字段名
   * @param columnIndex int
   * @return String
   */
  public String getColumnName(int columnIndex) {
    return columnNameIndex[columnIndex - 1];
  }

  /**
   * 为了方便对象的使用,此方法对取到的数据以String[]形式返回
   * @param index int
   * @return String[]
   */
  public String[] getOneRow(int index) {
    // index is a 1-based absolute row, unlike point, which is 0-based.
    return (String[])vector.elementAt(index - 1); //返回所在行的数值组
  }

  /**
   * 初始化一个单列向量
   * @param columnIndex int
   * @return Vector
   */
  public Vector getOneColumn(int columnIndex) {
    Vector vc = new Vector();
    for (int m = 1; m <= this.rowCount; m++) {
      // columnIndex is 0-based here, unlike in getString(int).
      vc.addElement(getOneRow(m)[columnIndex]);
    }
    return vc;
  }

  /**
   * 获得当前页行数
   * @return int
   */
  public int getCurrentPageRowNum() {
    if (currentPage == pageCount) {
      // The last page holds the remainder: 25 rows, capacity 10 and 3 pages give 25 - 10*2 = 5.
      return rowCount - pageCapacity * (pageCount - 1);
    } else {
      return pageCapacity;
    }
  }

  /**
   * 得到首页的页码
   * @return int
   */
  public int getFirstPageId() {
    int h = 1;
    return h;
  }

  /**
   * 获得上一页的页码
   * @return int
   */
  public int getPreviewPageId() {
    int h = 1;
    if (currentPage == 1) {
      h = 1;
    } else {
      h = currentPage - 1;
    }
    return h;
  }

  /**
   * 获得下一页的页码
   * @return int
   */
  public int getNextPageId() {
    int h = 1;
    if (currentPage == pageCount) {
      h = pageCount;
    } else {
      h = currentPage + 1;
    }
    return h;
  }

  /**
   * 获得尾页的页码
   * @return int
   */
  public int getLastPageId() {
    int h = 1;
    h = pageCount;
    return h;
  }

}
