/*
 * Fills a HistoryExamAdapter's consume-activity field by asking ARouter for the ConsumeActivityApi
 * service.
 */
package com.allalix.exam.history.view.adapter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.api.exam.ConsumeActivityApi;

public class HistoryExamAdapter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a HistoryExamAdapter, or this cast throws ClassCastException.
    HistoryExamAdapter substitute = (HistoryExamAdapter)target;
    substitute.mConsumeActivity = ARouter.getInstance().navigation(ConsumeActivityApi.class);
  }
}
