/*
 * Defines the contract for the delivery-information screen: the presenter fetches the province
 * list and saves an address, and the view is told only of success for each.
 */
package com.allalix.hfs.credit.creditTask.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.creditmall.entity.Address;
import com.allalix.yxrequest.regions.entity.Province;

import java.util.List;

public interface ReceInformationContract {

    interface presenter{

        /**
         * 获取所有的省
         */
        void loadRegions();

        /**
         * 保存收件信息
         *
         */
        void saveAddress(Address address);
    }

    interface View extends BaseView{

        void getRegionsSucc(List<Province> provinces);

        void saveSucc();
    }
}
