/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.belvitec.supero.app.lingqian;

public final class LingQianPlaceholder {
}
