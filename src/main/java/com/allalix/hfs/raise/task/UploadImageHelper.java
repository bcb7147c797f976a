package com.allalix.hfs.raise.task;

import android.text.TextUtils;

import com.allalix.hfs.room.student.impl.PracticeStatusImpl;
import com.allalix.log.LogUtils;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.UploadKSCloudUtil;
import com.allalix.yxrequest.raise.entity.question.Answer;
import com.allalix.yxrequest.raise.entity.question.Response;

import io.reactivex.Flowable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class UploadImageHelper {

    /**
     * Uploads every local image answer saved under statusKey and swaps its file path for the
     * returned URL. Emits an empty list if any upload fails or a file is missing or empty.
     */
    public static Flowable<List<Response>> uploadImageAnswers(String statusKey) {
        return Flowable.just(statusKey)
                .map(key -> {
                    List<Response> responses = PracticeStatusImpl.INSTANCE.getStatuses(key);
                    outer:
                    for (Response response : responses) {
                        List<Answer> answers = response.getAnswers();
                        if (!ListUtils.isEmpty(answers)) {
                            for (int i = 0; i < answers.size(); i++) {
                                Answer answer = answers.get(i);
                                // Only answers of type "image" hold a local file path in their
                                // value; other types pass through unchanged.
                                if (answer.getType().equals("image")) {
                                    File file = new File(answer.getValue());
                                    String uuid = UUID.randomUUID().toString();
                                    String url = "";
                                    // A missing or zero-length file is not uploaded, and the empty
                                    // url then counts as a failure.
                                    if (file.exists() && file.length() != 0) {
                                        url = UploadKSCloudUtil.uploadFile(file, uuid, null);
                                    }
                                    if (TextUtils.isEmpty(url)) {
                                        // Failure empties the whole result and leaves both loops,
                                        // so no later response is uploaded and no further local
                                        // file gets deleted.
                                        responses = new ArrayList<>();
                                        break outer;
                                    } else {
                                        answer.setValue(url);
                                        // The local file is removed only after a successful
                                        // upload; a failed delete is logged and does not fail the
                                        // upload.
                                        if (!file.delete()) {
                                            LogUtils.logMessage("UploadImageHelper", "文件删除失败");
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return responses;
                });
    }

}
