/*
 * An empty type with no fields or methods, so each instance carries no data.
 */
package com.allalix.yxrequest.wrongItems.request;

public class UnlockReq {
}
