/*
 * Holds process-wide static API settings: an environment index that picks one of two hosts for
 * baseUrl, plus the prefix and app id that ApiRequestBuilder reads when it builds and sends
 * requests. Until configure runs, getApiPrefix and getAppId return null.
 */
package com.elrara.libs.config;

public class ApiConfig {
    public static int environment = 1;
    private static final String[] hosts = {"api.service.example", "test.api.service.example"};
    public static String baseUrl = System.getProperty("emmenia.api", "http://" + hosts[environment]);

    private static String apiPrefix;
    /**
     * 应用唯一id
     */
    private static String appId;

    public static void configure(int environment, String apiPrefix, String appId) {
        selectEnvironment(environment);
        setApiPrefixAndAppId(apiPrefix, appId);
    }

    /**
     * Any value other than 0 maps to 1, so the hosts index stays in range (5 gives 1). baseUrl is
     * rebuilt here because its field initializer ran only once, at class load.
     */
    private static void selectEnvironment(int environment) {
        if (environment == 0) {
            ApiConfig.environment = 0;
        } else {
            ApiConfig.environment = 1;
        }
        baseUrl = System.getProperty("emmenia.api", "http://" + hosts[ApiConfig.environment]);
    }

    private static void setApiPrefixAndAppId(String apiPrefix, String appId) {
        ApiConfig.apiPrefix = apiPrefix;
        ApiConfig.appId = appId;
    }

    public static String getApiPrefix() {
        return apiPrefix;
    }

    public static String getAppId() {
        return appId;
    }
}
