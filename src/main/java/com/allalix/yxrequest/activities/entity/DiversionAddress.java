/*
 * Declares an empty type with no fields or methods, so instances carry no data.
 */
package com.allalix.yxrequest.activities.entity;

public class DiversionAddress {
}
