/*
 * Fills PkOtherPresenter's mConsumeActivityApi field by asking ARouter for the ConsumeActivityApi
 * service. PkOtherPresenter runs this through ARouter's inject the first time it finds the field
 * null.
 */
package com.allalix.exam.scorepk.presenter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.api.exam.ConsumeActivityApi;

public class PkOtherPresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ((PkOtherPresenter) target).mConsumeActivityApi = ARouter.getInstance().navigation(ConsumeActivityApi.class);
  }
}
