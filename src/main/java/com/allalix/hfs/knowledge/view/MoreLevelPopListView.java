/*
 * Shows a list of strings in a PopupWindow that hangs below an anchor view, with a RecyclerView
 * and LevelPopAdapter rendering the rows. setItems hands the same list to the wrapper, which uses
 * it to decide whether to show, and to the adapter, which renders it. Row clicks go from the
 * adapter's listener to the wrapper's itemClickListener. Dismissal resets the adapter's
 * selectedPosition before notifying the dismiss listener. The listener fields use PopListView's
 * interface types, and a highlight-mode flag switches how a selected row is drawn.
 */
package com.allalix.hfs.knowledge.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allalix.hfs.knowledge.R;

import java.util.HashMap;
import java.util.List;

/**
 * 知识图谱的多级弹出列表框
 *
 */
public class MoreLevelPopListView {

    private static final String TAG = "MoreLevelPopListView";

    private Context context;
    private RecyclerView recyclerView;
    private LevelPopAdapter adapter;
    private PopupWindow popupWindow;
    private PopListView.OnPopDismissListener dismissListener;
    private PopListView.OnItemClickListener itemClickListener;

    /**
     * The show methods return without showing anything while this list is null or empty.
     */
    private List<String> items;

    /**
     * @param context 上下文
     */
    public MoreLevelPopListView(Context context) {
        this.context = context;
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Builds a new popup, RecyclerView and adapter. It runs from the constructor, and from a
        // show method if popupWindow is null.
        popupWindow = new PopupWindow();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_level_pop_window, null);
        recyclerView = view.findViewById(R.id.pop_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new LevelPopAdapter(context);
        // The relay reads the outer itemClickListener each time a row is clicked, so
        // setOnItemClickListener works whether it is called before or after initView.
        adapter.setOnItemClickListener(new PopListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String item) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, item);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // The popup starts out neither outside-touchable nor focusable; setOutsideTouchable and
        // setFocusable below change these settings afterwards.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.setContentView(view);
        // resetSelection only sets the adapter's selectedPosition back to 0. selectedMap keeps its
        // entries, so rows keep their selected styling until setItems or setSelectedPosition runs
        // again.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                adapter.resetSelection();
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }

    public void setHighlightMode(boolean highlightMode) {
        // This does not call notifyDataSetChanged, so rows already bound keep their old styling
        // until they are bound again.
        adapter.setHighlightMode(highlightMode);
    }

    /**
     * 设置点击外部区域是否可以取消POPWINDOW
     * @param touchable true:可以取消
     */
    public void setOutsideTouchable(boolean touchable) {
        popupWindow.setOutsideTouchable(touchable);
    }

    /**
     * 设置焦点
     * @param focus true：有；false：没有
     */
    public void setFocusable(boolean focus) {
        popupWindow.setFocusable(focus);
    }

    /**
     * 全屏宽度Popwindow
     *
     * @param anchorView 展示的参考
     */
    public void showFullWidth(View anchorView) {
        if (items == null || items.size() == 0) {
            return;
        }
        if (popupWindow == null) {
            initView();
        }
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The fixed height of 360 dp is converted to pixels; at density 3.0 this is 1080 px.
        popupWindow.setHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360,
                context.getResources().getDisplayMetrics()));
        popupWindow.showAsDropDown(anchorView);
    }


    /**
     * 与控件同等宽度的Popwindow
     *
     * @param anchorView 展示的参考
     */
    public void showMatchWidth(View anchorView) {
        if (items == null || items.size() == 0) {
            return;
        }
        if (popupWindow == null) {
            initView();
        }
        // getWidth is the anchor's laid-out width, so the anchor must already be measured; an
        // unmeasured anchor gives 0.
        popupWindow.setWidth(anchorView.getWidth());
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAsDropDown(anchorView);
    }

    /**
     * 控件二级菜单宽度的Popwindow
     *
     * @param anchorView 展示的参考
     */
    public void showHalfWidth(View anchorView) {
        if (items == null || items.size() == 0) {
            return;
        }
        if (popupWindow == null) {
            initView();
        }
        // Half the anchor's width is shifted right by the same amount, so the popup covers the
        // anchor's right half. For example, an anchor 600 px wide gives a 300 px popup at x offset
        // 300; integer division turns an odd width of 601 into 300.
        popupWindow.setWidth(anchorView.getWidth() / 2);
        popupWindow.setHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360,
                context.getResources().getDisplayMetrics()));
        popupWindow.showAsDropDown(anchorView, anchorView.getWidth() / 2, 0);
    }

    public  void setSelectedPosition(int position){
        // The adapter rewrites selectedMap so that only this position is marked, then redraws
        // every row.
        adapter.setSelectedPosition(position);
    }

    /**
     * 设置数据
     */
    public void setItems(List<String> items) {
        // The same list reference is stored here and in the adapter, so both see any later change
        // to it.
        this.items = items;
        adapter.setItems(this.items);
    }

    /**
     * 取消弹出框
     */
    public void dismiss() {
        // Dismissal, and with it the onDismiss callback that resets the selection, only happens
        // when the popup is currently showing.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 是否正在显示
     *
     * @return
     */
    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void setOnPopDismissListener(PopListView.OnPopDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * 设置点击事件
     *
     * @param itemClickListener
     */
    public void setOnItemClickListener(PopListView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Adapter
     */
    public class LevelPopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Draws one string per row and records which positions are selected in selectedMap. Row
         * clicks are forwarded to itemClickListener, but a click does not change the selection
         * itself.
         */
        private Context context;
        private List<String> items;
        /**
         * The map holds position-to-selected flags for positions 0 to n-1 of the last list given.
         * Keys beyond a shorter new list stay in the map.
         */
        private HashMap<Integer, Boolean> selectedMap = new HashMap<>();
        /**
         * Set by setSelectedPosition and reset to 0 by resetSelection. Row styling reads
         * selectedMap, not this field.
         */
        private int selectedPosition = 0;
        private PopListView.OnItemClickListener itemClickListener;
        private boolean highlightMode; //高亮模式

        public LevelPopAdapter(Context context) {
            this.context = context;
        }

        public void resetSelection() {
            selectedPosition = 0;
        }

        public void setHighlightMode(boolean highlightMode) {
            this.highlightMode = highlightMode;
        }

        /**
         * 设置数据
         *
         * @param items
         */
        public void setItems(List<String> items) {
            // Only the first row is marked, so for 3 items the map becomes {0:true, 1:false,
            // 2:false}. A null list writes nothing and then redraws with a count of 0.
            this.items = items;
            if (this.items != null) {
                for (int i = 0; i < this.items.size(); i++) {
                    if (i == 0) {
                        selectedMap.put(i, true);
                    } else {
                        selectedMap.put(i, false);
                    }
                }
            }
            notifyDataSetChanged();
        }

        public void setSelectedPosition(int position) {
            // For example, with 4 items and position 2 the map becomes {0:false, 1:false, 2:true,
            // 3:false}. A position outside 0 to size-1 marks every row as unselected.
            this.selectedPosition = position;
            if (items != null) {
                for (int i = 0; i < items.size(); i++) {
                    if (i == this.selectedPosition) {
                        selectedMap.put(this.selectedPosition, true);
                    } else {
                        selectedMap.put(i, false);
                    }
                }
            }
            notifyDataSetChanged();
        }

        /**
         * 设置点击事件
         *
         * @param itemClickListener
         */
        public void setOnItemClickListener(PopListView.OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated against the parent with attachToRoot false, so it gets the
            // parent's layout params and RecyclerView attaches it itself.
            return new LevelPopViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_level_pop_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if (items == null || items.size() == 0) {
                return;
            }
            final LevelPopViewHolder viewHolder = (LevelPopViewHolder) holder;
            viewHolder.titleView.setText(items.get(position));
            // In highlight mode every row gets the c01 background with no indicator, and only the
            // text colour (r01 or r22) marks the selection. In normal mode a selected row also
            // shows the indicator and the c01 background, while other rows get c03.
            if (highlightMode) {
                viewHolder.contentLayout.setBackgroundColor(context.getResources().getColor(R.color.c01));
                viewHolder.indicatorView.setVisibility(View.INVISIBLE);
                if (selectedMap.get(position)) {
                    viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.r01));
                } else {
                    viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.r22));
                }
            } else {
                if (selectedMap.get(position)) {
                    viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.r01));
                    viewHolder.indicatorView.setVisibility(View.VISIBLE);
                    viewHolder.contentLayout.setBackgroundColor(context.getResources().getColor(R.color.c01));
                } else {
                    viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.r22));
                    viewHolder.indicatorView.setVisibility(View.INVISIBLE);
                    viewHolder.contentLayout.setBackgroundColor(context.getResources().getColor(R.color.c03));
                }
            }

            // The listener is replaced on every bind. The position is read when the click happens,
            // so rows that have moved report where they are now, and NO_POSITION (a row being
            // removed) is ignored.
            viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = viewHolder.getAdapterPosition();
                    if (itemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                        itemClickListener.onItemClick(adapterPosition, items.get(adapterPosition));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            if (items == null || items.size() == 0) {
                return 0;
            }
            return items.size();
        }
    }

    /**
     * ViewHolder
     */
    public class LevelPopViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private ImageView indicatorView;
        private RelativeLayout contentLayout;

        /**
         * The three child views are looked up once here, so onBindViewHolder can use them directly
         * without searching again.
         */
        public LevelPopViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_tv);
            indicatorView = itemView.findViewById(R.id.indicator_iv);
            contentLayout = itemView.findViewById(R.id.content_rl);
        }
    }

    /**
     * PopupWindow消失时候回调
     */
    public interface OnPopDismissListener {
        /**
         * Same shape as PopListView.OnPopDismissListener; this class's setters take that type
         * rather than this nested one.
         */
        void onDismiss();
    }

    /**
     * RecyclerView的item点击回调
     */
    public interface OnItemClickListener {
        /**
         * @param position 点击的位置
         * @param item     点击的内容
         */
        void onItemClick(int position, String item);
    }
}
