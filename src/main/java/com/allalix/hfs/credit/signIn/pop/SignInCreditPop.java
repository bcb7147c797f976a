/*
 * Full-screen popup that shows a credit count over a level animation with a repeat count of -1.
 * createContentView sets three levels at 400 ms per step. show starts the animation after the base
 * show, and dismiss, which the confirm button also triggers, stops it. Because the views exist
 * from construction, setCreditCount works before or after show.
 */
package com.allalix.hfs.credit.signIn.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.hfs.credit.R;
import com.allalix.hfs.view.LevelImageView;

public class SignInCreditPop extends SignInBasePop implements View.OnClickListener {

    private LevelImageView creditBgImage;

    private TextView creditCountText;

    private ImageView sureButton;

    public SignInCreditPop(Context context) {
        super(context);
    }


    @Override
    protected View createContentView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_sign_in_credit_pop, null);
        creditBgImage = contentView.findViewById(R.id.credit_bg_iv);
        creditBgImage.setMaxImageLevel(3);
        creditBgImage.setImageLevelSize(3);
        creditBgImage.setAnimationDuration(400);
        creditBgImage.setAnimationRepeatCount(-1);
        creditCountText = contentView.findViewById(R.id.credit_count_tv);
        sureButton = contentView.findViewById(R.id.credit_sure_iv);
        sureButton.setOnClickListener(this);
        return contentView;
    }

    @Override
    public void show(View view) {
        super.show(view);
        creditBgImage.setImageResource(R.drawable.credit_bg_image_level);
        creditBgImage.startLevelAnimation();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        creditBgImage.stopLevelAnimation();
    }

    /**
     * Shows the count as plain decimal text, so 15 displays as "15".
     */
    public void setCreditCount(int count) {
        creditCountText.setText(String.valueOf(count));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.credit_sure_iv) {
            dismiss();
        }
    }
}
