/*
 * Fills ErrorSubjectAdapter's mConsumeActivityApi field during ARouter injection: inject looks the
 * service up by its interface through ARouter navigation and assigns it to the target, which must
 * be an ErrorSubjectAdapter.
 */
package com.allalix.exam.error.adapter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.api.exam.ConsumeActivityApi;

public class ErrorSubjectAdapter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ErrorSubjectAdapter substitute = (ErrorSubjectAdapter)target;
    substitute.mConsumeActivityApi = ARouter.getInstance().navigation(ConsumeActivityApi.class);
  }
}
