/*
 * Pairs the controller with the url to open once the confirm dialog is accepted.
 */
package com.elrara.libs.h5;

/**
 * 确认对话框点击后要打开的页面
 */
class ClickTarget {
    final H5Controller controller;
    final String url;

    ClickTarget(H5Controller controller, String url) {
        this.controller = controller;
        this.url = url;
    }
}
