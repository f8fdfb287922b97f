/*
 * Links a LayoutAdapter to a NineGridLayout: every adapter refresh calls the layout's
 * populateViews.
 */
package com.belvitec.supero.ui.widget;

class NineGridObserver implements AdapterObserver {
    final NineGridLayout layout;

    NineGridObserver(NineGridLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onChanged() {
        layout.populateViews();
    }
}
