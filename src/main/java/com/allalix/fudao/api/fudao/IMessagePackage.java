/*
 * Declares IMessagePackage, an interface with no methods.
 */
package com.allalix.fudao.api.fudao;

public interface IMessagePackage {

}
