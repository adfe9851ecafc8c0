/*
 * Interface with no methods, used as the callback parameter type of ShareNavigator.openDialog.
 */
package com.elrara.libs.action;

public interface ShareDialogCallback {
}
