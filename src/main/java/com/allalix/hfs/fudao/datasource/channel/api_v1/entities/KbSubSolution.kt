/*
 * The solution of a sub-question as an ordered list of fragments.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

class KbSubSolution : ArrayList<KbLatex>(), Serializable
