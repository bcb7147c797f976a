// Stand-in for the CC live SDK's DWLiveListener (not served by any registry): the questionnaire callbacks the code makes.
package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;

public interface DWLiveListener {
    void onQuestionnairePublish(QuestionnaireInfo info);

    void onQuestionnaireStop(String questionnaireId);

    void onExeternalQuestionnairePublish(String title, String externalUrl);

    void onQuestionnaireStatis(QuestionnaireStatisInfo info);
}
