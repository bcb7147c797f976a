/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.allalix.yxrequest.userCenter.entity;

public class Good {
}
