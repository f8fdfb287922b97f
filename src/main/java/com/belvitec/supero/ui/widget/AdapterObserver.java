/*
 * The callback takes no arguments, so the implementer rereads the adapter itself.
 */
package com.belvitec.supero.ui.widget;

/**
 * Told by a LayoutAdapter when its items have changed.
 */
public interface AdapterObserver {

    void onChanged();
}
