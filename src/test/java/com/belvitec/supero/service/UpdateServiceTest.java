/*
 * Checks that a client bound to UpdateService under Robolectric receives a binder whose service
 * field is the created instance itself.
 */
package com.belvitec.supero.service;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

    @Test
    public void boundClientGetsBinderHoldingTheService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, UpdateService.class);
        // Robolectric plays the system: it creates the service and hands its onBind answer to the client.
        UpdateService service = Robolectric.buildService(UpdateService.class, intent).create().get();
        // bindService delivers the binder registered here for this component, so the client gets
        // the service's own onBind answer.
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), service.onBind(intent));
        // An array slot is used because the anonymous connection can capture only effectively
        // final locals.
        IBinder[] bound = new IBinder[1];
        app.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                bound[0] = binder;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // onServiceConnected is posted to the main looper; idling runs it so bound[0] is set
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        // Identity, not equality, is checked.
        assertSame(service, ((LocalBinder) bound[0]).service);
    }
}
