/*
 * Builds a full-screen drop-down popup that lists two fixed ranking labels in a RecyclerView, with
 * the first label marked as selected at construction. The constructor inflates the layout and
 * wires the adapter, and a tap on the outer container dismisses the popup. Callers attach
 * item-click and dismiss listeners, then call show with an anchor view. When an item is picked,
 * onItemSelected restyles the tapped view, stores the position in the adapter and closes the
 * popup. The adapter's selected position is the only selection state, and each show rebinds the
 * rows from it.
 */
package com.allalix.hfs.credit.rangkings;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allalix.hfs.credit.R;
import com.allalix.hfs.credit.rangkings.adapter.RankingsChoiceAdapter;
import com.allalix.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class RankingsChoiceMenu {

    private PopupWindow popupWindow;
    private View contentView;
    private RecyclerView choiceList;
    private Context context;
    private RankingsChoiceAdapter adapter;
    private LinearLayout container;

    public List<String> getChoices() {
        return choices;
    }

    /**
     * Filled once in the constructor with two labels, and getChoices returns this same list, so a
     * position reported by an item click indexes straight into it.
     */
    private List<String> choices;

    public RankingsChoiceMenu(Context context){

        this.context = context;
        choices = new ArrayList<>();
        choices.add("\u5468\u6392\u884c");
        choices.add("\u603b\u6392\u884c");
        contentView = LayoutInflater.from(this.context).inflate(R.layout.layout_rangkings_choice_list_pop,null);
        container = contentView.findViewById(R.id.ll_pp_container);
        choiceList = contentView.findViewById(R.id.rv_choice_list);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        // The container spans the whole popup, so a tap anywhere outside the list closes it.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        adapter = new RankingsChoiceAdapter(context);

        // Position 0 is set before the items, so the first label gets the selected style on its
        // first bind.
        adapter.setSelectedPosition(0);
        adapter.setItems(choices);
        choiceList.setLayoutManager(new LinearLayoutManager(context));
        choiceList.setAdapter(adapter);

    }


    public void setOnItemClickListener(RankingsChoiceAdapter.ChoiceOnItemClickListener itemClickListener){
        adapter.setOnItemClickListener(itemClickListener);
    }

    /**
     * Expects v to be a TextView, the one the adapter passes to its click listener. The direct
     * size and colour change gives immediate feedback, while the stored position makes later binds
     * use the selected style.
     */
    public void onItemSelected(View v,int position){

        TextView mTextView = (TextView) v;
        mTextView.setTextSize(14);
        mTextView.setTextColor(ContextCompat.getColor(context,R.color.r01));
        adapter.setSelectedPosition(position);
        dismiss();

    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener){
        popupWindow.setOnDismissListener(onDismissListener);
    }

    public boolean isShowing(){
        return  popupWindow.isShowing();
    }

    public void show(View anchor){

        if(adapter!=null){

            adapter.notifyDataSetChanged();
        }
        // On API 24 and above, the height is cut to the space between the anchor's visible bottom
        // edge and the screen bottom. For example, a 1920-pixel screen with the anchor's bottom at
        // 300 gives a 1620-pixel popup. On older levels the height stays MATCH_PARENT.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){

            Rect rect=new Rect();
            anchor.getGlobalVisibleRect(rect);

            int h=anchor.getResources().getDisplayMetrics().heightPixels-rect.bottom;

            popupWindow.setHeight(h);

        }
        // The x offset is screen width minus content width minus one, so a 1080-pixel screen with
        // 1080-pixel content gives -1. The cast requires the context to be an Activity.
        popupWindow.showAsDropDown(anchor, CommonUtils.getScreenWidth((Activity) context) - contentView.getWidth()-1,0);
        // Focus and outside touch are applied again after showing, and update() pushes them to the
        // window that is already shown.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();



    }

    public void dismiss(){

        popupWindow.dismiss();
    }



}
