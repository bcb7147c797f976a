// Stand-in for the CC live SDK's QuestionnaireStatisInfo (not served by any registry): keeps the JSON it was read from.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class QuestionnaireStatisInfo {
    public final JSONObject json;

    public QuestionnaireStatisInfo(JSONObject json) {
        this.json = json;
    }
}
