/*
 * Declares an empty type; instances have no state and no behavior.
 */
package com.allalix.yxrequest.psychoScales.entity;

public class PsychologyTest {
}
