/*
 * Stand-in for the Tencent XG push SDK (no registry serves it): written from its callers.
 */
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
