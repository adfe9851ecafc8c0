/*
 * Asks for the page to be reloaded.
 */
package com.elrara.libs.h5;

/**
 * 刷新页面
 */
public interface OnRefreshListener {
    void onRefresh();
}
