/*
 * Renders one row of the ranking list for the English follow-read feature. The base adapter asks
 * createItemViewHolder for a holder, and the holder's bind fills the row from an Info entry and
 * the row's position. The first three positions show a medal image, and every later row shows its
 * one-based rank number. Each row also shows the name, the score and the win rate as a whole
 * percentage.
 */
package com.allalix.hfs.englishfollowread.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.hfs.base.EasyListAdapter;
import com.allalix.hfs.knowledge.R;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowRankList;

public class EnglishFollowRankListAdapter extends EasyListAdapter {

    @Override
    protected EasyListAdapter.EasyViewHolder createItemViewHolder(LayoutInflater layoutInflater,
                                                                  ViewGroup viewGroup, int i) {
        // The row is inflated without attaching it to the parent, so the list can attach it
        // itself.
        return new EnglishFollowRankListViewHolder(layoutInflater.inflate(R.layout.item_english_follow_rank_list,
                viewGroup, false));
    }

    private class EnglishFollowRankListViewHolder extends EasyViewHolder<EnglishFollowRankList.Info> {

        ImageView rankIcon;
        TextView rankView;
        TextView nameView;
        TextView scoreView;
        TextView rankPercentView;

        EnglishFollowRankListViewHolder(View view) {
            super(view);
            rankIcon = view.findViewById(R.id.iv_rank);
            rankView = view.findViewById(R.id.tv_rank);
            nameView = view.findViewById(R.id.tv_name);
            scoreView = view.findViewById(R.id.tv_score);
            rankPercentView = view.findViewById(R.id.tv_rank_percent);
        }

        @Override
        protected void bind(EnglishFollowRankList.Info info, int position) {
            // Positions are zero-based, so positions 0–2 are the top three and use an icon instead
            // of a number. Position 5, for example, shows "6".
            if (position > 2) {
                rankIcon.setVisibility(View.GONE);
                rankView.setVisibility(View.VISIBLE);
                rankView.setText(String.valueOf(position + 1));
            } else {
                rankIcon.setVisibility(View.VISIBLE);
                rankView.setVisibility(View.GONE);
                switch (position) {
                    case 0:
                        rankIcon.setImageResource(R.drawable.rank_icon_01);
                        break;
                    case 1:
                        rankIcon.setImageResource(R.drawable.rank_icon_02);
                        break;
                    // Only position 2 can reach this branch, so it gets the third icon.
                    default:
                        rankIcon.setImageResource(R.drawable.rank_icon_03);
                        break;
                }
            }
            nameView.setText(info.getName());
            scoreView.setText(String.valueOf(info.getScore()));
            // The win rate is read as a fraction and scaled to a rounded percent. For example,
            // 0.856 becomes 85.6, Math.round gives 86, and the text is "86%".
            rankPercentView.setText(String.valueOf(Math.round(info.getWinRate() * 100.0F)) + "%");
        }

    }

}
