/*
 * Resolves the fragment's ARouter-injected dependencies: when given a SubjectiveFragment, it looks
 * up and assigns its ConsumeActivityApi from the router.
 */
package com.allalix.exam.paperAnalysis.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.api.exam.ConsumeActivityApi;

public class SubjectiveFragment$$ARouter$$Autowired implements ISyringe{
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SubjectiveFragment substitute = (SubjectiveFragment)target;
    // The cast assumes the target is a SubjectiveFragment.
    substitute.mConsumeActivityApi = ARouter.getInstance().navigation(ConsumeActivityApi.class);
  }
}
