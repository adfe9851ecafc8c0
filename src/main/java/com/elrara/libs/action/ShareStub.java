/*
 * Package-private class with no members, visible only inside the action package.
 */
package com.elrara.libs.action;

class ShareStub {
}
