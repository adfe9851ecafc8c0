/*
 * Static build flags: version string 2, debug off.
 */
package com.welsatix.log.build;

public abstract class BuildFlags {
	
	public static String version = "2";
	
	public static boolean debug = false;
}
