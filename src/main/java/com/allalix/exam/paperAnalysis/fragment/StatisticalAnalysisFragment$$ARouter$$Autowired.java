/*
 * Fills the fragment's ARouter-injectable field: inject casts the target to
 * StatisticalAnalysisFragment and sets mConsumeActivityApi from the ConsumeActivityApi provider
 * that ARouter looks up.
 */
package com.allalix.exam.paperAnalysis.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.api.exam.ConsumeActivityApi;

public class StatisticalAnalysisFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is given any other object.
    StatisticalAnalysisFragment substitute = (StatisticalAnalysisFragment)target;
    substitute.mConsumeActivityApi = ARouter.getInstance().navigation(ConsumeActivityApi.class);
  }
}
