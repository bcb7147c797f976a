/*
 * Declares a class with no fields or methods, so instances carry no data.
 */
package com.allalix.yxrequest.log.request;

public class BossActions {
}
