/*
 * Supplies a ViewPager with one page per picture URL: each page inflates a layout, loads its
 * picture center-cropped into the page's image view and is added to the container. The page view
 * itself is the key object, so isViewFromObject compares by identity and destroyItem removes that
 * same view.
 */
package com.allalix.hfs.credit.mall.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.allalix.hfs.credit.R;
import com.allalix.utils.GlideUtil;

import java.util.List;

public class GoodDetailPicAdapeter extends PagerAdapter {
    private List<String> pictures;
    private Context context;
    private LayoutInflater inflater;

    public GoodDetailPicAdapeter(Context context, List<String> pictures) {
        this.pictures = pictures;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setPictures(List<String> pictures){
        this.pictures = pictures;
        // Replacing the list alone would not refresh the pages; notifyDataSetChanged makes the
        // pager ask getCount again.
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return pictures == null? 0: pictures.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_good_pic,container,false);
        ImageView imageView = (ImageView) view.findViewById(R.id.goodPicIv);
        GlideUtil.loadCenterCrop(context,pictures.get(position),imageView);
        container.addView(view);
        return view;
    }
}
