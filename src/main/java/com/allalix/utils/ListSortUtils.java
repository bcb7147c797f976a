/*
 * Sorts lists in place by reading named fields through reflection and comparing them one field
 * after another. sortByFields applies one direction to every field, while sortByFieldOrders pairs
 * each field with its own direction. Both hand each pair of elements to compareByField, which
 * reads values with getFieldValue. For mixed numeric types or dates it pads them with
 * formatNumberPadded before comparing them as strings. Reflection failures come out of the sort as
 * RuntimeException.
 */
package com.allalix.utils;

import java.lang.reflect.Field;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ListSortUtils {


    /**
     * 根据类的属性列表，进行升(降)序排列
     * @param list 要进行排序的集合
     * @param isAsc 是否升序
     * @param fields 多个字段
     * @param <E>
     */
    public static <E> void sortByFields(List<E> list, boolean isAsc, String... fields) {
        // Fields are compared in the given order; the first that differs decides. Any reflection
        // error is rethrown as an unchecked exception.
        Collections.sort(list, new Comparator<E>() {
            @Override
            public int compare(E o1, E o2) {
                int result = 0;
                try {
                    for (int i = 0; i < fields.length; i++) {
                        result = compareByField(fields[i], isAsc, o1, o2);
                        if (result != 0) {
                            return result;
                        }
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return result;
            }
        });
 	}

    /**
     * 根据字符串数组的属性顺序依次按对应字符串数组的升降序要求排序
     * 调用时要求两个字符串数组的元素个数相等
     * @param list 带排序的集合
     * @param fields 字段属性
     * @param isAsc 是否升序
     * @param <E>
     */
    public static <E> void sortByFieldOrders(List<E> list, final String[] fields,
                                             final boolean[] isAsc) {
        // The two arrays are matched by index, so differing lengths are rejected before sorting
        // starts.
        if (fields.length != isAsc.length) {
            throw new RuntimeException("属性数组元素个数和升降序数组元素个数不相等");
        }
        Collections.sort(list, new Comparator<E>() {
            @Override
            public int compare(E o1, E o2) {
                int result = 0;
                try {
                    for (int i = 0; i < fields.length; i++) {
                        result = compareByField(fields[i], isAsc[i], o1, o2);
                        if (result != 0) {
                            return result;
                        }
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return result;
            }
        });
    }

    /**
     * 根据属性名比较对象
     * @param fieldName 字段名
     * @param isAsc 是否升序
     * @param o1 bean1
     * @param o2 bean2
     * @param <E>
     * @return
     * @throws Exception
     */
    private static <E> int compareByField(String fieldName, boolean isAsc, E o1, E o2)
            throws Exception {
        // Descending order comes from swapping the operands or negating the null result, so nulls
        // come first when ascending and last when descending.
        int result = 0;
        Object field1 = getFieldValue(o1, fieldName);
        Object field2 = getFieldValue(o2, fieldName);
        // A null field value sorts before any non-null value.
        if (field1 == null || field2 == null) {
            result = field1 == null ? (field2 == null ? 0 : -1) : 1;
            return isAsc ? result : -result;
        }
        // Numbers of the same type compare by value.
        if (field1 instanceof Number && field1 instanceof Comparable
                && field1.getClass() == field2.getClass()) {
            @SuppressWarnings("unchecked")
            Comparable<Object> c1 = (Comparable<Object>) field1;
            @SuppressWarnings("unchecked")
            Comparable<Object> c2 = (Comparable<Object>) field2;
            return isAsc ? c1.compareTo(field2) : c2.compareTo(field1);
        }
        // Any other pair, including mismatched types, is compared by toString text, which puts
        // "10" before "9" unless the padding below applies.
        String string1 = field1.toString();
        String string2 = field2.toString();
        if (field1 instanceof Number
                && field2 instanceof Number) {
            // Mixed number types, such as Integer 5 and Long 12, become "05" and "12" at the
            // longer length, so text order follows the digits. The format uses the default locale
            // with grouping turned off.
            final int maxLen = Math.max(string1.length(), string2.length());
            string1 = formatNumberPadded((Number) field1, maxLen);
            string2 = formatNumberPadded((Number) field2, maxLen);
        } else if (field1 instanceof Date
                && field2 instanceof Date) {
            final long mills1 = ((Date)field1).getTime();
            final long mills2 = ((Date)field2).getTime();
            // Dates are padded the same way, using their millisecond values and the digit count of
            // the larger one.
            final int maxLen = Long.toString(Math.max(mills1, mills2))
                    .length();
            string1 = formatNumberPadded(mills1, maxLen);
            string2 = formatNumberPadded(mills2, maxLen);
        }

        if (isAsc) {
            result = string1.compareTo(string2);
        } else {
            result = string2.compareTo(string1);
        }
        return result;
    }

    /**
     * 格式化数字以便比较大小,前边补0
     * @param n
     * @param mostIntLen
     * @return
     */
    public static String formatNumberPadded(Number n, int mostIntLen) {
        // Fixes the integer part at exactly mostIntLen digits: shorter values gain leading zeros
        // and longer ones lose their leading digits. For example, 5 with 3 gives "005".
        NumberFormat fmt = NumberFormat.getInstance();
        fmt.setGroupingUsed(Boolean.FALSE);
        fmt.setMaximumIntegerDigits(mostIntLen);
        fmt.setMinimumIntegerDigits(mostIntLen);
        return fmt.format(n);
    }

    /**
     * 反射获取属性值
     * @param o
     * @param fieldName
     * @return
     * @throws Exception
     */
    public static Object getFieldValue(Object o, String fieldName)
            throws Exception {
        Object result = null;
        // getDeclaredField looks only at the object's own class, so a field inherited from a
        // superclass throws NoSuchFieldException. A non-public field is made accessible for the
        // read and its flag is restored afterwards.
        Field field = o.getClass().getDeclaredField(fieldName);
        boolean accessible = field.isAccessible();
        if (!accessible) {
            field.setAccessible(true);
            result = field.get(o);
            field.setAccessible(accessible);
        } else {
            result = field.get(o);
        }
        return result;
    }

}
