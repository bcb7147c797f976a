/*
 * Declares no fields or methods, so every instance carries no data.
 */
package com.allalix.yxrequest.userCenter.entity;

public class Teachers {
}
