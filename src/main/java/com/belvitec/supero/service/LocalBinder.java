/*
 * Wraps an UpdateService in a Binder so a local client can reach the service instance.
 */
package com.belvitec.supero.service;

import android.os.Binder;

public class LocalBinder extends Binder {

    final UpdateService service;

    public LocalBinder(UpdateService service) {
        this.service = service;
    }
}
