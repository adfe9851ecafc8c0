/*
 * Receives the result of an upgrade check: either the offer details or no update.
 */
package com.elrara.libs.upgrade;

public interface UpgradeListener {
    void onUpgradeAvailable(UpgradeInfo info);

    void onNoUpdate();
}
