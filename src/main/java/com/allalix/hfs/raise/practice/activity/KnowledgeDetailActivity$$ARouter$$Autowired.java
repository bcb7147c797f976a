/*
 * Fills KnowledgeDetailActivity's @Autowired field when ARouter.inject is called on it. It looks
 * up the ConsumeActivityApi service through ARouter and assigns it to mConsumeActivityApi, which
 * the activity needs before its non-member practice and PK paths run.
 */
package com.allalix.hfs.raise.practice.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.api.exam.ConsumeActivityApi;

public class KnowledgeDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    KnowledgeDetailActivity substitute = (KnowledgeDetailActivity)target;
    substitute.mConsumeActivityApi = ARouter.getInstance().navigation(ConsumeActivityApi.class);
  }
}
