/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.allalix.yxrequest.tikuApi.entity;

public class FunnyVideo {
}
