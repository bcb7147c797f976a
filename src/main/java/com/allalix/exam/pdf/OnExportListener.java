/*
 * Defines the callback contract the export service uses to report start, progress, status text and
 * result, in the shape of AIDL binder code. Stub is the receiving side: a client subclasses it and
 * passes it across Binder, and onTransact unpacks each incoming call by code and calls the
 * matching method. asInterface turns a received IBinder back into an OnExportListener, returning
 * the local object within the same process and a Proxy otherwise. Proxy and Stub must agree on the
 * descriptor, the transaction codes and the order in which arguments are written and read.
 */
package com.allalix.exam.pdf;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OnExportListener extends IInterface {

    void onStart() throws RemoteException;

    void onProgress(int progress) throws RemoteException;

    void onTaskName(String taskName) throws RemoteException;

    void onResult(String result) throws RemoteException;

    abstract class Stub extends Binder implements OnExportListener {

        /**
         * Written as the interface token by Proxy and checked by enforceInterface in onTransact,
         * so both sides must use the same string.
         */
        private static final String DESCRIPTOR = "com.allalix.exam.pdf.OnExportListener";

        public Stub() {
            // Registers this object under the descriptor, which is what lets queryLocalInterface
            // find it when caller and callee share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static OnExportListener asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            // A same-process binder gives back the object itself, so calls become direct Java
            // calls with no parceling.
            if (iIn != null && iIn instanceof OnExportListener) {
                return (OnExportListener) iIn;
            }
            return new Proxy(obj);
        }

        /**
         * Codes run consecutively from FIRST_CALL_TRANSACTION and must match between Proxy and
         * onTransact; changing them on one side routes calls to the wrong method.
         */
        static final int TRANSACTION_start = (IBinder.FIRST_CALL_TRANSACTION);
        static final int TRANSACTION_progress = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_taskName = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_result = (IBinder.FIRST_CALL_TRANSACTION + 3);

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION is the framework's descriptor query and is answered
                // without an interface check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_start: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onStart();
                    // Marks success so that Proxy's readException returns normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_progress: {
                    data.enforceInterface(DESCRIPTOR);
                    int count = data.readInt();
                    this.onProgress(count);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_taskName:
                    data.enforceInterface(DESCRIPTOR);
                    String taskName = data.readString();
                    this.onTaskName(taskName);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_result:
                    data.enforceInterface(DESCRIPTOR);
                    String path = data.readString();
                    this.onResult(path);
                    reply.writeNoException();
                    return true;
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements OnExportListener {

            private IBinder remote;

            Proxy(IBinder obj) {
                this.remote = obj;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onStart() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make the call synchronous, so the sender waits until the listener
                    // method returns, and readException rethrows an exception reported by the
                    // other side.
                    remote.transact(TRANSACTION_start, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool even when transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onProgress(int progress) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The int follows the token, in the same order onTransact reads it.
                    data.writeInt(progress);
                    remote.transact(TRANSACTION_progress, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onTaskName(String taskName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(taskName);
                    remote.transact(TRANSACTION_taskName, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onResult(String path) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(path);
                    remote.transact(TRANSACTION_result, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Not part of the interface; returns the same descriptor the Stub checks.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
}
