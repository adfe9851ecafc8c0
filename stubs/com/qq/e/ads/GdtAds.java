/*
 * Stand-in for the GDT (Tencent) ad SDK, which no registry serves: the ads it "serves"
 * are the ones in the data file gdt_ads.json beside this class; there is no ad network.
 */
package com.qq.e.ads;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

public class GdtAds {

    /** The data file, or an empty object when it is missing or unreadable. */
    public static JSONObject load() {
        try (InputStream in = GdtAds.class.getResourceAsStream("gdt_ads.json")) {
            return in == null ? new JSONObject() : new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
