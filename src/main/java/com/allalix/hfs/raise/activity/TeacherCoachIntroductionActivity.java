/*
 * Shows a fixed introduction text under a title bar whose back button closes the screen, and tags
 * the screen with an analytics event id through setEventId.
 */
package com.allalix.hfs.raise.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.ui.YxTitleBar;

public class TeacherCoachIntroductionActivity extends BaseActivity{
   private YxTitleBar titleBar;
   private TextView introduceTv;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_teacher_coach_introduction);

      titleBar=(YxTitleBar)findViewById(R.id.title);
      introduceTv=(TextView) findViewById(R.id.tv_introduce);

      // Both branches format the same string; when ShieldUtil.isShield() is true the argument is
      // empty, otherwise a clause about membership is inserted.
      if(ShieldUtil.isShield()) {
         introduceTv.setText(getString(R.string.teacher_coach_introduction_02,""));
      }else{
         String text=getString(R.string.teacher_coach_introduction_02, "，与用户是否为会员无关");
         introduceTv.setText(text);
      }
      titleBar.setLeftButton(R.drawable.nav_button_back2_selector, new YxTitleBar.OnLeftButtonClickListener() {
         @Override
         public void onLeftClick(View v) {
            finish();
         }
      });
      setEventId("lx_zysm_self_in");
   }
}
