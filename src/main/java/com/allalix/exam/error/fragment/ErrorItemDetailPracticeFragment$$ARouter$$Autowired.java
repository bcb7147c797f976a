/*
 * Fills the injected fields of an ErrorItemDetailPracticeFragment through ARouter: inject casts
 * the target and sets its mConsumeActivity to the ConsumeActivityApi service that ARouter
 * provides.
 */
package com.allalix.exam.error.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.api.exam.ConsumeActivityApi;

public class ErrorItemDetailPracticeFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an ErrorItemDetailPracticeFragment, or the cast throws
    // ClassCastException.
    ErrorItemDetailPracticeFragment substitute = (ErrorItemDetailPracticeFragment)target;
    substitute.mConsumeActivity = ARouter.getInstance().navigation(ConsumeActivityApi.class);
  }
}
