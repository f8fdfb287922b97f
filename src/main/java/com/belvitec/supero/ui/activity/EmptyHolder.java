/*
 * A package-private class with no fields or methods; it holds no state and defines no behavior.
 */
package com.belvitec.supero.ui.activity;

class EmptyHolder {
    }
