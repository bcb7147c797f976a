/*
 * Banner entry for XBanner that wraps one AdData or, with noData set, stands for the empty
 * placeholder. getXBannerUrl returns null because the helper loads images from the AdData itself.
 */
package com.allalix.hfs.score.helper;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;
import com.allalix.yxrequest.config.entity.AdData;

import java.io.Serializable;

public class MainData extends SimpleBannerInfo implements Serializable {

	private AdData adData;
	private boolean noData;

	public boolean isNoData() {
		return noData;
	}

	public MainData() {
	}

	public void setNoData(boolean noData) {
		this.noData = noData;
	}

	public MainData(AdData adData) {
		this.adData = adData;
	}

	public AdData getAdData() {
		return adData;
	}

	public void setAdData(AdData adData) {
		this.adData = adData;
	}

	@Override
	public Object getXBannerUrl() {
		return null;
	}
}
