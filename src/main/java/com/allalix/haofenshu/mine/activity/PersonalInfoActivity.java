/*
 * Shows and edits the signed-in user's profile, filling every view from values cached in
 * HfsCommonPref and PrefUtil. On create it asks MinePresenter for fresh user info. On each resume
 * it asks GetCustomProfilePresenter for the custom profile. Each presenter callback writes its
 * result into the cache and then redraws through refreshUserInfo. Avatar changes run as a chain:
 * bottom dialog, Granter permission request, camera or gallery, crop intent, then upload through
 * PersonalPresenter. The fields pendingRequest, photoFile and imageUri carry state between the
 * separate onActivityResult calls of that chain.
 */
package com.allalix.haofenshu.mine.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.haofenshu.App;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.mine.presenter.MinePresenter;
import com.allalix.haofenshu.utils.PrefUtil;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.mine.contract.UserCenterContract;
import com.allalix.hfs.utils.FileCompat;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.permission.Granter;
import com.allalix.permission.callback.OnGrantedListener;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.ui.dialog.YxBottomDialog;
import com.allalix.user.bind.activity.BindStudentActivity;
import com.allalix.user.error.SetErrorActivity;
import com.allalix.user.mine.activity.ModifyStudentGradeActivity;
import com.allalix.user.mine.activity.ModifyStudentStudyLevelActivity;
import com.allalix.user.mine.activity.SetStudentStudyStepActivity;
import com.allalix.user.mine.presenter.GetCustomProfilePresenter;
import com.allalix.user.mine.presenter.PersonalPresenter;
import com.allalix.utils.APIUtils;
import com.allalix.utils.FileUtil;
import com.allalix.utils.GlideUtil;
import com.allalix.utils.ToastUtils;
import com.allalix.yxdnaui.YxTitleBar1b;
import com.allalix.yxrequest.student.Student;
import com.allalix.yxrequest.userCenter.entity.CustomProfile;
import com.allalix.yxrequest.userCenter.entity.UserSnapshot;

import java.io.File;
import java.util.List;

@Route(path = "/app/PersonalInfoActivity")
public class PersonalInfoActivity extends BaseActivity implements UserCenterContract.GetCustomProfileView, UserCenterContract.PersonalView {


    @BindView(R.id.rightline1)
    ImageView mRightline1;
    @BindView(R.id.rightline2)
    ImageView mRightline2;
    @BindView(R.id.line_inner)
    View mLineInner;
    @BindView(R.id.line_out)
    View mLineOut;
    @BindView(R.id.rightline)
    ImageView mRightline;
    @BindView(R.id.tv_student_bindingType)
    TextView mTvStudentBindingType;
    @BindView(R.id.tv_student_grade)
    TextView mTvStudentGrade;
    @BindView(R.id.iv_gender_arrow)
    ImageView mIvGenderArrow;
    @BindView(R.id.tv_student_school_name)
    TextView mTvStudentSchoolName;
    @BindView(R.id.tv_school_number)
    TextView mTvSchoolNumber;
    @BindView(R.id.tv_student_name)
    TextView mTvStudentName;
    @BindView(R.id.tv_personal_gender)
    TextView mTvPersonalGender;
    @BindView(R.id.rl_personal_student_school)
    RelativeLayout mRlPersonalStudentSchool;
    @BindView(R.id.rl_personal_student_number)
    RelativeLayout mRlPersonalStudentNumber;
    @BindView(R.id.rl_personal_gender)
    RelativeLayout mRlPersonalGender;
    @BindView(R.id.tv_personal_name)
    TextView mTvPersonalName;
    @BindView(R.id.iv_name_arrow)
    ImageView mIvNameArrow;
    @BindView(R.id.rl_personal_name)
    RelativeLayout mRlPersonalName;
    @BindView(R.id.iv_avater_arrow)
    ImageView mIvAvaterArrow;
    @BindView(R.id.iv_personal_avatar)
    ImageView mIvPersonalAvatar;
    @BindView(R.id.rl_personal_avatar)
    RelativeLayout mRlPersonalAvatar;
    @BindView(R.id.title)
    YxTitleBar1b mTitle;
    @BindView(R.id.tv_student_level)
    TextView mTvStudentLevel;
    @BindView(R.id.rl_personal_xjjd)
    RelativeLayout mRlPersonalXjjd;
    @BindView(R.id.rl_personal_xxqk)
    RelativeLayout mRlPersonalXxqk;
    @BindView(R.id.line_out_bottom)
    View mLineOutBottom;
    @BindView(R.id.rl_personal_user_binding_student)
    RelativeLayout mRlPersonalUserBindingStudent;

