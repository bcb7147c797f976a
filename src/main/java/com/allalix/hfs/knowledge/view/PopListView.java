/*
 * Shows a list of strings in a PopupWindow below an anchor view, each row a text with a divider
 * under it. setItems stores one list reference in both the wrapper and PopListAdapter. The wrapper
 * checks the list before showing, getItemCount sizes from the adapter's copy of the reference, and
 * binding reads the wrapper's. Row taps recolour the tapped text and are forwarded through the
 * adapter's listener to the wrapper's itemClickListener. The listener interfaces are declared here
 * and also used by MoreLevelPopListView.
 */
package com.allalix.hfs.knowledge.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allalix.hfs.knowledge.R;

import java.util.HashMap;
import java.util.List;

/**
 * 弹出列表框
 */
public class PopListView {
    private static final String TAG = "PopListView";

    private Context context;
    private RecyclerView recyclerView;
    private PopListAdapter adapter;
    private PopupWindow popupWindow;
    private OnPopDismissListener dismissListener;
    private OnItemClickListener itemClickListener;

    private List<String> items;

    /**
     * @param context 上下文
     */
    public PopListView(Context context) {
        this.context = context;
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        popupWindow = new PopupWindow();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pop_window, null);
        recyclerView = view.findViewById(R.id.pop_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PopListAdapter(context);
        // The relay reads itemClickListener when a click happens, so a listener set after
        // construction still receives clicks.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, String item) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, item);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.setContentView(view);
        // Unlike the multi-level list, dismissal here only notifies the listener; the adapter's
        // selection is left as it is.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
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
        // The popup takes the full width and its height wraps the rows, with no height cap.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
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
        popupWindow.setWidth(anchorView.getWidth());
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAsDropDown(anchorView);
    }

    /**
     * 与控件同等宽度的Popwindow
     *
     * @param anchorView 展示的参考
     */
    public void showDropDownOffsetX(View anchorView) {
        if (items == null || items.size() == 0) {
            return;
        }
        if (popupWindow == null) {
            initView();
        }
        popupWindow.setWidth(anchorView.getWidth());
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // An x offset equal to the anchor's width starts the popup at the anchor's right edge. For
        // example, a 400 px anchor gives a 400 px popup shifted 400 px right of the anchor's left.
        popupWindow.showAsDropDown(anchorView, anchorView.getWidth(), 0);
    }

    public  void setSelectedPosition(int position){
        adapter.setSelectedPosition(position);
    }

    /**
     * 设置数据
     */
    public void setItems(List<String> items) {
        this.items = items;
        // The adapter resets selectedMap so that only row 0 is marked as selected.
        adapter.setItems(this.items);
    }

    /**
     * 取消弹出框
     */
    public void dismiss() {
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

    public void setOnPopDismissListener(OnPopDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * 设置点击事件
     *
     * @param itemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Adapter
     */
    public class PopListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        private List<String> items;
        /**
         * The map holds position-to-selected flags; setItems fills keys 0 to n-1, and later
         * setItems calls with a shorter list leave higher keys in place.
         */
        private HashMap<Integer, Boolean> selectedMap = new HashMap<>();
        private int selectedPosition = 0;
        private OnItemClickListener itemClickListener;

        public PopListAdapter(Context context) {
            this.context = context;
        }

        public void setOnItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public void resetSelection() {
            // Only clears selectedPosition; selectedMap is untouched, and nothing in this class
            // calls this method.
            selectedPosition = 0;
        }

        /**
         * 设置数据
         *
         * @param items
         */
        public void setItems(List<String> items) {
            // For example, 3 items give {0:true, 1:false, 2:false}, followed by a full redraw.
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

        /**
         * The loop is bounded by the map's size rather than the list's. With keys 0 to 2 and
         * position 1, the map becomes {0:false, 1:true, 2:false}. If setItems has never filled the
         * map, nothing is marked.
         */
        public void setSelectedPosition(int position) {
            this.selectedPosition = position;
            if (selectedMap != null) {
                for (int i = 0; i < selectedMap.size(); i++) {
                    if (i == this.selectedPosition) {
                        selectedMap.put(this.selectedPosition, true);
                    } else {
                        selectedMap.put(i, false);
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PopViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_pop_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // Binding reads the outer PopListView.items, while getItemCount reads the adapter's
            // field. setItems assigns the same list to both, so they stay in step.
            if (PopListView.this.items == null || PopListView.this.items.size() == 0) {
                return;
            }
            final PopViewHolder viewHolder = (PopViewHolder) holder;
            viewHolder.titleView.setText(PopListView.this.items.get(position));
            if (selectedMap.get(position)) {
                viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.r01));
            } else {
                viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.r22));
            }
            // A tap turns that row's text r01 at once but leaves selectedMap and the other rows
            // unchanged. Colours go back to what selectedMap says the next time a row is bound.
            viewHolder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.r01));
                    int adapterPosition = viewHolder.getAdapterPosition();
                    if (itemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                        itemClickListener.onItemClick(adapterPosition, PopListView.this.items.get(adapterPosition));
                    }
                }
            });
            // The divider is hidden only under the last row; with 5 items that is position 4.
            if (position == PopListView.this.items.size() - 1) {
                viewHolder.dividerView.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.dividerView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // The item count is 0 for a null or empty list, so RecyclerView binds no rows.
            if (items == null || items.size() <= 0) {
                return 0;
            }
            return items.size();
        }
    }

    /**
     * ViewHolder
     */
    public class PopViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private View dividerView;

        /**
         * The title and divider views are looked up once per holder, and onBindViewHolder then
         * uses them directly.
         */
        public PopViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_tv);
            dividerView = itemView.findViewById(R.id.divider);
        }
    }

    /**
     * PopupWindow消失时候回调
     */
    public interface OnPopDismissListener {
        /**
         * Used both here and by MoreLevelPopListView, whose dismiss setter takes this type.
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
