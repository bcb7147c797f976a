/*
 * Holds the views of one export row, looked up once when the row is inflated so that binding does
 * not search the layout again; both the exam and semester adapters bind through it.
 */
package com.allalix.exam.error.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.allalix.exam.R;

class ErrorExportHolder extends RecyclerView.ViewHolder {

    TextView totalText;
    TextView nameText;
    CheckBox checkBox;
    View exportedView;

    ErrorExportHolder(View itemView) {
        super(itemView);
        checkBox = (CheckBox) itemView.findViewById(R.id.checked);
        nameText = (TextView) itemView.findViewById(R.id.semester_name);
        totalText = (TextView) itemView.findViewById(R.id.error_total);
        exportedView = itemView.findViewById(R.id.have_export_tv);
    }
}
