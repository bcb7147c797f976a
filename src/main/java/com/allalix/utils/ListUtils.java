/*
 * Null-tolerant list helpers. A null list is treated as empty through nullToEmpty, and getMaxInt,
 * map, filter and reduce skip null elements before calling the supplied operator interfaces. map,
 * filter and filterNonNull each build a new ArrayList. nullToEmpty returns either the input itself
 * or an immutable empty list.
 */
package com.allalix.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListUtils {
    public static boolean isEmpty(@Nullable List list) {
        return list == null || list.size() == 0;
    }

    public static <T> List<T> nullToEmpty(@Nullable List<T> list) {
        return list == null ? Collections.<T>emptyList() : list;
    }

    /**
     * Throws IllegalArgumentException for a null or empty list instead of an index error.
     */
    public static <T> T getLast(@NonNull List<T> list) {
        if (isEmpty(list)) {
            throw new IllegalArgumentException();
        }

        return list.get(list.size() - 1);
    }

    /**
     * 获取列表的对应属性的最大值
     *
     * @param list           列表
     * @param getIntOperator
     * @param <T>
     * @return
     */
    public static <T> int getMaxInt(@Nullable List<T> list, GetIntOperator<T> getIntOperator) {
        List<T> nullToEmptyList = nullToEmpty(list);

        // The maximum starts at 0, so an empty list or all-negative values yield 0; the operator
        // runs twice for each element that sets a new maximum.
        int max = 0;
        for (int i = 0; i < nullToEmptyList.size(); i++) {
            if (nullToEmptyList.get(i) != null
                    && getIntOperator.applyAsInt(nullToEmptyList.get(i)) > max) {
                max = getIntOperator.applyAsInt(nullToEmptyList.get(i));
            }
        }
        return max;
    }

    @FunctionalInterface
    public interface GetIntOperator<T> {
        int applyAsInt(@NonNull T value);
    }

    /**
     * 指定索引处是否存在非空元素
     *
     * @param list  列表
     * @param index 索引
     * @return
     */
    public static boolean hasNonNullAt(@Nullable List list, int index) {
        if (isEmpty(list)) {
            return false;
        }

        // Out-of-range indexes, negative ones included, give false rather than throwing.
        if (index >= 0 && index < list.size()) {
            return list.get(index) != null;
        }

        return false;
    }

    @NonNull
    public static <T, V> List<V> map(@Nullable List<T> list, MapOperator<T, V> mapOperator) {
        List<T> nullToEmptyList = nullToEmpty(list);
        List<V> result = new ArrayList<>();

        // The index passed on is the element's position in the input, so once nulls are skipped it
        // can differ from its position in the result.
        for (int i = 0; i < nullToEmptyList.size(); i++) {
            if (nullToEmptyList.get(i) != null) {
                result.add(mapOperator.transform(i, nullToEmptyList.get(i)));
            }
        }
        return result;
    }

    @FunctionalInterface
    public interface MapOperator<T, V> {

        V transform(int i, @NonNull T value);

    }

    @NonNull
    public static <T> List<T> filterNonNull(@Nullable List<T> list) {
        List<T> result = new ArrayList<>();
        for (T t : nullToEmpty(list)) {
            if (t != null) {
                result.add(t);
            }
        }
        return result;
    }

    @NonNull
    public static <T> List<T> filter(@Nullable List<T> list, FilterOperator<T> filterOperator) {
        List<T> result = new ArrayList<>();
        List<T> nullToEmptyList = nullToEmpty(list);
        for (int i = 0; i < nullToEmptyList.size(); i++) {
            T t = nullToEmptyList.get(i);
            if (t != null && filterOperator.test(i, t)) {
                result.add(t);
            }
        }
        return result;
    }

    public interface FilterOperator<T> {

        boolean test(int i, @NonNull T value);
    }

    /**
     * Each non-null element is folded into acc in list order; a null or empty list returns acc
     * unchanged.
     */
    public static <T, V> V reduce(@Nullable List<T> list, V acc, ReduceOperator<T, V> reduceOperator) {
        for (T t : nullToEmpty(list)) {
            if (t == null) {
                continue;
            }
            acc = reduceOperator.apply(t, acc);
        }
        return acc;
    }

    @FunctionalInterface
    public interface ReduceOperator<T, V> {

        V apply(@NonNull T element, V acc);
    }

}
