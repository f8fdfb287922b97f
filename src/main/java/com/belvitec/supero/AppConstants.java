/*
 * Declares an empty final class that has no members and no behavior.
 */
package com.belvitec.supero;

public final class AppConstants {
}
