/*
 * Option content as a serializable list of KbLatex fragments.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable
import java.util.ArrayList

class KbOption : ArrayList<KbLatex>(),Serializable
