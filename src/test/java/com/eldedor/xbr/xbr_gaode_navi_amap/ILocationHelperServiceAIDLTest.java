/*
 * Exercises the location helper service's AIDL stub and proxy inside one process. Service records
 * every onFinishBind value it receives. The first test shows that asInterface returns the local
 * stub itself, and that a Proxy wrapped around that stub forwards calls through the binder in
 * order. The second test shows that when the remote binder cannot handle the transaction, the
 * proxy calls the registered default implementation instead.
 */
package com.eldedor.xbr.xbr_gaode_navi_amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ILocationHelperServiceAIDLTest {
    private static final class Service extends ILocationHelperServiceAIDL.Stub {
        final List<Integer> binds = new ArrayList<>();

        @Override
        public void onFinishBind(int times) {
            binds.add(times);
        }
    }

    @Test
    public void theProxyCallsTheServiceThroughItsBinder() throws RemoteException {
        Service service = new Service();
        // A null binder gives a null interface, and a binder that is already the local stub is
        // returned as is, without a proxy.
        assertNull(ILocationHelperServiceAIDL.Stub.asInterface(null));
        assertSame(service, ILocationHelperServiceAIDL.Stub.asInterface(service));

        ILocationHelperServiceAIDL proxy = new ILocationHelperServiceAIDL.Stub.Proxy(service);
        proxy.onFinishBind(3);
        proxy.onFinishBind(4);
        assertEquals(List.of(3, 4), service.binds);
        assertSame(service, proxy.asBinder());
    }

    @Test
    public void aBinderWithoutTheServiceFallsBackToTheDefaultImplementation() throws RemoteException {
        // A remote binder that knows no transaction: the proxy asks the default implementation.
        IBinder remote = new Binder();
        ILocationHelperServiceAIDL proxy = ILocationHelperServiceAIDL.Stub.asInterface(remote);
        assertTrue(proxy instanceof ILocationHelperServiceAIDL.Stub.Proxy);
        Service fallback = new Service();
        // The default implementation must be registered before the call; 7 then arrives in
        // fallback, because the plain Binder does not handle the transaction.
        assertTrue(ILocationHelperServiceAIDL.Stub.setDefaultImpl(fallback));
        proxy.onFinishBind(7);
        assertEquals(List.of(7), fallback.binds);
    }
}
