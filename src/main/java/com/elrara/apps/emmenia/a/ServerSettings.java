package com.elrara.apps.emmenia.a;

public class ServerSettings {
	
	public static boolean testMode = false;
	public static int serverIndex = testMode ? 1 : 0;

}
