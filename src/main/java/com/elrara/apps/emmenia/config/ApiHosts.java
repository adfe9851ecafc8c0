/*
 * Builds the API base URL, letting the emmenia.api system property override the host chosen by
 * ServerSettings.serverIndex.
 */
package com.elrara.apps.emmenia.config;

public class ApiHosts {

	private static final String[] hosts = new String[] {
		"api.example",
		"test.api.example",
	};
	
	public static String baseUrl = System.getProperty("emmenia.api", "http://" + hosts[ServerSettings.serverIndex]);
	
}