    @BindView(R.id.rl_student_number_jigou)
    RelativeLayout mRlStudentNoJigou;
    @BindView(R.id.tv_student_number_jigou)
    TextView mTvStudentNoJigou;
    @BindView(R.id.rl_school_number_jigou)
    RelativeLayout mRlSchoolNoJigou;
    @BindView(R.id.tv_school_number_jigou)
    TextView mTvSchoolNoJigou;
    @BindView(R.id.tv_school_title)
    TextView mTvSchoolTitle;
    @BindView(R.id.tv_container)
    TextView mTvContainer;
    @BindView(R.id.ll_jigou)
    LinearLayout mLlJigou;
    @BindView(R.id.tv_exam_number_jigou)
    TextView mTvExamNoJigou;
    @BindView(R.id.rl_exam_number_jigou)
    RelativeLayout mRlExamNoJigou;
    @BindView(R.id.tv_student_name_jigou)
    TextView mTvStudentNameJigou;
    @BindView(R.id.tv_school_jigou)
    TextView mTvSchoolJigou;
    @BindView(R.id.tv_jigou_title)
    TextView mTvJigouTile;

    private static final String AVATAR_KEY = "avatar";
    private static final int REQUEST_PICK = 0;
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_CROP = 2;
    /**
     * Target file for the crop output. It is set just before the crop intent is launched and read
     * back in the REQUEST_CROP branch, because the crop result is written here rather than
     * returned in the intent.
     */
    private Uri imageUri;
    /**
     * Records which source fed the current crop, so a cancelled crop can reopen it; -1 means
     * neither camera nor gallery has been opened yet.
     */
    private int pendingRequest = -1;

    /**
     * Resolved once when the class loads; both camera captures and crop outputs are created in
     * this folder with timestamp names.
     */
    private static final File CAMERA_DIR =
            new File(Environment.getExternalStorageDirectory() + "/DCIM" + "/Camera");

    private Granter granter;
    private YxBottomDialog bottomDialog;

    private PersonalPresenter personalPresenter;
    private MinePresenter minePresenter;

