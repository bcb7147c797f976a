/*
 * Connects questionnaire events and requests to a DWLiveListener: four regist methods each pass an
 * event name and an Emitter.Listener to the socket, and those callbacks parse the JSON payload,
 * sometimes fetch details over HTTP with the viewer key as sessionid, and call the matching
 * listener method. submitQuestionnaire and fetchQuestionnaire make their HTTP call on a new thread
 * and report from that thread. The class holds no fields, so each callback works only with the
 * final parameters it captures.
 */
package com.bokecc.sdk.mobile.live.socket;

import android.util.Log;

import com.bokecc.sdk.mobile.live.DWHttpRequest;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.util.HttpUtil;
import com.bokecc.socket.client.Socket;
import com.bokecc.socket.emitter.Emitter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketQuestionnaireHandler {

    public void registQuestionnaireListener(final DWLiveListener listener, Socket socket, final boolean httpsFlag , final Viewer viewer) {
        // Without a listener or socket the method returns without touching the socket; the other
        // regist methods share this guard.
        if (listener == null || socket == null) {
            return;
        }
        socket.a("questionnaire_publish", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try {
                    // The first argument is turned to text and parsed, so a String or a JSONObject
                    // payload both work; only JSONException is caught, so a missing
                    // questionnaireId prints a stack trace and ends the callback.
                    JSONObject obj = new JSONObject(args[0].toString());
                    String getParam = HttpUtil.getUrl("https://questionnaire.example/api/questionnaire/info", httpsFlag) + "?questionnaireId=" + obj.getString("questionnaireId");
                    // The details request runs inside the callback itself, so the thread that
                    // invokes call waits for the response.
                    String s = DWHttpRequest.retrieve(getParam, 5000, "sessionid=" + viewer.getKey());
                    // A null response drops the event with no log and no listener call.
                    if (s == null) {
                        return;
                    }

                    JSONObject jobj = new JSONObject(s);
                    if (jobj.getBoolean("success")) {
                        // getString coerces a nested object to its JSON text, so datas is parsed
                        // the same whether the server sends it as a string or as an object.
                        JSONObject datas = new JSONObject(jobj.getString("datas"));
                        JSONObject questionnaireObject = datas.getJSONObject("questionnaire");
                        QuestionnaireInfo info = new QuestionnaireInfo(questionnaireObject);
                        listener.onQuestionnairePublish(info);
                    } else {
                        // When success is false only the server's errorCode is logged and the
                        // listener hears nothing; a missing errorCode throws into the catch below.
                        Log.e("SocketQuestionnaire", "获取问卷的详细信息失败，错误码 " + jobj.getInt("errorCode"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void registQuestionnaireStopListener(final DWLiveListener listener, Socket socket) {
        if (listener == null || socket == null) {
            return;
        }
        socket.a("questionnaire_publish_stop", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try {
                    JSONObject data = new JSONObject(args[0].toString());
                    // No request here: the stop event's questionnaireId goes straight to the
                    // listener.
                    listener.onQuestionnaireStop(data.getString("questionnaireId"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void registExeternalQuestionnaireListener(final DWLiveListener listener, Socket socket, final boolean httpsFlag, final Viewer viewer) {
        if (listener == null || socket == null) {
            return;
        }
        socket.a("external_questionnaire_publish", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try {
                    // The title and externalUrl are passed through as sent, with no request of its
                    // own.
                    JSONObject obj = new JSONObject(args[0].toString());
                    String title = obj.getString("title");
                    String url = obj.getString("externalUrl");
                    listener.onExeternalQuestionnairePublish(title, url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void registQuestionnaireStatisListener(final DWLiveListener listener, Socket socket, final boolean httpsFlag, final Viewer viewer) {
        if (listener == null || socket == null) {
            return;
        }
        socket.a("questionnaire_publish_statis", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try {
                    JSONObject obj = new JSONObject(args[0].toString());
                    // Same flow as the publish handler, but against the statis endpoint and with
                    // the whole datas object given to QuestionnaireStatisInfo.
                    String getParam = HttpUtil.getUrl("https://questionnaire.example/api/questionnaire/statis/info", httpsFlag) + "?questionnaireid=" + obj.getString("questionnaireId");
                    String s = DWHttpRequest.retrieve(getParam, 5000, "sessionid=" + viewer.getKey());
                    if (s == null) {
                        return;
                    }
                    JSONObject jobj = new JSONObject(s);
                    if (jobj.getBoolean("success")) {
                        JSONObject data = new JSONObject(jobj.getString("datas"));
                        QuestionnaireStatisInfo statisInfo = new QuestionnaireStatisInfo(data);
                        listener.onQuestionnaireStatis(statisInfo);
                    } else {
                        Log.e("SocketQuestionnaire", "获取问卷的统计信息失败，错误码 " + jobj.getInt("errorCode"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void submitQuestionnaire(final QuestionnaireListener listener, final Viewer viewer, final RoomInfo roomInfo, final boolean httpsFlag, final String userId, final String questionnaireId, final String json) {
        // The work runs on a new thread, so the caller returns at once and onSubmitResult is
        // called from that thread, not the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                params.put("roomid", roomInfo.getId());
                params.put("questionnaireid", questionnaireId);
                params.put("viewerid", viewer.getId());
                params.put("viewername", viewer.getName());
                params.put("answers", json);
                // All six values, the answers JSON included, travel in the query string built by
                // createQueryString.
                String getParams = HttpUtil.getUrl("https://questionnaire.example/api/questionnaire/submit", httpsFlag) + "?" + HttpUtil.createQueryString(params);
                String result = DWHttpRequest.retrieve(getParams, 10000, "sessionid=" + viewer.getKey());
                // A null response and an unparsable one both end in onSubmitResult(false) with the
                // same fallback message, so the listener hears back in either failure case.
                if (result == null) {
                    listener.onSubmitResult(false, "提交问卷失败！");
                    return;
                }
                try {
                    JSONObject jobj = new JSONObject(result);
                    // success and msg come from the server; a missing msg throws before the call,
                    // so even a successful submit reaches the listener as the fallback failure.
                    listener.onSubmitResult(jobj.getBoolean("success"), jobj.getString("msg"));
                } catch (JSONException e) {
                    Log.e("SocketQuestionnaire", "parse data failed");
                    listener.onSubmitResult(false, "提交问卷失败！");
                }
            }
        }).start();
    }

    public void fetchQuestionnaire(final DWLiveListener listener, final boolean httpsFlag, final Viewer viewer) {
        // Unlike the regist methods, a missing listener is logged before returning.
        if (listener == null) {
            Log.e("SocketQuestionnaire", "dwLiveListener is null, can't fetch questionnaire");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Unlike the publish handler, no questionnaireId is appended; the result is
                    // then parsed and delivered exactly as in that handler.
                    String s = DWHttpRequest.retrieve(HttpUtil.getUrl("https://questionnaire.example/api/questionnaire/info",httpsFlag), 5000, "sessionid=" + viewer.getKey());
                    if (s == null) {
                        Log.e("SocketQuestionnaire", "fetch questionnaire result is null");
                        return;
                    }
                    JSONObject jobj = new JSONObject(s);
                    if (jobj.getBoolean("success")) {
                        JSONObject datas = new JSONObject(jobj.getString("datas"));
                        JSONObject questionnaireObject = datas.getJSONObject("questionnaire");
                        QuestionnaireInfo info = new QuestionnaireInfo(questionnaireObject);
                        listener.onQuestionnairePublish(info);
                    } else {
                        Log.e("SocketQuestionnaire", "获取问卷的详细信息失败，错误码 " + jobj.getInt("errorCode"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Callback for submitQuestionnaire, called from its background thread with the server's
     * success flag and message or the fallback failure message.
     */
    public interface QuestionnaireListener {
        /**
         * 提交问卷的结果
         * @param success 是否提交成功
         * @param msg  返回信息
         */
        public void onSubmitResult(boolean success, String msg);
    }
}
