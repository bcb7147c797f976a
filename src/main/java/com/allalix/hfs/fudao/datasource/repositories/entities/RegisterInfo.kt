/*
 * Carries every registration form field, password and its confirmation included, as one immutable
 * value compared field by field.
 */
package com.allalix.hfs.fudao.datasource.repositories.entities

data class RegisterInfo(val username: String,
                        val password: String,
                        val passconf: String,
                        val realname: String,
                        val telephone: String,
                        val verifycode: String,
                        val ucode: String)
