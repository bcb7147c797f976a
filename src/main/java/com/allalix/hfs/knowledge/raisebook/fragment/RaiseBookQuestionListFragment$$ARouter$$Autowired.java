/*
 * Fills the @Autowired field of RaiseBookQuestionListFragment. The fragment triggers this through
 * ARouter's inject in onCreate. inject casts its argument to that fragment, so any other target
 * throws ClassCastException, and then sets mPdfApi to the PdfApi service that ARouter resolves.
 */
package com.allalix.hfs.knowledge.raisebook.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.api.exam.PdfApi;

public class RaiseBookQuestionListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RaiseBookQuestionListFragment substitute = (RaiseBookQuestionListFragment)target;
    substitute.mPdfApi = ARouter.getInstance().navigation(PdfApi.class);
  }
}
