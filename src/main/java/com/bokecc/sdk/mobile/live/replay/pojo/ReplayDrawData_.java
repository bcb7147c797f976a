/*
 * Describes the ReplayDrawData entity to ObjectBox: one shared instance owns five properties,
 * names id as the id property, and exposes the entity class, names, entity id, cursor factory and
 * id getter. Every getter returns one of these static fields, so all callers see the same objects.
 * ReplayDrawDataCursor reads each property's id to tag the values it stores, so changing a
 * property here changes what put writes.
 */
package com.bokecc.sdk.mobile.live.replay.pojo;

import io.objectbox.EntityInfo;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ReplayDrawData". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ReplayDrawData_ implements EntityInfo<ReplayDrawData> {
    /**
     * Declared first because static fields initialise in textual order; placed after the
     * properties, it would still be null when they pass it as their owner.
     */
    public final static ReplayDrawData_ __INSTANCE = new ReplayDrawData_();

    /**
     * The second argument runs 0 to 4 in declaration order and the third 1 to 5; only id adds the
     * true flag and repeated name, and it is also the value of __ID_PROPERTY.
     */
    public static final io.objectbox.Property<ReplayDrawData> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final io.objectbox.Property<ReplayDrawData> time = new io.objectbox.Property<>(__INSTANCE, 1, 2, int.class, "time");
    public static final io.objectbox.Property<ReplayDrawData> data = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "data");
    public static final io.objectbox.Property<ReplayDrawData> pageNum = new io.objectbox.Property<>(__INSTANCE, 3, 4, int.class, "pageNum");
    public static final io.objectbox.Property<ReplayDrawData> drawData = new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "drawData");

    /**
     * Holds the same five properties in the order of their second argument; getAllProperties
     * returns this array itself, so callers share one instance.
     */
    public final static io.objectbox.Property<ReplayDrawData>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            time,
            data,
            pageNum,
            drawData
    };
    public final static io.objectbox.Property<ReplayDrawData> __ID_PROPERTY = id;

    public static final Class<ReplayDrawData> __ENTITY_CLASS = ReplayDrawData.class;
    public static final CursorFactory<ReplayDrawData> __CURSOR_FACTORY = new ReplayDrawDataCursor.Factory();
    @Internal
    static final ReplayDrawDataIdGetter __ID_GETTER = new ReplayDrawDataIdGetter();

    public static final String __DB_NAME = "ReplayDrawData";
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "ReplayDrawData";

    @Override
    public Class<ReplayDrawData> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public io.objectbox.Property<ReplayDrawData>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<ReplayDrawData> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ReplayDrawData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ReplayDrawData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Internal
    static final class ReplayDrawDataIdGetter implements IdGetter<ReplayDrawData> {
        /**
         * Reads the public id field directly; ReplayDrawDataCursor.getId delegates here.
         */
        @Override
        public long getId(ReplayDrawData object) {
            return object.id;
        }
    }
}
