/*
 * Writes ReplayDrawData entities into an ObjectBox store: put reads the id, the two strings and
 * the two ints off the entity, hands them over in one collect313311 call, and stores the id that
 * call returns back on the entity. The property ids come from the ReplayDrawData_ metadata, whose
 * cursor factory builds this class.
 */
package com.bokecc.sdk.mobile.live.replay.pojo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "ReplayDrawData".
 */
public final class ReplayDrawDataCursor extends Cursor<ReplayDrawData> {
    private static final ReplayDrawData_.ReplayDrawDataIdGetter ID_GETTER = ReplayDrawData_.__ID_GETTER;

    private final static int __ID_time = ReplayDrawData_.time.id;
    private final static int __ID_data = ReplayDrawData_.data.id;
    private final static int __ID_pageNum = ReplayDrawData_.pageNum.id;
    private final static int __ID_drawData = ReplayDrawData_.drawData.id;

    public ReplayDrawDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ReplayDrawData_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ReplayDrawData entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final long put(ReplayDrawData entity) {
        String data = entity.data;
        // A null string is sent with 0 in place of its property id, so that slot carries no
        // property; drawData below follows the same rule.
        int __id3 = data != null ? __ID_data : 0;
        String drawData = entity.drawData;
        int __id5 = drawData != null ? __ID_drawData : 0;

        long __assignedId = collect313311(cursor, entity.id, 3, __id3, data, __id5, drawData, 0, null, 0, null, __ID_time, entity.time, __ID_pageNum, entity.pageNum, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        // Writing the returned id back means a later put of the same object passes that id instead
        // of the old one.
        entity.id = __assignedId;
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<ReplayDrawData> {
        @Override
        public Cursor<ReplayDrawData> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ReplayDrawDataCursor(tx, cursor, boxStore);
        }
    }
}
