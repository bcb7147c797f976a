/*
 * Animates a lucky draw over eight prize cells taken in ring order. A background thread steps a
 * highlight around the ring every 200 ms and posts hide, show and stop messages to a Handler,
 * which makes all the view changes. The draw ends after at least two full laps once the highlight
 * reaches the target, or at the next step when stopRequested is set. The Handler then either shows
 * a dialog with resultText or, on a forced stop, clears the board. startLuckyDraw resets the
 * target, so setTargetPosition has to be called after it.
 */
package com.allalix.hfs.credit.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.allalix.hfs.credit.R;
import com.allalix.log.LogUtils;
import com.allalix.ui.dialog.YxAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LuckyDrawOperate {

    private static final int drawIntervalMs = 200; // 自动抽奖定时器间隔时间ms
    private static final int minLaps = 2;//最少转动轮数
    private boolean running = false; // 自动抽奖中
    private int currentIndex = 0; // 自动抽奖时记录当前处于第几个
    private int laps = 0; // 转动圈数
    /**
     * Holds a ring index, not a grid position. A value of -1 means no target.
     */
    private int targetIndex = -1; // 自动抽奖时最终停止位置
    private boolean stopRequested = false; //强制中止
    private TableLayout table;
    private Context context;
    private String resultText = "测试";
    private View hintView;

    private List<ItemView> items;

    public void setStopRequested(boolean stopRequested) {
        this.stopRequested = stopRequested;
    }

    public void setHintView(View hintView) {
        this.hintView = hintView;
    }

    public void setTable(TableLayout table) {
        this.table = table;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }

    /**
     * Converts a grid position to its ring index; for example, position 4 becomes ring index 3.
     */
    public void setTargetPosition(int targetPosition) {
        this.targetIndex = mapToRingIndex(targetPosition);
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Resets the counters and highlights, then builds the clockwise ring. It starts a thread that
     * loops until running becomes false, and that thread only posts Messages.
     */
    public void startLuckyDraw(List<ItemView> items) {
        this.items = items;
        resetItems(items);
        final List<ItemView> ring = buildRingOrder(items, true);
        running = true;
        new Thread(() -> {
            while (running) {
                try {
                    Thread.sleep(drawIntervalMs);
                } catch (InterruptedException e) {
                    LogUtils.error("startLuckyDraw", e.getMessage());
                    Thread.currentThread().interrupt();
                }
                // nextIndex keeps the position before the step. The hide message targets it and
                // the show message targets the new currentIndex.
                int nextIndex = currentIndex;
                currentIndex++;
                //处理边界
                if (currentIndex >= ring.size()) {
                    laps++;
                    currentIndex = 0;
                }
                //取消上次高亮显示该图标
                Message hideMsg = drawHandler.obtainMessage();
                hideMsg.obj = ring.get(nextIndex);
                hideMsg.arg1 = 2;
                drawHandler.sendMessage(hideMsg);
                //高亮显示该图标
                Message showMsg = drawHandler.obtainMessage();
                showMsg.obj = ring.get(currentIndex);
                showMsg.arg1 = 1;
                drawHandler.sendMessage(showMsg);
                //转动至少两圈且到达目标位置，或强制中止
                if ((laps >= minLaps && targetIndex == currentIndex) || stopRequested) {
                    // Clearing running ends the loop after this pass, so the stop message goes out
                    // at most once per thread.
                    running = false;
                    Message msgStop = drawHandler.obtainMessage();
                    msgStop.arg1 = 3;//结束
                    drawHandler.sendMessage(msgStop);
                }
            }
        }).start();
    }

    private void resetItems(List<ItemView> items) {
        currentIndex = 0;
        laps = 0;
        // The target is cleared here. While it stays -1, no ring index matches and only
        // stopRequested ends the loop.
        targetIndex = -1;
        for (int i = 0; i < items.size(); i++) {
            // Cell 0 is also ring entry 0, matching currentIndex 0, so it starts highlighted with
            // its root view hidden.
            if (i == 0) {
                items.get(i).getRootView().setVisibility(View.GONE);
                highlightItem(items.get(i).getItemLayout(), true);
            } else {
                items.get(i).getRootView().setVisibility(View.VISIBLE);
                highlightItem(items.get(i).getItemLayout(), false);
            }
        }
    }

    /**
     * Dispatches on arg1: 1 highlights a cell and hides its root view, 2 reverses that, and 3 ends
     * the draw. Each step sends 2 before 1, so the old cell is restored before the new one is
     * marked.
     */
    Handler drawHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 1) {
                ItemView item = (ItemView) msg.obj;
                item.getRootView().setVisibility(View.GONE);
                highlightItem(item.getItemLayout(), true);
            } else if (msg.arg1 == 2) {
                ItemView item = (ItemView) msg.obj;
                highlightItem(item.getItemLayout(), false);
                item.getRootView().setVisibility(View.VISIBLE);
            } else if (msg.arg1 == 3) {
                // stopRequested is read again here, on the Handler's thread, to choose between
                // clearing the board and showing the prize dialog.
                if (stopRequested) {
                    finishDraw(items);
                } else {
                    showResultDialog(resultText, context);
                }
            }
        }
    };

    /**
     * Hides every cell's root view and removes its highlight. table and hintView are optional and
     * are skipped when null.
     */
    private void finishDraw(List<ItemView> items) {
        if (table != null) {
            table.setBackgroundResource(R.color.transparent);
        }
        if (hintView != null) {
            hintView.setVisibility(View.GONE);
        }
        for (int i = 0; i < items.size(); i++) {
            items.get(i).getRootView().setVisibility(View.GONE);
            highlightItem(items.get(i).getItemLayout(), false);
        }
    }

    private void highlightItem(LinearLayout itemLayout, boolean selected) {
        itemLayout.setBackgroundResource(
                selected ?
                        R.drawable.bg_lucky_item_select :
                        R.drawable.bg_item_luckydraw);
    }

    /**
     * The clockwise ring visits grid positions 0, 1, 2, 4, 7, 6, 5, 3. The other direction starts
     * at 0 and runs the rest in reverse. Fewer than eight items makes items.get throw
     * IndexOutOfBoundsException.
     */
    private List<ItemView> buildRingOrder(List<ItemView> items, boolean clockwise) {
        List<ItemView> ring = new ArrayList<>();
        if (clockwise) {
            ring.add(items.get(0));
            ring.add(items.get(1));
            ring.add(items.get(2));
            ring.add(items.get(4));
            ring.add(items.get(7));
            ring.add(items.get(6));
            ring.add(items.get(5));
            ring.add(items.get(3));
        } else {
            ring.add(items.get(0));
            ring.add(items.get(3));
            ring.add(items.get(5));
            ring.add(items.get(6));
            ring.add(items.get(7));
            ring.add(items.get(4));
            ring.add(items.get(2));
            ring.add(items.get(1));
        }
        return ring;
    }

    private int mapToRingIndex(int originalIndex) {
        if (originalIndex == -1) {
            return originalIndex;
        }
        // Inverse of the clockwise ring, so ring.get(mapToRingIndex(p)) is items.get(p) for p from
        // 0 to 7. Any value outside -1 and 0 to 7 has no entry, and unboxing the null lookup
        // throws NullPointerException.
        Map<Integer, Integer> originalToRingMap = new HashMap<>();
        originalToRingMap.put(0, 0);
        originalToRingMap.put(1, 1);
        originalToRingMap.put(2, 2);
        originalToRingMap.put(4, 3);
        originalToRingMap.put(7, 4);
        originalToRingMap.put(6, 5);
        originalToRingMap.put(5, 6);
        originalToRingMap.put(3, 7);
        return originalToRingMap.get(originalIndex);
    }

    private void showResultDialog(CharSequence result, Context context) {
        // With no context the dialog is skipped. The positive button then clears the board using
        // the item list from the last startLuckyDraw.
        if (context == null) return;
        YxAlertDialog.Builder builder = new YxAlertDialog.Builder(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_lucky_draw_success, null);
        builder.setCustomView(rootView);
        TextView resultTv = rootView.findViewById(R.id.luckyDrawResultTv);
        resultTv.setText(result);
        builder.setPositiveButton("领取", (dialog, which) -> {
            finishDraw(items);
        });
        builder.create().show();
    }

    /**
     * Views for one prize cell. rootView is hidden while the cell is highlighted, and itemLayout
     * carries the highlight background.
     */
    public static class ItemView {
        private LinearLayout itemLayout;
        private ImageView iconView;
        private TextView titleView;
        private View rootView;

        public TextView getTitleView() {
            return titleView;
        }

        public void setTitleView(TextView titleView) {
            this.titleView = titleView;
        }

        public LinearLayout getItemLayout() {
            return itemLayout;
        }

        public void setItemLayout(LinearLayout itemLayout) {
            this.itemLayout = itemLayout;
        }

        public ImageView getIconView() {
            return iconView;
        }

        public void setIconView(ImageView iconView) {
            this.iconView = iconView;
        }

        public View getRootView() {
            return rootView;
        }

        public void setRootView(View rootView) {
            this.rootView = rootView;
        }
    }
}
