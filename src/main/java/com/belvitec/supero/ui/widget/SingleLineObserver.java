/*
 * Links a LayoutAdapter to a SingleLineLayout: each adapter refresh calls the layout's
 * populateViews to rebuild it.
 */
package com.belvitec.supero.ui.widget;

class SingleLineObserver implements AdapterObserver {
    final SingleLineLayout layout;

    SingleLineObserver(SingleLineLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onChanged() {
        layout.populateViews();
    }
}
