/*
 * Fills ErrorExportActivity's mPdfApi field by looking up the PdfApi service through ARouter.
 * inject must be given an ErrorExportActivity, or the cast before that assignment throws.
 */
package com.allalix.exam.error.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.api.exam.PdfApi;

public class ErrorExportActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ErrorExportActivity t = (ErrorExportActivity) target;
    t.mPdfApi = ARouter.getInstance().navigation(PdfApi.class);
  }
}
