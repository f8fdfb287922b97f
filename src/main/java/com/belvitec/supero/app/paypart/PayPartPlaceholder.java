/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.belvitec.supero.app.paypart;

public final class PayPartPlaceholder {
}
