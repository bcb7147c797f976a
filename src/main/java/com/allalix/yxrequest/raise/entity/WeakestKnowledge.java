/*
 * Declares a type with no fields or methods, so instances carry no data.
 */
package com.allalix.yxrequest.raise.entity;

public class WeakestKnowledge {
}
