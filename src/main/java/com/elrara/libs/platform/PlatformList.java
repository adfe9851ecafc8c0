/*
 * Lazily builds and caches the list of SharePlatform constants whose icon resource is nonzero, in
 * enum declaration order.
 */
package com.elrara.libs.platform;

import java.util.ArrayList;
import java.util.List;

public class PlatformList {
    private List<SharePlatform> platforms = new ArrayList<SharePlatform>();


    public List<SharePlatform> getPlatforms() {

        // Later calls return the same list object, so changes a caller makes to it persist. If no
        // constant has an icon, the list stays empty and is rebuilt on every call.
        if (platforms.size() > 0) {
            return platforms;
        }

        SharePlatform[] platformList = SharePlatform.values();
        for (int i = 0; i < platformList.length; i++) {
            if (platformList[i].getIconRes() != 0) platforms.add(platformList[i]);
        }
        return platforms;
    }
}
