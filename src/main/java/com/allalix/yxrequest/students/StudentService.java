/*
 * Retrofit interface for three student reads: bound class mates, an invitation secret for a user
 * id and type, and the overview of the last exam. Each returns a YxHttpResult in a Flowable that
 * sends its request when subscribed.
 */
package com.allalix.yxrequest.students;

import com.allalix.network.BaseUrl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.students.entity.ClassMateBindInfo;
import com.allalix.yxrequest.students.entity.InvitationSecretInfo;
import com.allalix.yxrequest.students.entity.RecentlyExamOverview;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

@BaseUrl("https://app-backend.example")
public interface StudentService {

    String classMatesPath = "/v2/students/class-mates";
    String invitationSecretPath = "/v2/students/invitation-secret";
    String lastExamOverviewPath = "/v2/students/last-exam/overview";

    @GET(classMatesPath)
    Flowable<YxHttpResult<List<ClassMateBindInfo>>> getClassMateBindInfos();

    /**
     * userType is a primitive int and so is always sent, while a null userId is left out by
     * Retrofit.
     */
    @GET(invitationSecretPath)
    Flowable<YxHttpResult<InvitationSecretInfo>> getInvitationSecret(@Query("userId") String userId,
                                                                     @Query("userType") int userType);

    @GET(lastExamOverviewPath)
    Flowable<YxHttpResult<RecentlyExamOverview>> getLastExamOverview();
}
