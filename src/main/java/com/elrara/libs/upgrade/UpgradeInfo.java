/*
 * Holds upgrade data and picks the upgrade kind by comparing dotted version strings: 2 when
 * current is at least latest, 0 when forced or below the lowest allowed version, otherwise 1.
 */
package com.elrara.libs.upgrade;

/**
 * 升级信息：0 强制升级，1 可选升级，2 无需升级
 */
public class UpgradeInfo {
    private final String currentVersion;
    private final String lowVersion;
    private final String latestVersion;
    private final boolean isForce;
    private final String title;
    private final String upgradeUrl;
    private final String description;
    private final String attachUrl;
    private final String attachDesc;

    public UpgradeInfo(String currentVersion, String lowVersion, String latestVersion, boolean isForce,
            String title, String upgradeUrl, String description, String attachUrl, String attachDesc) {
        this.currentVersion = currentVersion;
        this.lowVersion = lowVersion;
        this.latestVersion = latestVersion;
        this.isForce = isForce;
        this.title = title;
        this.upgradeUrl = upgradeUrl;
        this.description = description;
        this.attachUrl = attachUrl;
        this.attachDesc = attachDesc;
    }

    public int getUpgradeType() {
        if (compareVersion(currentVersion, latestVersion) >= 0) {
            return 2;
        }
        // Only reached when a newer version exists; for example, current 1.2, low 1.5 and latest
        // 2.0 give 0 even without isForce.
        if (isForce || compareVersion(currentVersion, lowVersion) < 0) {
            return 0;
        }
        return 1;
    }

    /** 按点分数字比较版本号，空版本视为最低 */
    static int compareVersion(String a, String b) {
        String[] pa = a == null ? new String[0] : a.trim().split("\\.");
        String[] pb = b == null ? new String[0] : b.trim().split("\\.");
        // Missing parts count as 0, so 1.2 equals 1.2.0; 1.10 against 1.9 compares 10 with 9
        // numerically and returns 1.
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int va = i < pa.length ? parse(pa[i]) : 0;
            int vb = i < pb.length ? parse(pb[i]) : 0;
            if (va != vb) {
                return va < vb ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            // Non-digits are stripped, so 3beta reads as 3; a part with no digits, or too long for
            // an int, throws here and gives 0.
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUpgradeUrl() {
        return upgradeUrl;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public String getAttachDesc() {
        return attachDesc;
    }
}
