/*
 * Fills StepLimitActivity's coinStep and coinNum from the intent extras key_coin_step and
 * key_coin_num when ARouter injects the target.
 */
package com.midenix.coin;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StepLimitActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        StepLimitActivity substitute = (StepLimitActivity)target;
        // A missing extra leaves the field as it was, so a fresh activity keeps 0; the cast above
        // throws if the target is another class.
        substitute.coinNum = substitute.getIntent().getIntExtra("key_coin_num", substitute.coinNum);
        substitute.coinStep = substitute.getIntent().getIntExtra("key_coin_step", substitute.coinStep);
    }
}
