/*
 * Declares an empty request type with no fields, so it sends no data.
 */
package com.allalix.yxrequest.activities.request;

public class ReviewSubmitDetailReq {
}
