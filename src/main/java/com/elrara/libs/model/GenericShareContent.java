/*
 * Concrete ShareContent reporting SharePlatform.GENERIC; ShareHelper builds these.
 */
package com.elrara.libs.model;

import com.elrara.libs.platform.SharePlatform;

public class GenericShareContent extends ShareContent {
    @Override
    public SharePlatform getPlatform() {
        return SharePlatform.GENERIC;
    }
}
