package com.allalix.exam.report;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.api.exam.ConsumeActivityApi;

/**
 * Injects ScoreReportActivity's mConsumeActivityApi by resolving ConsumeActivityApi through
 * ARouter's navigation by type; it also looks up a SerializationService and stores it.
 */
public class ScoreReportActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast needs target to be a ScoreReportActivity; any other object throws
    // ClassCastException.
    ScoreReportActivity substitute = (ScoreReportActivity)target;
    substitute.mConsumeActivityApi = ARouter.getInstance().navigation(ConsumeActivityApi.class);
  }
}
