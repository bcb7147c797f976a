/*
 * Declares a type with no fields or methods, so an instance holds nothing.
 */
package com.allalix.yxrequest.payments.entity;

public class MemberCodeVerification {
}
