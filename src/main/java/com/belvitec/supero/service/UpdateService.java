/*
 * Bound service that answers each bind with a LocalBinder wrapping this service instance.
 */
package com.belvitec.supero.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class UpdateService extends Service {

    public UpdateService() { }

    @Override
    public IBinder onBind(Intent intent) {
        // Each call creates a new binder, and each binder points at this same service.
        return new LocalBinder(this);
    }


}
