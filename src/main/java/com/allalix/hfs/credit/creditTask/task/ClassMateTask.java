/*
 * Fetches classmate data through a StudentService built by ServiceCreator: the classmates already
 * bound to the user, and an invitation secret for a given user id and user type. Both Flowables
 * are returned as the service gives them, with no scheduler transform applied.
 */
package com.allalix.hfs.credit.creditTask.task;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.students.StudentService;
import com.allalix.yxrequest.students.entity.ClassMateBindInfo;
import com.allalix.yxrequest.students.entity.InvitationSecretInfo;

import io.reactivex.Flowable;

import java.util.List;

public class ClassMateTask {
    private StudentService studentService = ServiceCreator.create(StudentService.class);

    public Flowable<YxHttpResult<List<ClassMateBindInfo>>> getBoundClassMates() {
        return studentService.getClassMateBindInfos();
    }

    public Flowable<YxHttpResult<InvitationSecretInfo>> getInvitationSecret(String userId, int userType) {
        return studentService.getInvitationSecret(userId, userType);
    }
}
