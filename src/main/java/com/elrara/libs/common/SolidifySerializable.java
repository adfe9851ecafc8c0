/*
 * Marker interface that adds no members of its own to Serializable.
 */
package com.elrara.libs.common;

import java.io.Serializable;

public interface SolidifySerializable extends Serializable {
}
