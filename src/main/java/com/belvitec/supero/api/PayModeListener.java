/*
 * Receives payment results and the available payment modes from the pay callbacks.
 */
package com.belvitec.supero.api;

import com.belvitec.supero.model.PayMode;

import java.util.List;

public interface PayModeListener {
    void onPaySucceeded();

    void onFailure();

    void onPayModesLoaded(List<PayMode> list);
}
