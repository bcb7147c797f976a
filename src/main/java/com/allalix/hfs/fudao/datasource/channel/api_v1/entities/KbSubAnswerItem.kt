/*
 * One answer item: an ordered, serializable list of fragments.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

class KbSubAnswerItem : ArrayList<KbLatex>(), Serializable
