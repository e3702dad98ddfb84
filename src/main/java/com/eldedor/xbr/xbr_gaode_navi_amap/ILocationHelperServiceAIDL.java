/*
 * Defines a one-method Binder interface that carries an int count from a caller to a service,
 * possibly in another process. Stub is the receiving side: a subclass implements onFinishBind, and
 * onTransact unpacks incoming parcels and dispatches to it. asInterface gives callers either the
 * local Stub itself or a Proxy that packs the int into a parcel and sends transaction code 1. A
 * process-wide default implementation can be registered once, and the Proxy uses it when the
 * remote side does not handle the call.
 */
package com.eldedor.xbr.xbr_gaode_navi_amap;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILocationHelperServiceAIDL extends IInterface {
  void onFinishBind(int times) throws RemoteException;

  public static abstract class Stub extends Binder implements ILocationHelperServiceAIDL {
    public static final String DESCRIPTOR = "com.eldedor.xbr.xbr_gaode_navi_amap.ILocationHelperServiceAIDL";

    public static final int TRANSACTION_onFinishBind = 1;

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns null for a null binder. A same-process binder whose local interface matches
     * DESCRIPTOR is cast directly, so calls skip parceling. Any other binder gets a new Proxy.
     */
    public static ILocationHelperServiceAIDL asInterface(IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof ILocationHelperServiceAIDL))) {
        return ((ILocationHelperServiceAIDL) iin);
      }
      return new ILocationHelperServiceAIDL.Stub.Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch (code) {
        // Answers the framework's descriptor query so callers can check which interface this
        // binder implements.
        case INTERFACE_TRANSACTION: {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_onFinishBind: {
          // Rejects parcels whose interface token differs from DESCRIPTOR. The reads must mirror
          // the Proxy's writes: the token first, then a single int.
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          _arg0 = data.readInt();
          this.onFinishBind(_arg0);
          // Writes the no-exception header that the Proxy's readException expects in the reply.
          reply.writeNoException();
          return true;
        }
        default: {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }

    public static class Proxy implements ILocationHelperServiceAIDL {
      public static ILocationHelperServiceAIDL sDefaultImpl;
      public IBinder mRemote;

      public Proxy(IBinder remote) {
        mRemote = remote;
      }

      @Override
      public IBinder asBinder() {
        return mRemote;
      }

      public String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }

      @Override
      public void onFinishBind(int times) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(times);
          // Flags 0 makes this a two-way call that blocks until the reply parcel is filled.
          boolean _status = mRemote.transact(Stub.TRANSACTION_onFinishBind, _data, _reply, 0);
          // transact returns false when the remote does not handle the code. The call then goes to
          // the registered default implementation, if there is one, and the reply is not read.
          if (!_status && ILocationHelperServiceAIDL.Stub.getDefaultImpl() != null) {
            ILocationHelperServiceAIDL.Stub.getDefaultImpl().onFinishBind(times);
            return;
          }
          _reply.readException();
        }
        finally {
          // Both parcels come from a pool and are returned here on every path, including the early
          // return and thrown exceptions.
          _reply.recycle();
          _data.recycle();
        }
      }
    }

    /**
     * Registers the fallback used by Proxy.onFinishBind. A second call after a non-null
     * registration throws. Passing null stores nothing and returns false.
     */
    public static boolean setDefaultImpl(ILocationHelperServiceAIDL impl) {
      if (ILocationHelperServiceAIDL.Stub.Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      if (impl != null) {
        ILocationHelperServiceAIDL.Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }

    public static ILocationHelperServiceAIDL getDefaultImpl() {
      return ILocationHelperServiceAIDL.Stub.Proxy.sDefaultImpl;
    }
  }

  /**
   * Does nothing and returns a null binder, so it can serve as a harmless fallback for
   * setDefaultImpl.
   */
  class DefaultImpl implements ILocationHelperServiceAIDL {
    @Override
    public void onFinishBind(int times) throws RemoteException {

    }

    @Override
    public IBinder asBinder() {
      return null;
    }
  }
}
