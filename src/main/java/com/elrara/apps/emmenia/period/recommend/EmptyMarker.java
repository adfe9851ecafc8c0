/*
 * Declares a class with no fields or methods.
 */
package com.elrara.apps.emmenia.period.recommend;

class EmptyMarker {
}
