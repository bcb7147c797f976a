/*
 * Fills LoginPresenter's @Autowired FudaoLoginApi field from the ARouter service registry.
 * LoginPresenter runs this through ARouter.inject in its constructor, so the field is set before
 * any method uses it.
 */
package com.allalix.user.start.presenter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.api.FudaoLoginApi;

public class LoginPresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginPresenter substitute = (LoginPresenter)target;
    substitute.mFudaoLoginApi = ARouter.getInstance().navigation(FudaoLoginApi.class);
  }
}
