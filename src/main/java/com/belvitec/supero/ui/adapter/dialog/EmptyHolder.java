/*
 * Declares a package-private class that has no fields and no methods.
 */
package com.belvitec.supero.ui.adapter.dialog;

class EmptyHolder {
}
