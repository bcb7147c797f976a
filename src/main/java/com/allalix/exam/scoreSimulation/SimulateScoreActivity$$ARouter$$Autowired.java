/*
 * Fills SimulateScoreActivity's injected service field. inject casts the given object to that
 * activity and asks the router for the ConsumeActivityApi implementation registered under that
 * interface.
 */
package com.allalix.exam.scoreSimulation;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.api.exam.ConsumeActivityApi;

public class SimulateScoreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Any target other than SimulateScoreActivity fails here with a ClassCastException.
    SimulateScoreActivity substitute = (SimulateScoreActivity)target;
    substitute.mConsumeActivityApi = ARouter.getInstance().navigation(ConsumeActivityApi.class);
  }
}
