/*
 * Defines a cross-process export interface carried over Android Binder. A client holds a Proxy
 * that writes each call into a Parcel and sends it with transact. The serving side extends Stub,
 * whose onTransact reads the same layout back and invokes the matching method on itself. Both
 * sides must agree on the descriptor string, the transaction codes and the order in which each
 * argument is written. Export requests carry an ExportInfo, while setExportListener passes a
 * listener binder so the serving side can call back into the client.
 */
package com.allalix.exam.pdf;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The serving object implements these methods by extending Stub, and Proxy implements them again
 * for callers in another process; every method can throw RemoteException when the binder call
 * fails.
 */
public interface PDFProcess extends IInterface {

    void startExport(ExportInfo exportInfo) throws RemoteException;

    void updateExport(ExportInfo exportInfo) throws RemoteException;

    void cancelExport(ExportInfo exportInfo) throws RemoteException;

    void setExportListener(OnExportListener callBack) throws RemoteException;

    void release() throws RemoteException;

    /**
     * Server-side base: subclasses supply the five methods, and the constructor registers this
     * object under DESCRIPTOR so queryLocalInterface can find it when caller and server share a
     * process.
     */
    public static abstract class Stub extends Binder implements PDFProcess {

        /**
         * Proxy writes this as the interface token and onTransact checks it with enforceInterface,
         * so a call whose token differs fails; both ends must use the same string.
         */
        private static final String DESCRIPTOR = "com.allalix.exam.pdf.PDFProcess";

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION and tell onTransact which method a Parcel
         * belongs to; Proxy and onTransact must share this numbering, so renumbering or reordering
         * breaks callers built against the old values.
         */
        static final int TRANSACTION_startExport = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_updateExport = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_cancelExport = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_setExportListener = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_release = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the registered local object when obj lives in this process, so calls skip
         * marshalling entirely; otherwise wraps obj in a Proxy. A null binder yields null.
         */
        public static com.allalix.exam.pdf.PDFProcess asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.allalix.exam.pdf.PDFProcess))) {
                return ((com.allalix.exam.pdf.PDFProcess) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Answers a descriptor query with the interface name; this branch does no token
                // check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_startExport: {
                    data.enforceInterface(DESCRIPTOR);
                    ExportInfo _arg0;
                    // A leading int acts as a null flag: 0 means the caller passed null, any other
                    // value means an ExportInfo body follows in the Parcel.
                    if ((0 != data.readInt())) {
                        _arg0 = ExportInfo.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.startExport(_arg0);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_updateExport: {
                    data.enforceInterface(DESCRIPTOR);
                    ExportInfo _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = ExportInfo.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.updateExport(_arg0);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_cancelExport: {
                    data.enforceInterface(DESCRIPTOR);
                    ExportInfo _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = ExportInfo.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.cancelExport(_arg0);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_setExportListener: {
                    data.enforceInterface(DESCRIPTOR);
                    com.allalix.exam.pdf.OnExportListener _arg0;
                    // A null binder from the caller becomes a null listener here, because
                    // asInterface returns null for null.
                    _arg0 = com.allalix.exam.pdf.OnExportListener.Stub.asInterface(data.readStrongBinder());
                    this.setExportListener(_arg0);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_release: {
                    data.enforceInterface(DESCRIPTOR);
                    this.release();
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled above fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side: each method obtains two pooled Parcels, writes the token and arguments,
         * makes a blocking transact with flags 0, then rethrows any exception the remote side
         * reported.
         */
        private static class Proxy implements PDFProcess {
            private android.os.IBinder remote;

            Proxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void startExport(ExportInfo exportInfo) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the 1/0 flag that onTransact reads before the ExportInfo body;
                    // leaving it out would shift every field the other side reads.
                    if ((exportInfo != null)) {
                        _data.writeInt(1);
                        exportInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(Stub.TRANSACTION_startExport, _data, _reply, 0);
                    // Turns an exception recorded by the remote side into one thrown here.
                    _reply.readException();
                } finally {
                    // Parcels come from a shared pool, so both are returned even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateExport(ExportInfo exportInfo) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((exportInfo != null)) {
                        _data.writeInt(1);
                        exportInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(Stub.TRANSACTION_updateExport, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void cancelExport(ExportInfo exportInfo) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((exportInfo != null)) {
                        _data.writeInt(1);
                        exportInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(Stub.TRANSACTION_cancelExport, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setExportListener(OnExportListener callBack) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the listener's binder is sent; a null listener is written as a null
                    // binder, which the remote side decodes back to null.
                    _data.writeStrongBinder((((callBack != null)) ? (callBack.asBinder()) : (null)));
                    remote.transact(Stub.TRANSACTION_setExportListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void release() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // release carries no arguments, only the interface token.
                    remote.transact(Stub.TRANSACTION_release, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
