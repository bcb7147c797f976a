/*
 * Wraps a PopupWindow holding a RecyclerView list of strings that drops down below an anchor view.
 * setItems hands the list to the inner adapter and highlights the first row, and
 * setSelectedPosition moves the highlight. Each show method does nothing until a non-empty list
 * has been set; otherwise it sizes the popup at full width, at the anchor's width, or at the
 * anchor's width with a fixed height, and shows it below the anchor. Row taps and popup dismissal
 * are relayed to the outer listener fields, which are read when the event happens, so they can be
 * set at any time.
 */
package com.allalix.hfs.fudao;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allalix.hfs.R;

import java.util.HashMap;
import java.util.List;

public class FuDaoSignUpPop {

    private static final String TAG = "PopListView";
    private PopupWindow popupWindow;
    private Context context;
    private FuDaoSignUpPopAdapter adapter;
    private OnPopDismissListener dismissListener;
    private List<String> items;
    private RecyclerView recyclerView;
    private OnItemClickListener itemClickListener;

    public FuDaoSignUpPop(Context context) {
        this.context = context;
        initPopup();
    }

    /**
     * Builds the popup from the constructor. The adapter's click listener and the popup's dismiss
     * listener only forward to the outer fields, so replacing those fields later takes effect
     * without rebuilding the popup.
     */
    private void initPopup() {
        popupWindow = new PopupWindow();

        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_fu_dao_sign_up_pop, null);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.pop_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FuDaoSignUpPopAdapter(context);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, String childDTO) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, childDTO);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Both flags start off; setOutsideTouchable and setFocusable below can change them before
        // the popup is shown.
        popupWindow.setOutsideTouchable(false);//设置外部是否可点击
        popupWindow.setFocusable(false);
        popupWindow.setContentView(contentView);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }

    public void setOutsideTouchable(boolean touchable) {
        popupWindow.setOutsideTouchable(touchable);
    }

    public void setFocusable(boolean focusable) {
        popupWindow.setFocusable(focusable);
    }

    /**
     * Full-width popup whose height follows its content, shown directly under the anchor.
     */
    public void showAtMatchParent(View parent) {
        if (items == null || items.size() == 0) {
            return;
        }
        if (popupWindow == null) {
            initPopup();
        }
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAsDropDown(parent);
    }

    /**
     * Uses the anchor's current measured width, which is 0 until the anchor has been laid out, so
     * call this only after layout.
     */
    public void showAsAnchorWidth(View parent) {
        if (items == null || items.size() == 0) {
            return;
        }
        if (popupWindow == null) {
            initPopup();
        }
        popupWindow.setWidth(parent.getWidth());
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAsDropDown(parent);
    }


    public void showAsDropDownFixed(View parent) {
        if (items == null || items.size() == 0) {
            return;
        }

        if (popupWindow == null) {
            initPopup();
        }

        popupWindow.setWidth(parent.getWidth());

        // Fixed 108dp height whatever the item count; at density 3.0 this gives 324px.
        int height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 108, context.getResources().getDisplayMetrics()));
        popupWindow.setHeight(height);
        // Shifts the popup up by 2dp. At density 2.0 pad is 4, so showAsDropDown(parent, 0, -4)
        // overlaps the anchor's bottom edge by 4px.
        int pad = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics()));
        popupWindow.showAsDropDown(parent, 0, -pad);
    }

    /**
     * Only positions that already have a key in the adapter's selection map are updated, so
     * setItems must be called before this.
     */
    public void setSelectedPosition(int position) {
        adapter.setSelectedPosition(position);
    }

    /**
     * The same list reference goes to the adapter. onBindViewHolder reads this outer copy, so the
     * two must stay in step. The highlight also resets to row 0.
     */
    public void setItems(List<String> items) {
        this.items = items;
        adapter.setItems(this.items);
    }

    public void dismiss() {
        // Dismisses only when the popup is showing, so calling this while it is hidden does
        // nothing.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void setOnPopDismissListener(OnPopDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnPopDismissListener {
        void onDismiss();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String string);
    }

    /**
     * Colors each row by its entry in selectedMap (r01 when highlighted, r22 otherwise) and hides
     * the divider on the last row.
     */
    public class FuDaoSignUpPopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        private OnItemClickListener itemClickListener;
        private List<String> items;
        /**
         * Maps a row index to whether that row is highlighted. setItems fills keys 0 to size-1,
         * with only key 0 set to true.
         */
        private HashMap<Integer, Boolean> selectedMap = new HashMap<>();
        private int selectedPosition = 0;

        public FuDaoSignUpPopAdapter(Context context) {
            this.context = context;
        }


        public void setOnItemClickListener(OnItemClickListener listener) {
            this.itemClickListener = listener;
        }

        public void setItems(List<String> items) {
            this.items = items;
            if (this.items != null) {
                // With 3 items, the map becomes {0:true, 1:false, 2:false}.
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
         * Walks keys 0 to size-1 and marks only the given position true. With 3 entries and
         * position 2, the map becomes {0:false, 1:false, 2:true}. A position outside that range
         * leaves every row false.
         */
        public void setSelectedPosition(int position) {
            this.selectedPosition = position;
            if (this.selectedMap != null) {
                for (int i = 0; i < this.selectedMap.size(); i++) {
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
            View view = LayoutInflater.from(context).inflate(R.layout.layout_fu_dao_sign_up_pop_item, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Reads the outer class's list, which setItems keeps identical to this adapter's own
            // list.
            if (FuDaoSignUpPop.this.items == null || FuDaoSignUpPop.this.items.size() <= 0) {
                return;
            }
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // The Boolean is unboxed here, so every bound position needs a map entry; setItems
            // creates one for each item.
            if (selectedMap.get(position)) {
                itemHolder.textView.setTextColor(context.getResources().getColor(R.color.r01));
            } else {
                itemHolder.textView.setTextColor(context.getResources().getColor(R.color.r22));
            }

            itemHolder.textView.setText(FuDaoSignUpPop.this.items.get(position));
            itemHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses getAdapterPosition at click time rather than the bound position,
                    // which can be stale after changes; it is -1 while the list is updating.
                    if (itemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), FuDaoSignUpPop.this.items.get(holder.getAdapterPosition()));
                        // Highlights the tapped row at once but does not touch selectedMap. The
                        // previous row keeps its color until the rows are rebound, for example
                        // through setSelectedPosition.
                        itemHolder.textView.setTextColor(context.getResources().getColor(R.color.r01));
                    }
                }
            });

            // The last row has no divider under it.
            if (position == FuDaoSignUpPop.this.items.size() - 1) {
                itemHolder.divider.setVisibility(View.GONE);
            } else {
                itemHolder.divider.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // Returns the list size, or 0 when the list is null or empty.
            if (items != null && items.size() != 0) {
                return items.size();
            } else {
                return 0;
            }
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private View divider;

        public ItemViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.item_tv);
            divider = itemView.findViewById(R.id.divider);
        }
    }

}
