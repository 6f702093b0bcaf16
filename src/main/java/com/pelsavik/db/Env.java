/*
 * Loads the database URL, user and password from a configuration file into shared static fields,
 * reading the file with ParamReader. init() uses default.conf in the working directory.
 * init(String) stops the process with exit status 1 when the file can't be read or any of the
 * three keys is missing, so ok becomes true only once all three are set.
 */
package com.pelsavik.db;

import java.io.File;

/** 载入环境变量.
 *
 */

public class Env {

	public static boolean ok = false;

	public static String db_url = null;

	public static String db_user = null;

	public static String db_password = null;

	public static String userDir = null;
	
	
	public static void init() {
		userDir = System.getProperty("user.dir");
		init(userDir + File.separator + "default.conf");

	}
	public static void init(String conf_filename) {
		String errmsg;

		errmsg = "";

		userDir = System.getProperty("user.dir");

		ParamReader param = new ParamReader();
        if(! param.init(conf_filename))
        { 
			System.out.print("error: configure file not exists.\n" + "quit...\n");
			System.exit(1); 
		}
        
		param.parse();

        String[] svargp;

		if ((svargp = param.getValue("db_url")) == null) {
			errmsg += "error: variable db_url not configured\n";
		} else {
			// Only the first of a key's ';'-separated values is used.
			db_url = svargp[0];
		}

		if ((svargp = param.getValue("db_user")) == null) {
			errmsg += "error: variable db_user not configured\n";
		} else {
			db_user = svargp[0];
		}

		if ((svargp = param.getValue("db_password")) == null) {
			errmsg += "error: variable db_password not configured\n";
		} else {
			db_password = svargp[0];
		}


		// Missing keys are all gathered before this check, so one run reports every one of them
		// together.
		if (errmsg.length() > 0) {
			System.out.print(errmsg);
			System.out.print("quit...\n");
			System.exit(1);
		}

		ok = true;
	}
}