    private GetCustomProfilePresenter customProfilePresenter;
    /**
     * Copied from PrefUtil.getUserFlag in onCreate and used only to decide whether the tip dialog
     * appears.
     */
    private boolean notNoticeAgain = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEventId("wd_grxx_self_in");
        setContentView(R.layout.activity_personal_info);
        // Binding must happen before the listeners below are attached, since every @BindView field
        // is null until then.
        ButterKnife.bind(this);
        UmengEvent.onEvent(this, "kf_wd_Pgrxx");
        mRlPersonalAvatar.setOnClickListener(v -> changeAvatar());
        mRlPersonalName.setOnClickListener(v -> changeNickName());
        mRlPersonalGender.setOnClickListener(v -> changeGender());
        mRlPersonalXjjd.setOnClickListener(v -> modifyGradeClick());
        mRlPersonalXxqk.setOnClickListener(v -> modifyStudyLevelClick());
        mRlPersonalUserBindingStudent.setOnClickListener(v -> bindStudent());
        // The tip appears only when the stored flag is false and no real student is bound; a bound
        // user never sees it.
        notNoticeAgain = PrefUtil.getUserFlag();
        if (!notNoticeAgain && !App.isBindRealStudent()) {
            showTipDialog();
        }
        // The presenters are created before getProfile, which calls minePresenter immediately.
        granter = Granter.with(this);
        minePresenter = new MinePresenter(this);
        personalPresenter = new PersonalPresenter(this);
        customProfilePresenter = new GetCustomProfilePresenter(this);
        getProfile();
    }

    private void showTipDialog() {
        DialogUtil.createTextDialog(this, getResources().getString(R.string.mine_personal_notie), "温馨提示")
                .setNegativeButton(R.string.mine_personal_not_notice_again, (dialog, which) -> {
                    // Only the negative button stores a flag; the positive button just closes the
                    // dialog, so the tip can show again on the next visit.
                    PrefUtil.setNotNoticeAgain(true);
                })
                .setPositiveButton(R.string.mine_personal_ok, null)
                .create()
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws from the cache on every return to this screen, including returns from the edit
        // screens started without a result handler.
        refreshUserInfo();
        // The null check guards the call; in the normal lifecycle onCreate has already created the
        // presenter by the time onResume runs.
        if (customProfilePresenter != null) {
            customProfilePresenter.loadCustomProfile();
        }
    }

    private void refreshUserInfo() {
        GlideUtil.loadImage(this, HfsCommonPref.getAvatar(),
                R.drawable.mine_img_avatar_defalt, mIvPersonalAvatar);
        mTvPersonalName.setText(HfsCommonPref.getNickName());
        // A gender value of 1 shows "男"; any other value, including 0 or an unset default, shows
        // "女".
        mTvPersonalGender.setText(HfsCommonPref.getGender() == 1 ? "男" : "女");
        mTvStudentGrade.setText(Student.Grade.getGradeName(HfsCommonPref.getGrade()));
        mTvStudentLevel.setText(Student.StudyLevel.getStudyLevelName(HfsCommonPref.getStudyLevel()));
        refreshStudentInfo();
    }

    private void refreshStudentInfo() {
        // Each toggle below depends on App.isBindRealStudent. Bound users see the school and
        // number rows and the inner line, while unbound users see the arrow, the outer line and
        // "未绑定".
        mRightline.setVisibility(App.isBindRealStudent() ? View.GONE : View.VISIBLE);
        mTvStudentName.setText(App.isBindRealStudent() ? HfsCommonPref.getStudentName() : "未绑定");
        mTvStudentSchoolName.setText(App.isBindRealStudent() ? HfsCommonPref.getSchoolName() : "");
        mLineOut.setVisibility(App.isBindRealStudent() ? View.GONE : View.VISIBLE);
        mLineInner.setVisibility(App.isBindRealStudent() ? View.VISIBLE : View.GONE);
        mRlPersonalStudentSchool.setVisibility(App.isBindRealStudent() ? View.VISIBLE : View.GONE);
        mRlPersonalStudentNumber.setVisibility(App.isBindRealStudent() ? View.VISIBLE : View.GONE);
        mLineOutBottom.setVisibility(App.isBindRealStudent() ? View.VISIBLE : View.GONE);
        if (App.isBindRealStudent()) {
            // For a Jigou student the Jigou block replaces the container text. Each of its three
            // number rows is hidden when its value is empty, so the block shows only the numbers
            // that exist.
            if (HfsCommonPref.isJigouStudent()) {
                mTvSchoolTitle.setVisibility(View.VISIBLE);
                mTvContainer.setVisibility(View.GONE);
                mLlJigou.setVisibility(View.VISIBLE);
                mTvJigouTile.setVisibility(View.VISIBLE);
                mTvStudentNameJigou.setText(HfsCommonPref.getJigouStudentName());
                mTvSchoolJigou.setText(HfsCommonPref.getJigouSchoolName());
                String StudentNumbers = HfsCommonPref.getJigouStudentNumber();
                String SchoolNumber = HfsCommonPref.getJigouSchoolNumber();
                String ExamNumber = HfsCommonPref.getJigouExamNumber();
                if (TextUtils.isEmpty(StudentNumbers)) {
                    mRlStudentNoJigou.setVisibility(View.GONE);
                } else {
                    mRlStudentNoJigou.setVisibility(View.VISIBLE);
                    mTvStudentNoJigou.setText(StudentNumbers);
                }
                if (TextUtils.isEmpty(SchoolNumber)) {
                    mRlSchoolNoJigou.setVisibility(View.GONE);
                } else {
                    mRlSchoolNoJigou.setVisibility(View.VISIBLE);
                    mTvSchoolNoJigou.setText(SchoolNumber);
                }
                if (TextUtils.isEmpty(ExamNumber)) {
                    mRlExamNoJigou.setVisibility(View.GONE);
                } else {
                    mRlExamNoJigou.setVisibility(View.VISIBLE);
                    mTvExamNoJigou.setText(ExamNumber);
                }
            } else {
                mTvSchoolTitle.setVisibility(View.GONE);
                mTvContainer.setVisibility(View.VISIBLE);
                mLlJigou.setVisibility(View.GONE);
                mTvJigouTile.setVisibility(View.GONE);
            }
            // The number row uses the first non-empty source in this order: school number, then
            // the first exam number, then the first student number. For example, an empty school
            // number with exam numbers ["A1","A2"] shows "A1" with the exam_number label. If all
            // three sources are empty, both texts keep whatever they last held.
            String learningNumber = PrefUtil.getSchoolNumber();
            if (!TextUtils.isEmpty(learningNumber)) {
                mTvSchoolNumber.setText(learningNumber);
                mTvStudentBindingType.setText(getResources().getString(R.string.school_number));
            } else {
                List<String> examNumbers = PrefUtil.getExamNumbers();
                if (examNumbers != null && examNumbers.size() > 0) {
                    mTvSchoolNumber.setText(examNumbers.get(0));
                    mTvStudentBindingType.setText(getResources().getString(R.string.exam_number));
                } else {
                    List<String> studentNumbers = PrefUtil.getStudentNumbers();
                    if (studentNumbers != null && studentNumbers.size() > 0) {
                        mTvSchoolNumber.setText(studentNumbers.get(0));
                        mTvStudentBindingType.setText(getResources().getString(R.string.student_number));
                    }
                }
            }
        }
    }

    public void getProfile() {
        // The progress shown here is dismissed in showUserInfo, which dismisses it even when the
        // result is null.
        showProgress();
        minePresenter.loadUserInfo();
    }

    @Override
    public void showUserInfo(UserSnapshot userInfo) {
        if (userInfo != null) {
            // A null snapshot leaves both the cache and the views unchanged.
            HfsCommonPref.setUserSnapshot(userInfo);
            refreshUserInfo();
        }
        dismissProgress();
    }

    @Override
    public void onUpdateAvatarFinished(UserSnapshot userInfo) {
        if (userInfo != null) {
            // The new avatar URL is stored in PrefUtil and loaded straight into the view, without
            // a full refresh.
            PrefUtil.setAvatar(userInfo.getAvatar());
            GlideUtil.loadImage(this,
                    userInfo.getAvatar(), R.drawable.mine_img_avatar_defalt, mIvPersonalAvatar);
        } else {
            // A null result means the upload produced no snapshot; the toast reports it, and the
            // progress is dismissed below either way.
            Toast.makeText(this, "上传图片失败", Toast.LENGTH_SHORT).show();
        }
        dismissProgress();
    }

    public void bindStudent() {
        // Tapping does nothing once a real student is bound. Otherwise the virtual student id is
        // passed along so the bind screen can use it.
        if (!App.isBindRealStudent()) {
            Intent intent = new Intent(PersonalInfoActivity.this, BindStudentActivity.class);
            intent.putExtra("key_virtual_student_id", HfsCommonPref.getVirtualStudentId());
            // Request code 10000 has no case of its own in onActivityResult, so its result falls
            // into the default branch, and onResume redraws the screen instead.
            startActivityForResult(intent, 10000);
        }
    }

    public void changeGender() {
        UmengEvent.onEvent(PersonalInfoActivity.this, "uc_grxx_Bxb");
        Intent intent = new Intent(PersonalInfoActivity.this, ChangeGenderActivity.class);
        startActivity(intent);
    }

    public void changeNickName() {
        UmengEvent.onEvent(PersonalInfoActivity.this, "uc_grxx_Bnc");
        Intent intent = new Intent(PersonalInfoActivity.this, ChangeNameActivity.class);
        startActivity(intent);
    }

    public void modifyGradeClick() {
        UmengEvent.onEvent(PersonalInfoActivity.this, "uc_grxx_Bxxjd");
        Intent intent = new Intent(PersonalInfoActivity.this, ModifyStudentGradeActivity.class);
        startActivity(intent);
    }

    public void modifyStudyLevelClick() {
        UmengEvent.onEvent(PersonalInfoActivity.this, "uc_grxx_Bxxqk");
        Intent intent = new Intent(PersonalInfoActivity.this, ModifyStudentStudyLevelActivity.class);
        startActivity(intent);
    }

    public void changeAvatar() {
        LogUtils.logEvent("wd_wdtx_self_in");
        UmengEvent.onEvent(PersonalInfoActivity.this, "uc_grxx_Btx");
        // The first handler runs the camera path and needs CAMERA plus both storage permissions.
        // The second runs the gallery path and needs only the storage pair. Either one dismisses
        // the dialog only after the permissions are granted.
        YxBottomDialog.Builder builder = DialogUtil.createBottomDialog(this, v -> granter.permissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnGrantedListener() {
                    @Override
                    public void onGranted() {
                        openCamera();
                        // bottomDialog is assigned below, before the dialog is shown, so it is set
                        // by the time any option can be tapped.
                        bottomDialog.dismiss();
                    }
                }), v -> granter.permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnGrantedListener() {
                    @Override
                    public void onGranted() {
                        openGallery();
                        bottomDialog.dismiss();
                    }
                }));
        // Both the cancel button and the cancel listener do nothing beyond closing the dialog.
        builder.setCancelable(true)
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                })
                .setOnCancelListener(dialog -> {

                });
        bottomDialog = builder.create();
        bottomDialog.show();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A non-OK result is acted on only for the crop step, so a cancelled camera shot or
        // gallery pick just ends the chain.
        if (resultCode != RESULT_OK) {
            // Cropping was cancelled: go back to the source the image came from
            if (requestCode == REQUEST_CROP) {
                // Reopens the source that fed the cancelled crop; the default case covers
                // pendingRequest still at -1.
                switch (pendingRequest) {
                    case REQUEST_PICK:
                        openGallery();
                        break;
                    case REQUEST_CAMERA:
                        openCamera();
                        break;
                    default:
                        break;
                }
            }
        } else {
            switch (requestCode) {
                case REQUEST_PICK:
                    // For a gallery pick, the source is the URI returned in the intent, and a
                    // fresh timestamped file is made to receive the cropped copy.
                    imageUri = Uri.fromFile(
                            obtainImageFile(CAMERA_DIR, "jpg"));
                    resizeImage(intent.getData(), imageUri);
                    break;
                case REQUEST_CAMERA:
                    // photoFile is set only in openCamera; without it, there is no capture to
                    // crop.
                    if (photoFile == null) {
                        ToastUtils.show(this, "拍照失败");
                        return;
                    }
                    imageUri = Uri.fromFile(
                            obtainImageFile(CAMERA_DIR, "jpg"));
                    // The camera wrote to photoFile, so the same FileCompat URI that was given as
                    // EXTRA_OUTPUT is now handed to the crop step.
                    resizeImage(FileCompat.getFileUri(this, photoFile), imageUri);
                    break;
                case REQUEST_CROP:
                    // The crop output path is resolved from imageUri. An unresolvable path shows a
                    // toast, while a missing or zero-length file returns silently with no progress
                    // shown.
                    String filePath = FileUtil.getPath(this, imageUri);
                    if (TextUtils.isEmpty(filePath)) {
                        ToastUtils.show(this, "图片裁剪失败");
                        return;
                    }
                    File file = new File(filePath);
                    if (!file.exists() || file.length() <= 0) {
                        return;
                    }
                    showProgress(getString(R.string.updateloading));
                    // The progress shown just above is dismissed in onUpdateAvatarFinished.
                    personalPresenter.uploadAvatar(AVATAR_KEY, file);
                    break;
                // Request codes 10000, 200 and 404 land here and do nothing.
                default:
                    break;
            }
        }
    }

    private File photoFile;

    private void openCamera() {
        // isSdCardMounted may already have shown its own toast when the storage state is null, so
        // two messages can appear.
        if (!isSdCardMounted()) {
            Toast.makeText(this, "请检查SD卡", Toast.LENGTH_SHORT).show();
            return;
        }
        // A new timestamped file is chosen for every capture. pendingRequest is set before the
        // launch so that a later crop cancel returns to the camera.
        photoFile = obtainImageFile(CAMERA_DIR, "jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileCompat.getFileUri(this, photoFile));
        pendingRequest = REQUEST_CAMERA;
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void openGallery() {
        if (!isSdCardMounted()) {
            Toast.makeText(this, "请检查SD卡", Toast.LENGTH_SHORT).show();
            return;
        }
        pendingRequest = REQUEST_PICK;
        // ACTION_PICK on the image store is used when APIUtils.isPickAvailable returns true,
        // otherwise ACTION_GET_CONTENT. Both use REQUEST_PICK, so onActivityResult handles them
        // the same way.
        if (APIUtils.isPickAvailable()) {
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK);
        } else {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, REQUEST_PICK);
        }
    }

    public void resizeImage(Uri uri, Uri tempUri) {
        // Launches the crop action with the source uri as input and tempUri as the output file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // The read grant lets the cropping activity open content URIs, such as the one FileCompat
        // returns for the camera file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        intent.putExtra("crop", "true");
        // Forces a 1:1 crop scaled to 150 by 150 pixels, written as JPEG.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("scale", true);
        // With return-data false, the result is written to EXTRA_OUTPUT and not returned as a
        // bitmap in the intent, which is why the REQUEST_CROP branch reads imageUri.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        try {
            startActivityForResult(intent, REQUEST_CROP);
        } catch (ActivityNotFoundException e) {
            // No crop activity available: upload the original image instead
            LogUtils.logError("resizeImage", e.getMessage());
            // The fallback uploads the uncropped source, resolved from uri rather than tempUri,
            // because no crop ran to fill tempUri.
            String filePath = FileUtil.getPath(this, uri);
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (file.exists() && file.length() > 0) {
                    showProgress(getString(R.string.updateloading));
                    personalPresenter.uploadAvatar(AVATAR_KEY, file);
                    return;
                }
            }
            // Reached only when the source path cannot be resolved or its file is missing or
            // empty.
            Toast.makeText(this, "上传头像错误", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isSdCardMounted() {
        String storageState = Environment.getExternalStorageState();
        // Returns true only for MEDIA_MOUNTED. A null state shows its own toast, while any other
        // non-mounted state returns false silently and leaves the message to the caller.
        if (null != storageState) {
            return storageState.equals(Environment.MEDIA_MOUNTED);
        } else {
            Toast.makeText(this, getString(R.string.sdcard_not_avaliable), Toast.LENGTH_SHORT)
                    .show();
            return false;
        }
    }

    private File obtainImageFile(File dir, String extension) {
        // Makes the folder on first use; the returned File is only a path, and the camera or crop
        // app creates the file itself.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, generateFileName(extension));
    }

    private String generateFileName(String extension) {
        // The name is the current time in milliseconds plus the extension, so two calls within the
        // same millisecond produce the same name.
        return System.currentTimeMillis() + "." + extension;
    }

    @Override
    public void onGetCustomProfile(CustomProfile customProfile) {
        // The profile is cached first so that refreshUserInfo reads the new grade and study level
        // values.
        HfsCommonPref.setCustomProfile(customProfile);
        refreshUserInfo();
    }

    @Override
    public void onNeedRebindCustomProfile() {
        // Result code 200 is not handled in onActivityResult; the updated profile is picked up by
        // the reload in onResume.
        Intent intent = new Intent(this, SetStudentStudyStepActivity.class);
        startActivityForResult(intent, 200);
    }

    @Override
    public void onGetSetError() {
        // The error screen opens only while PrefUtil reports it has not been shown; nothing in
        // this class records that it was shown.
        if (!PrefUtil.hasShownSetError()) {
            Intent intent = new Intent(this, SetErrorActivity.class);
            startActivityForResult(intent, 404);
        }
    }
}
