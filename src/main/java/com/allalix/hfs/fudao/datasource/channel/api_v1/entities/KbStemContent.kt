/*
 * An ordered, serializable list of fragments that makes up a question stem.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

class KbStemContent : ArrayList<KbLatex>(), Serializable
