/*
 * Chooses the API host index that ApiHosts uses; testMode true selects index 1.
 */
package com.elrara.apps.emmenia.config;

public class ServerSettings {
	
	public static boolean testMode = false;
	/**
	 * Computed once at class initialization, so changing testMode later has no effect.
	 */
	public static int serverIndex = testMode ? 1 : 0;

}
