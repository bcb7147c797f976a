/*
 * Declares the HTTP endpoints of the points mall as a Retrofit interface; each method returns an
 * RxJava Flowable that emits a YxHttpResult wrapping the parsed response. The only state is a set
 * of constant path strings built by concatenation from mallPath, so editing one base constant
 * moves every endpoint derived from it. Relative paths are resolved against the host given in
 * @BaseUrl, and request bodies and response payloads are converted by whatever converter the
 * Retrofit instance is configured with.
 */
package com.allalix.yxrequest.creditmall;

import com.allalix.network.BaseUrl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.creditmall.entity.Address;
import com.allalix.yxrequest.creditmall.entity.CreditCurrencyInfo;
import com.allalix.yxrequest.creditmall.entity.CreditTickets;
import com.allalix.yxrequest.creditmall.entity.ExchangeRecord;
import com.allalix.yxrequest.creditmall.entity.LuckyDraw;
import com.allalix.yxrequest.creditmall.entity.LuckyDrawResult;
import com.allalix.yxrequest.creditmall.entity.SoldGood;
import com.allalix.yxrequest.creditmall.entity.SoldGoodDetail;
import com.allalix.yxrequest.creditmall.request.ExchangeReq;
import com.allalix.yxrequest.creditmall.request.ExchangeServiceReq;
import com.allalix.yxrequest.creditmall.request.LuckyDrawReq;
import com.allalix.yxrequest.enums.VirtualGoodCode;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

@BaseUrl(value = "https://mall-api.example")
public interface CreditMallService {


    /**
     * Interface fields are implicitly public static final compile-time constants, which is what
     * allows them to appear inside the annotation values below.
     */
    String mallPath = "v2/point-mall";

    String activityPath = mallPath + "/activity";
    @GET(activityPath)
    Flowable<YxHttpResult<LuckyDraw>> fetchActivity();

    String exchangeRecordPath = mallPath + "/exchange/record";
    /**
     * start and limit are appended as query parameters, e.g. start=20 and limit=10 gives
     * "?start=20&limit=10"; no range check is made here.
     */
    @GET(exchangeRecordPath)
    Flowable<YxHttpResult<List<ExchangeRecord>>> fetchExchangeRecords(@Query("start") int start,
                                                                      @Query("limit") int limit);

    String exchangeSoldGoodPath = mallPath + "/exchange/sold-good";
    String exchangeServicePath =  mallPath + "/exchange/service";
    String soldGoodPath = mallPath + "/sold-good";
    String recommendedGoodPath = soldGoodPath + "/recommended-good";
    /**
     * from is sent unchanged as an int query parameter on both the paged list and the recommended
     * list.
     */
    @GET(soldGoodPath)
    Flowable<YxHttpResult<List<SoldGood>>> fetchSoldGoods(@Query("start") int start,
                                                          @Query("limit") int limit,
                                                          @Query("from") int from);

    @GET(recommendedGoodPath)
    Flowable<YxHttpResult<List<SoldGood>>> fetchRecommendedGoods(@Query("from") int from);

    String soldGoodDetailPath = mallPath + "/sold-good/{soldGoodId}/detail";
    @GET(soldGoodDetailPath)
    Flowable<YxHttpResult<SoldGoodDetail>> fetchSoldGoodDetail(
            @Path("soldGoodId") String soldGoodId);

    /**
     * The raw YxHttpResult has no type argument, so any payload in the response is not bound to a
     * specific entity type.
     */
    @POST(exchangeSoldGoodPath)
    Flowable<YxHttpResult> exchangeSoldGood(@Body ExchangeReq body);

    @POST(exchangeServicePath)
    Flowable<YxHttpResult> exchangeService(@Body ExchangeServiceReq body);

    /**
     * Resolves to "v2/point-mall/exchange/lucky-draw"; the response is a list, so one request can
     * yield several LuckyDrawResult entries.
     */
    String luckyDrawPath = mallPath + "/exchange/lucky-draw";
    @POST(luckyDrawPath)
    Flowable<YxHttpResult<List<LuckyDrawResult>>> drawLuckyDraw(@Body LuckyDrawReq body);

    String currencyInfoPath = mallPath + "/currency-info";
    @GET(currencyInfoPath)
    Flowable<YxHttpResult<CreditCurrencyInfo>> fetchCurrencyInfo();

    /**
     * Built from soldGoodPath rather than mallPath, giving "v2/point-mall/sold-good/tickets"; all
     * three ticket methods below call this same path.
     */
    String ticketsPath = soldGoodPath + "/tickets";
    @GET(ticketsPath)
    Flowable<YxHttpResult<Map<VirtualGoodCode, CreditTickets>>>fetchTickets();

    /**
     * Same GET as fetchTickets, narrowed by a virtualGoodCode query; the int is sent as is, while
     * the response map is keyed by the VirtualGoodCode enum, so the converter must map keys to
     * enum constants.
     */
    @GET(ticketsPath)
    Flowable<YxHttpResult<Map<VirtualGoodCode, CreditTickets>>>fetchTicketsByCode(
            @Query("virtualGoodCode") int code
    );

    @GET(ticketsPath)
    Flowable<YxHttpResult<Map<VirtualGoodCode, CreditTickets>>>fetchTicketSummary();

    /**
     * One path serves both reading and saving the address; only the HTTP method (GET or POST)
     * tells the two calls apart.
     */
    String consigneeAddressPath = mallPath + "/consignee-address";
    @GET(consigneeAddressPath)
    Flowable<YxHttpResult<Address>> fetchConsigneeAddress();

    @POST(consigneeAddressPath)
    Flowable<YxHttpResult> saveConsigneeAddress(@Body Address body);
}
