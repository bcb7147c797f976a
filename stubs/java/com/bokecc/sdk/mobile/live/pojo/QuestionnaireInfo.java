// Stand-in for the CC live SDK's QuestionnaireInfo (not served by any registry): keeps the JSON it was read from.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class QuestionnaireInfo {
    public final JSONObject json;

    public QuestionnaireInfo(JSONObject json) {
        this.json = json;
    }
}
