/*
 * Calls CreditMallTask and CreditManagerTask directly against the seeded server, awaiting each
 * call and checking its data or success flag. The order helper builds one ExchangeReq from a good
 * id, a specification, a count and a pay channel. Balances and stock are read back after exchanges
 * to show which exchanges paid and which left the wallet unchanged. The address test first tries
 * to save an incomplete address and then a complete one.
 */
package com.allalix.hfs.credit.mall.task;

import com.allalix.hfs.credit.Screens;

import com.allalix.hfs.credit.creditTask.task.CreditManagerTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.creditmall.entity.Address;
import com.allalix.yxrequest.creditmall.entity.ExchangeRecord;
import com.allalix.yxrequest.creditmall.request.ExchangeReq;

import org.junit.Test;

import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CreditMallTaskTest extends Screens {

    /**
     * Every order in these tests is built here, so the four request fields are always set
     * together.
     */
    private static ExchangeReq order(String good, String spec, int number, int payThrough) {
        ExchangeReq req = new ExchangeReq();
        req.setSoldGood(good);
        req.setSpecification(spec);
        req.setNumber(number);
        req.setPayThrough(payThrough);
        return req;
    }

    /** Browse, open a good, exchange two with points: the balance, the stock and the records follow. */
    @Test
    public void exchangeWithPointsPaysAndRecords() throws Exception {
        CreditMallTask task = new CreditMallTask();
        CreditManagerTask manager = new CreditManagerTask();
        assertEquals(12, await(task.loadGoodList(0, 20, 1)).getData().size()); // two goods and ten functions' tickets
        assertEquals("A5 活页错题本一本", await(task.loadGoodDetail("g8001")).getData().getDescription());

        // Two of g8001 in spec A5 through pay channel 1, which this test uses for points.
        assertTrue(await(task.exchange(order("g8001", "A5", 2, 1))).isSuccess());
        // 300 points minus two at 120 each leaves 60.
        assertEquals(60, await(manager.getCreditCurrencyInfo()).getData().getPoint());
        // The first specification's stock falls by the two exchanged, from 5 to 3; the zero delta
        // makes the float comparison exact.
        assertEquals(3f, await(task.loadGoodDetail("g8001")).getData().getSpecifications().get(0).getLeftQuantity(), 0);
        List<ExchangeRecord> records = await(task.loadExchangeRecords(-1, 0)).getData();
        assertEquals(3, records.size()); // the seed's exchange and lucky draw before it
        assertEquals("错题本笔记本", records.get(0).getSoldGood().getName());
        // The record's price is the total for both items, 2 × 120 = 240.
        assertEquals(240, records.get(0).getSoldGood().getPrice());
    }

    /** Too few points, a sold-out good or a pay channel the good has no price in leave the balance as it was. */
    @Test
    public void refusedExchangesChangeNothing() throws Exception {
        CreditMallTask task = new CreditMallTask();
        // Three at 120 cost 360, more than the 300 points held.
        assertFalse(await(task.exchange(order("g8001", "A5", 3, 1))).isSuccess());
        // g8002 in 金色 is sold out.
        assertFalse(await(task.exchange(order("g8002", "金色", 1, 1))).isSuccess());
        // g8001 has no price in pay channel 2.
        assertFalse(await(task.exchange(order("g8001", "A5", 1, 2))).isSuccess());
        // The test expects channel 7 to be accepted for the same good while neither balance
        // changes, as the two reads below check.
        assertTrue(await(task.exchange(order("g8001", "A5", 1, 7))).isSuccess());
        assertEquals(300, await(new CreditManagerTask().getCreditCurrencyInfo()).getData().getPoint());
        assertEquals(5, await(new CreditManagerTask().getCreditCurrencyInfo()).getData().getStudyPoints());
    }

    /** The delivery address is empty until a complete one is saved. */
    @Test
    public void addressIsSavedWhenComplete() throws Exception {
        CreditManagerTask manager = new CreditManagerTask();
        // Before any save, the address data is null.
        assertNull(await(manager.getAddress()).getData());
        Address address = new Address();
        address.setReceiver("林小雨");
        address.setPhone("13800000001");
        // Receiver and phone alone are refused as incomplete.
        assertFalse(await(manager.addAddress(address)).isSuccess());
        address.setProvince("浙江");
        address.setCity("杭州");
        address.setAddress("西湖区文三路 1 号");
        // With province, city and street added, the save succeeds, and reading the address back
        // returns the saved city.
        YxHttpResult saved = await(manager.addAddress(address));
        assertTrue(saved.isSuccess());
        assertEquals("杭州", await(manager.getAddress()).getData().getCity());
    }
}
