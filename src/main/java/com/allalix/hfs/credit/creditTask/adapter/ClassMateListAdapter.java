/*
 * Shows a list of classmates, each row either offering an invite or marking the classmate as
 * registered. setClassMates replaces the whole list and redraws it. getItemCount and
 * onBindViewHolder both treat a null or empty list as having no rows. A row with no bind student
 * gets the default avatar and an invite button, which asks the one shared InvitationHelper to
 * invite that classmate's id. Otherwise the row loads the bound student's avatar and shows the
 * registered text.
 */
package com.allalix.hfs.credit.creditTask.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.hfs.credit.R;
import com.allalix.hfs.credit.creditTask.InvitationHelper;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.utils.GlideUtil;
import com.allalix.yxrequest.students.entity.ClassMateBindInfo;

import java.util.List;

public class ClassMateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context            context;
    /**
     * Built once per adapter from the constructor's context and used by every row's invite button.
     */
    private InvitationHelper   invitationHelper;
    private List<ClassMateBindInfo> classMates;

    public ClassMateListAdapter(Context context) {
        this.context = context;
        invitationHelper = new InvitationHelper(this.context);
    }

    /**
     * Keeps the given list reference without copying it, so the rows change again only after
     * another call here or another notify.
     */
    public void setClassMates(List<ClassMateBindInfo> classMates) {
        this.classMates = classMates;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_class_mate_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guard matching getItemCount, which reports zero rows for a null or empty list.
        if (classMates == null || classMates.size() == 0) {
            return;
        }
        final ClassMateBindInfo classMateInfo = classMates.get(position);
        // A null entry skips binding entirely for that position.
        if (classMateInfo == null) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        ClassMateBindInfo.BindInfo bindStudent = classMateInfo.getBindStudent();
        // Each branch sets the avatar, name, member icon, registered text and button visibility,
        // because a recycled holder still carries the state of the other branch.
        if (bindStudent == null) {
            // Resets the image explicitly because the view may still hold an avatar loaded for a
            // previous row.
            viewHolder.avatar.setImageResource(R.drawable.task_img_toux);
            viewHolder.studentName.setText(classMateInfo.getName());
            viewHolder.memberIcon.setVisibility(View.GONE);
            viewHolder.alreadyText.setVisibility(View.GONE);
            viewHolder.inviteButton.setVisibility(View.VISIBLE);
            viewHolder.inviteButton.setText("邀请");
            // The lambda captures this row's classMateInfo, so rebinding a recycled holder
            // replaces the listener with one for the new classmate.
            viewHolder.inviteButton.setOnClickListener(view -> {
                invitationHelper.inviteStudent(classMateInfo.getId());
                UmengEvent.onEvent(context, "jf_rw_Byq");
            });
        } else {
            // Passes the default drawable to GlideUtil along with the bound student's avatar.
            GlideUtil.loadCircle(context, bindStudent.getAvatar(), R.drawable.task_img_toux, viewHolder.avatar);
            viewHolder.studentName.setText(classMateInfo.getName());
            // The member icon appears only for bound classmates flagged as members.
            viewHolder.memberIcon.setVisibility(classMateInfo.isMember() ? View.VISIBLE : View.GONE);
            viewHolder.alreadyText.setVisibility(View.VISIBLE);
            viewHolder.alreadyText.setText("已注册");
            viewHolder.inviteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return classMates != null && classMates.size() != 0 ? classMates.size() : 0;
    }

    /**
     * Looks up the five row views once per inflated row, so binding does not repeat the
     * findViewById calls.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatar;
        private TextView  studentName;
        private ImageView memberIcon;
        private TextView  alreadyText;
        private Button    inviteButton;

        public ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar_iv);
            studentName = itemView.findViewById(R.id.student_name_tv);
            memberIcon = itemView.findViewById(R.id.member_iv);
            alreadyText = itemView.findViewById(R.id.already_tv);
            inviteButton = itemView.findViewById(R.id.invite_btn);
        }
    }
}
