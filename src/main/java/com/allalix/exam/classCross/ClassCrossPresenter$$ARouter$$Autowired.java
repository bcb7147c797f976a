/*
 * Implements ARouter's ISyringe for ClassCrossPresenter: inject casts the target to the presenter
 * and fills its @Autowired mConsumeActivityApi field with the ConsumeActivityApi service
 * registered with ARouter, so the target must be a ClassCrossPresenter.
 */
package com.allalix.exam.classCross;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.api.exam.ConsumeActivityApi;

public class ClassCrossPresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ClassCrossPresenter substitute = (ClassCrossPresenter)target;
    substitute.mConsumeActivityApi = ARouter.getInstance().navigation(ConsumeActivityApi.class);
  }
}
