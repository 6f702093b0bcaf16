/*
 * Map of named page values built from HTTP request parameters. setProperty(req) stores each
 * parameter as its String[] of values, while setProperty(key, value) and put(req) store a plain
 * String. getProperty reads either form and returns "" for an absent key; getPropertyValues works
 * only for the array form.
 */
package com.pelsavik.db;

import java.util.Enumeration;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

/** 页面内容
 *	按名称保存值的属性表
 */
public class PageContent extends HashMap {
	public PageContent() {
		super();
	}

	//  利用HttpServletRequest设置属性值
	public PageContent(HttpServletRequest req) throws ServletException {
		super();
		setProperty(req);
	}

	/**
	 *  利用HttpServletRequest设置属性值
	 */
	public void setProperty(HttpServletRequest req) throws ServletException {

		Enumeration enum1 = req.getParameterNames();
		while (enum1.hasMoreElements()) {
			String svar = (String) enum1.nextElement();
			put(svar, req.getParameterValues(svar));
		}
	}

	/**
	 *  设置单项属性值
	 *
	 * @param  key           名称
	 * @param  value         对应的值
	 */
	public void setProperty(String key,String value) throws ServletException {
		put(key, (Object) value);
	}

	  public void put( HttpServletRequest req ) throws ServletException {
	        Enumeration keys = req.getParameterNames();
	        while( keys.hasMoreElements() ) {
	            String key = (String) keys.nextElement();
	            String value = req.getParameter( key );
	            // An empty or missing value keeps whatever is already stored for the key, read
	            // before it is overwritten.
	            if( value == null || value.equals("") )
	                    value = getProperty( key );
	            put( key,value);
	        }
	    }

	/**清除属性
	 */
	public void clear() {
		super.clear();
	}

	/** 取单项属性
	 */
	public String getProperty(String key) {
		try {
			String[] str_value = getPropertyValues(key);
			if (str_value != null)
				return (String) str_value[0];
			return "";
		} catch (Exception e) {
			// Reached when the entry is a plain String, since casting it to String[] throws
			// ClassCastException.
			String value = (String) get(key);
			if (value != null)
				return (String) value;
			return "";
		}
	}

	/** 取单项属性
	 *	指定缺省值
	 */
	public String getProperty(String key, String def_value) {
		String value = getProperty(key);
		// An empty string counts as unset, so "" falls back to def_value.
		if (value == null || value.compareTo("") == 0)
			return def_value;
		return value;
	}

	/** 取出一个属性的所有值
	 */
	public String[] getPropertyValues(String key) {
		Object ob = get(key);
		if (ob == null)
			{
				return null;
				}
		else {
			String[] value = (String[]) ob;
			return value;
		}
	}

}
