/*
 * The adapter holds a replaceable item list and a list of observers. A layout registers an
 * observer, asks for a view per position, and rebuilds itself when refresh() fires.
 */
package com.belvitec.supero.ui.widget;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the child views of a custom layout from a list of items. refresh() tells every
 * registered observer, which rebuilds its layout.
 */
public abstract class LayoutAdapter<T> {

    private List<T> datas;
    /**
     * Observers are never removed, and the same observer registered twice is told twice.
     */
    private final List<AdapterObserver> observers = new ArrayList<>();

    public LayoutAdapter(List<T> datas) {
        this.datas = datas;
    }

    /**
     * A null list counts as empty.
     */
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Unlike getCount, this needs a non-null list and a position below getCount.
     */
    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(ViewGroup parent, int position, T item);

    public List<T> getDatas() {
        return datas;
    }

    /**
     * Setting the list does not notify anyone, so call refresh() afterwards.
     */
    public void setDatas(List<T> datas) {
        this.datas = datas;
    }

    public void registerObserver(AdapterObserver observer) {
        observers.add(observer);
    }

    public void refresh() {
        for (AdapterObserver observer : observers) {
            observer.onChanged();
        }
    }
}
