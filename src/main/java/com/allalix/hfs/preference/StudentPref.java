/*
 * Declares an empty public class with no fields or methods.
 */
package com.allalix.hfs.preference;

public class StudentPref {
}
