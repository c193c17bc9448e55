/*
 * Declares the Retrofit contract between the mobile client and its backend. Each method maps to
 * one POST endpoint under a v1 or v2 mobile path and returns an RxJava Observable of ApiResponse
 * wrapping the payload type, and the request is issued when that Observable is subscribed. All but
 * the last two methods are form-encoded. Most of them carry a token field together with parameters
 * for accounts, parking lots, bookings, bag orders, invoices, locks, coupons, plates, deductions
 * and adverts. The last two send multipart bodies carrying a file part. Retrofit generates the
 * implementation at runtime, so the interface itself keeps no state and requires no call order.
 */
package com.cloud.api;

import com.cloud.api.bean.AccountDeleteCheckList;
import com.cloud.api.bean.ActivityCodeDetailInfo;
import com.cloud.api.bean.ActivityCodeInfo;
import com.cloud.api.bean.AdvertisingInfo;
import com.cloud.api.bean.AppConfigInfo;
import com.cloud.api.bean.AuthAccountInfo;
import com.cloud.api.bean.AutoDeductionState;
import com.cloud.api.bean.BagOrderCancelPreviewInfo;
import com.cloud.api.bean.BagOrderDetail;
import com.cloud.api.bean.BagOrderInfo;
import com.cloud.api.bean.BagPackage;
import com.cloud.api.bean.BagPlateInfo;
import com.cloud.api.bean.BagableParkingGroup;
import com.cloud.api.bean.BalanceRechargeInfo;
import com.cloud.api.bean.BargainInfo;
import com.cloud.api.bean.BaseBean;
import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.Berth;
import com.cloud.api.bean.BerthState;
import com.cloud.api.bean.BillComplainInfo;
import com.cloud.api.bean.BookOrderCancelPreviewInfo;
import com.cloud.api.bean.BookOrderInfo;
import com.cloud.api.bean.CFAdInfo;
import com.cloud.api.bean.CFNewsInfo;
import com.cloud.api.bean.ChooseCouponListInfo;
import com.cloud.api.bean.CityInfo;
import com.cloud.api.bean.Collection;
import com.cloud.api.bean.ConsumedActivityCodeList;
import com.cloud.api.bean.Coupon;
import com.cloud.api.bean.CustomerServiceInfo;
import com.cloud.api.bean.DeductionSortInfo;
import com.cloud.api.bean.Feedback;
import com.cloud.api.bean.FeedbackParkRecordList;
import com.cloud.api.bean.HikLock;
import com.cloud.api.bean.HikLockBeneficiaryShareInfo;
import com.cloud.api.bean.HikLockConfigureInfo;
import com.cloud.api.bean.HikLockShareCodeInfo;
import com.cloud.api.bean.InvoiceBagOrder;
import com.cloud.api.bean.InvoiceBookOrder;
import com.cloud.api.bean.InvoiceInfo;
import com.cloud.api.bean.InvoiceMerchantCouponOrder;
import com.cloud.api.bean.InvoiceParkBillOrder;
import com.cloud.api.bean.InvoiceURL;
import com.cloud.api.bean.LoginInfo;
import com.cloud.api.bean.MerchantCoupon;
import com.cloud.api.bean.MonitoredVehicleInfo;
import com.cloud.api.bean.NingGuoInvoiceDetailInfo;
import com.cloud.api.bean.NingGuoInvoiceOrder;
import com.cloud.api.bean.NingGuoInvoiceRecordInfo;
import com.cloud.api.bean.OrderBean;
import com.cloud.api.bean.OrderState;
import com.cloud.api.bean.ParkInResult;
import com.cloud.api.bean.ParkRecordInfo;
import com.cloud.api.bean.ParkingBookOrBagCapacity;
import com.cloud.api.bean.ParkingFloorInfo;
import com.cloud.api.bean.ParkingInfo;
import com.cloud.api.bean.PaymentCapacity;
import com.cloud.api.bean.PicInfo;
import com.cloud.api.bean.PlateDeductionInfo;
import com.cloud.api.bean.PlateInfo;
import com.cloud.api.bean.QRCodeResultBean;
import com.cloud.api.bean.RegisteredBerthInfo;
import com.cloud.api.bean.RegisteredState;
import com.cloud.api.bean.SimpleDataResponse;
import com.cloud.api.bean.UnusableMerchantCouponList;
import com.cloud.api.bean.VariousInfo;
import com.cloud.api.bean.VehicleBagCondition;
import com.cloud.api.bean.VehicleInfo;
import com.cloud.api.bean.WithdrawableAmountInfo;
import com.cloud.api.bean.WxMiniProgramReqParam;
import com.cloud.api.bean.ZigbeeState;
import com.cloud.api.response.ApiResponse;
import com.cloud.api.response.CloudApi;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface MobileApiService {

    /**
     * Sends only the wingMan field and no token field, so this call does not depend on any token
     * value being available.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getAppConfigInfo")
    Observable<ApiResponse<AppConfigInfo>> getAppConfigInfo(@Field("wingMan") String wingMan);

    /**
     * Sends only the token. The AuthAccountInfo payload arrives nested in CloudApi, which in turn
     * sits inside ApiResponse, one level deeper than the single-object results such as
     * AppConfigInfo.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getAuthBindInfo")
    Observable<ApiResponse<CloudApi<AuthAccountInfo>>> getAuthBindInfo(@Field("token") String token);

    /**
     * authType and bindState are boxed Integers. If either is null, its key is missing from the
     * request rather than being sent as zero, so the caller must supply both whenever the server
     * needs them.
     */
    @FormUrlEncoded
    @POST("v1/mobile/changeAuthBindState")
    Observable<ApiResponse<BaseBean>> changeAuthBindState(@Field("token") String token, @Field("authId") String authId,
                                                 @Field("authType") Integer authType, @Field("bindState") Integer bindState);

    /**
     * Identifies the submitter by a userId field instead of the token used by the feedback list
     * and detail calls. picUrls is a List, which Retrofit writes as one picUrls pair per element
     * in list order. For example, two URLs a and b become picUrls=a&picUrls=b, an empty list adds
     * no pair, and a null list is omitted.
     */
    @FormUrlEncoded
    @POST("v1/mobile/feedback")
    Observable<ApiResponse<BaseBean>> submitFeedback(@Field("content") String content,
                                            @Field("picUrls") List<String> picUrls, @Field("advisor") Integer advisor, @Field("userId") Long userId);

    /**
     * Pages by a lastId value plus a pageSize rather than by a page index. Here lastId is a Long,
     * while several other lists declare it as an Integer, so the caller must pass the matching
     * numeric type for each endpoint.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getFeedbackRecordList")
    Observable<ApiResponse<CloudApi<Feedback>>> getFeedbackRecordList(@Field("token") String token,
                                                             @Field("lastId") Long lastId, @Field("pageSize") Integer pageSize);

    /**
     * Looks up one record by a Long recordId, the same numeric type used as the lastId cursor in
     * the feedback list call.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getFeedBackRecordDetailInfo")
    Observable<ApiResponse<Feedback>> getFeedbackRecordDetailInfo(@Field("token") String token, @Field("recordId") Long recordId);

    @FormUrlEncoded
    @POST("v1/mobile/getCustomerServiceInfo")
    Observable<ApiResponse<CustomerServiceInfo>> getCustomerServiceInfo(@Field("wingMan") String wingMan);

    /**
     * couponId and payType are boxed, so leaving payType null sends no payType key at all. The
     * OrderBean result is the same type returned by the book, bag, bill, merchant coupon and
     * recharge order calls.
     */
    @FormUrlEncoded
    @POST("v1/mobile/createCouponOrder")
    Observable<ApiResponse<OrderBean>> createCouponOrder(@Field("token") String token, @Field("couponId") Integer couponId,
                                                @Field("payType") Integer payType);

    /**
     * Takes the order number as a String and the order type as a boxed Integer code, and returns
     * an OrderState. Any order number carried in an OrderBean would have to be passed here as
     * text.
     */
    @FormUrlEncoded
    @POST("v1/mobile/isOrderEffect")
    Observable<ApiResponse<OrderState>> isOrderEffect(@Field("token") String token,
                                             @Field("orderNo") String orderNo, @Field("orderType") Integer orderType);

    /**
     * Takes three paging and filter inputs: lastId and pageSize for the page, and requestType to
     * select which bargain records to return. A null in any of them drops that key from the
     * request.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getUserBargainList")
    Observable<ApiResponse<CloudApi<BargainInfo>>> getUserBargainList(@Field("token") String token,
                                                             @Field("lastId") Integer lastId, @Field("pageSize") Integer pageSize,
                                                             @Field("requestType") Integer requestType);

    /**
     * Pages by a String lastCode instead of a numeric lastId, so the cursor here is passed back as
     * text rather than as an id.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getUserCouponList")
    Observable<ApiResponse<CloudApi<Coupon>>> getUserCouponList(@Field("token") String token, @Field("lastCode") String lastCode,
                                                       @Field("pageSize") Integer pageSize,
                                                       @Field("requestType") Integer requestType);

    /**
     * parkIds is a single String field, so several ids, if sent, must already be combined into one
     * string by the caller. The result nests ParkingInfo inside CloudApi.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getLeftParkingSpaceNum")
    Observable<ApiResponse<CloudApi<ParkingInfo>>> getLeftParkingSpaceNum(@Field("parkIds") String parkIds);

    /**
     * Sends only the destination latitude and longitude, as Strings and without a token. Because
     * they are Strings, the caller fixes their decimal formatting and precision.
     */
    @FormUrlEncoded
    @POST("v1/mobile/mapNearbySearch")
    Observable<ApiResponse<CloudApi<ParkingInfo>>> mapNearbySearch(
            @Field("destLat") String destLat, @Field("destLng") String destLng);

    /**
     * Uses the same destLat and destLng keys as mapNearbySearch and adds token, radius, filter,
     * requestSize and containsBerth. Each boxed value left null is simply not sent, so these extra
     * fields are all optional at the client level.
     */
    @FormUrlEncoded
    @POST("v1/mobile/mapNearbySearchPro")
    Observable<ApiResponse<CloudApi<ParkingInfo>>> mapNearbySearchPro(@Field("token") String token, @Field("destLat") String destLat,
                                                             @Field("destLng") String destLng, @Field("radius") Integer radius,
                                                             @Field("filter") String filter, @Field("requestSize") Integer requestSize,
                                                             @Field("containsBerth") Integer containsBerth);

    /**
     * The only input is the boxed signTrigger; passing null produces a form body with no fields.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getCityList")
    Observable<ApiResponse<CloudApi<CityInfo>>> getCityList(@Field("signTrigger") Integer signTrigger);

    /**
     * Sends the phone with no token. The register, changePhone and submitVerificationCode calls in
     * this interface each accept a verificationCode field alongside a phone value.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getVerificationCode")
    Observable<ApiResponse<BaseBean>> getVerificationCode(@Field("phone") String phone);

    /**
     * type is a primitive int, so it is always written, and 0 goes out as type=0. The result is a
     * SimpleDataResponse rather than a dedicated bean.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getCFH5Url")
    Observable<ApiResponse<SimpleDataResponse>> getCFH5Url(@Field("token") String token, @Field("type") int type);

    @FormUrlEncoded
    @POST("v1/mobile/getAdvertisingList")
    Observable<ApiResponse<CloudApi<AdvertisingInfo>>> getAdvertisingList(@Field("cityName") String cityName);

    /**
     * The request holds only account and newPassword. It has no token and no verification code
     * field.
     */
    @FormUrlEncoded
    @POST("v1/mobile/resetPassword")
    Observable<ApiResponse<BaseBean>> resetPassword(@Field("account") String account,
                                           @Field("newPassword") String newPassword);

    /**
     * Takes fourteen form fields, and each one that is null is left out of the body. Callers can
     * therefore fill only the fields one kind of login needs, such as a password, a verification
     * code or an authType and authId pair. Nothing is written for an unset field, not even an
     * empty value.
     */
    @FormUrlEncoded
    @POST("v1/mobile/login")
    Observable<ApiResponse<LoginInfo>> login(@Field("loginChannel") Integer loginChannel,
                                    @Field("account") String account, @Field("password") String password,
                                    @Field("passwordType") Integer passwordType, @Field("verificationCode") String verificationCode,
                                    @Field("authType") Integer authType, @Field("authId") String authId,
                                    @Field("avatarUrl") String avatarUrl, @Field("nickName") String nickName,
                                    @Field("cityName") String cityName, @Field("loginType") Integer loginType,
                                    @Field("deviceType") Integer deviceType, @Field("deviceId") String deviceId,
                                    @Field("deviceName") String deviceName);

    /**
     * Posts phone, password and verificationCode together in one request and returns a plain
     * BaseBean.
     */
    @FormUrlEncoded
    @POST("v1/mobile/register")
    Observable<ApiResponse<BaseBean>> register(@Field("phone") String phone, @Field("password") String password,
                                      @Field("verificationCode") String verificationCode);

    /**
     * cancelTime travels as a String, so its format is set entirely by the caller. The matching
     * preview call takes the same token and bagId but no time.
     */
    @FormUrlEncoded
    @POST("v1/mobile/cancelBag")
    Observable<ApiResponse<BaseBean>> cancelBag(@Field("token") String token,
                                       @Field("bagId") String bagId, @Field("cancelTime") String cancelTime);

    /**
     * Takes the same token and bagId as cancelBag, without cancelTime. It returns a
     * BagOrderCancelPreviewInfo rather than a BaseBean.
     */
    @FormUrlEncoded
    @POST("v1/mobile/previewBagOrderCancelInfo")
    Observable<ApiResponse<BagOrderCancelPreviewInfo>> previewBagOrderCancelInfo(@Field("token") String token,
                                                                        @Field("bagId") String bagId);

    /**
     * Pages with Integer lastId and pageSize and filters with requestType. The detail call below
     * identifies a booking by its String orderNo instead.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getBookOrderList")
    Observable<ApiResponse<CloudApi<BookOrderInfo>>> getBookOrderList(@Field("token") String token,
                                                             @Field("lastId") Integer lastId, @Field("pageSize") Integer pageSize,
                                                             @Field("requestType") Integer requestType);

    @FormUrlEncoded
    @POST("v1/mobile/getBookOrderDetailInfo")
    Observable<ApiResponse<BookOrderInfo>> getBookOrderDetailInfo(@Field("token") String token,
                                                         @Field("orderNo") String orderNo);

    /**
     * Like cancelBag, the cancel time is a caller-formatted String. The order is addressed by
     * orderNo, the same key used by getBookOrderDetailInfo and previewBookOrderCancelResult.
     */
    @FormUrlEncoded
    @POST("v1/mobile/cancelBookOrder")
    Observable<ApiResponse<BaseBean>> cancelBookOrder(@Field("token") String token,
                                             @Field("orderNo") String orderNo, @Field("cancelTime") String cancelTime);

    @FormUrlEncoded
    @POST("v1/mobile/previewBookOrderCancelResult")
    Observable<ApiResponse<BookOrderCancelPreviewInfo>> previewBookOrderCancelResult(@Field("token") String token,
                                                                            @Field("orderNo") String orderNo);

    @FormUrlEncoded
    @POST("v1/mobile/getRechargePackageInfo")
    Observable<ApiResponse<BalanceRechargeInfo>> getRechargePackageInfo(@Field("token") String token);

    /**
     * amount is a boxed Integer, so it cannot carry a fractional value. The caller must convert to
     * the whole unit the endpoint expects. realName and password are plain form fields in the same
     * body.
     */
    @FormUrlEncoded
    @POST("v1/mobile/requestWithdrawal")
    Observable<ApiResponse<BaseBean>> requestWithdrawal(@Field("token") String token,
                                               @Field("amount") Integer amount, @Field("account") String account,
                                               @Field("realName") String realName, @Field("password") String password,
                                               @Field("requestType") Integer requestType);

    @FormUrlEncoded
    @POST("v1/mobile/getWithdrawableAmountInfo")
    Observable<ApiResponse<WithdrawableAmountInfo>> getWithdrawableAmountInfo(@Field("token") String token);

    /**
     * Adds one parking lot by a Long parkId. The delete call below sends a single Long under the
     * plural key parkIds.
     */
    @FormUrlEncoded
    @POST("v1/mobile/collectParkingLot")
    Observable<ApiResponse<BaseBean>> collectParkingLot(@Field("token") String token,
                                               @Field("parkId") Long parkId);

    @FormUrlEncoded
    @POST("v1/mobile/getParkingLotCollectionList")
    Observable<ApiResponse<CloudApi<Collection>>> getParkingLotCollectionList(@Field("token") String token,
                                                                     @Field("lastId") Integer lastId, @Field("pageSize") Integer pageSize);

    /**
     * Sends one Long value under the key parkIds. Removing several collections with this signature
     * therefore takes one call per id.
     */
    @FormUrlEncoded
    @POST("v1/mobile/deleteParkingLotCollection")
    Observable<ApiResponse<BaseBean>> deleteParkingLotCollection(@Field("token") String token,
                                                        @Field("parkIds") Long parkIds);

    /**
     * Posts to the v1 path with token and invoiceId only.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getInvoiceDetailInfo")
    Observable<ApiResponse<InvoiceInfo>> getInvoiceDetailInfo(@Field("token") String token,
                                                     @Field("invoiceId") String invoiceId);

    /**
     * Posts to the v2 path of the same name and returns the same InvoiceInfo type, adding an
     * invoiceNo field. If invoiceNo is left null, the body matches the v1 request except for the
     * path.
     */
    @FormUrlEncoded
    @POST("v2/mobile/getInvoiceDetailInfo")
    Observable<ApiResponse<InvoiceInfo>> getInvoiceDetailWithNo(@Field("token") String token,
                                                       @Field("invoiceId") String invoiceId, @Field("invoiceNo") String invoiceNo);

    /**
     * Pages with Integer lastId and pageSize. The merchant variant below shares its exact
     * parameter shape and InvoiceInfo element type, and differs only in path.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getUserInvoiceList")
    Observable<ApiResponse<CloudApi<InvoiceInfo>>> getUserInvoiceList(@Field("token") String token, @Field("lastId") Integer lastId,
                                                             @Field("pageSize") Integer pageSize);

    @FormUrlEncoded
    @POST("v1/mobile/getMerchantInvoiceList")
    Observable<ApiResponse<CloudApi<InvoiceInfo>>> getMerchantInvoiceList(@Field("token") String token, @Field("lastId") Integer lastId,
                                                                 @Field("pageSize") Integer pageSize);

    @FormUrlEncoded
    @POST("v1/mobile/resendInvoice")
    Observable<ApiResponse<BaseBean>> resendInvoice(@Field("token") String token,
                                           @Field("eMail") String eMail, @Field("invoiceId") String invoiceId);

    /**
     * orderNos is one String, and groupIdStr is also a String. Any list of order numbers or group
     * ids must already be joined by the caller before this call. orderType and merchantId may be
     * null and are then omitted.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getInvoiceURL")
    Observable<ApiResponse<InvoiceURL>> getInvoiceURL(@Field("token") String token,
                                             @Field("orderNos") String orderNos, @Field("orderType") Integer orderType,
                                             @Field("merchantId") String merchantId, @Field("groupIdStr") String groupIdStr);

    /**
     * The book, bag, merchant coupon and park record invoice lists in this group all page with
     * Integer lastId and pageSize. Each returns its own invoice order type inside CloudApi.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getBookOrderListForInvoice")
    Observable<ApiResponse<CloudApi<InvoiceBookOrder>>> getBookOrderListForInvoice(@Field("token") String token, @Field("lastId") Integer lastId,
                                                                          @Field("pageSize") Integer pageSize);

    @FormUrlEncoded
    @POST("v1/mobile/getBagOrderListForInvoice")
    Observable<ApiResponse<CloudApi<InvoiceBagOrder>>> getBagOrderListForInvoice(@Field("token") String token, @Field("lastId") Integer lastId,
                                                                        @Field("pageSize") Integer pageSize);

    @FormUrlEncoded
    @POST("v1/mobile/getMerchantCouponOrderListForInvoice")
    Observable<ApiResponse<CloudApi<InvoiceMerchantCouponOrder>>> getMerchantCouponOrderListForInvoice(@Field("token") String token,
                                                                                              @Field("lastId") Integer lastId, @Field("pageSize") Integer pageSize);

    /**
     * plateColor is a primitive int and is always sent, while a null plateNo is dropped. A request
     * without a plate still carries plateColor, whose value is 0 unless the caller sets one.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getParkRecordList")
    Observable<ApiResponse<CloudApi<ParkRecordInfo>>> getParkRecordList(
            @Field("token") String token, @Field("requestType") Integer requestType,
            @Field("lastId") Integer lastId, @Field("pageSize") Integer pageSize,
            @Field("plateNo") String plateNo, @Field("plateColor") int plateColor);

    @FormUrlEncoded
    @POST("v1/mobile/getParkRecordListForInvoice")
    Observable<ApiResponse<CloudApi<InvoiceParkBillOrder>>> getParkRecordListForInvoice(@Field("token") String token, @Field("lastId") Integer lastId,
                                                                               @Field("pageSize") Integer pageSize);

    /**
     * Returns FeedbackParkRecordList parameterised by ParkRecordInfo rather than the CloudApi
     * wrapper used by getParkRecordList. Code reading the result must use that type's accessors.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getParkRecordListForFeedback")
    Observable<ApiResponse<FeedbackParkRecordList<ParkRecordInfo>>> getParkRecordListForFeedback(
            @Field("token") String token, @Field("requestType") Integer requestType,
            @Field("lastId") Integer lastId, @Field("pageSize") Integer pageSize);

    /**
     * Identifies a record by recordId plus uniqueId and parkId. The couponState, couponCode and
     * payType fields are optional at the client level, since null values are not written.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getParkRecordDetailInfo")
    Observable<ApiResponse<ParkRecordInfo>> getParkRecordDetailInfo(@Field("token") String token,
                                                           @Field("recordId") Long recordId, @Field("uniqueId") String uniqueId, @Field("parkId") Long parkId,
                                                           @Field("couponState") Integer couponState, @Field("couponCode") String couponCode,
                                                           @Field("payType") Integer payType);

    /**
     * requestType is declared as a String here, while most other endpoints take it as an Integer.
     * Its value is sent as the given text.
     */
    @FormUrlEncoded
    @POST("v1/mobile/searchParkingListByKeyword")
    Observable<ApiResponse<CloudApi<ParkingInfo>>> searchParkingListByKeyword(
            @Field("cityName") String cityName, @Field("keyword") String keyword,
            @Field("requestType") String requestType, @Field("requestSize") Integer requestSize, @Field("containsBerth") Integer containsBerth);

    @FormUrlEncoded
    @POST("v1/mobile/getRecommendBookableParkingList")
    Observable<ApiResponse<CloudApi<ParkingInfo>>> getRecommendBookableParkingList(@Field("token") String token);

    @FormUrlEncoded
    @POST("v1/mobile/getParkingDetailInfo")
    Observable<ApiResponse<ParkingInfo>> getParkingDetailInfo(@Field("token") String token,
                                                     @Field("parkId") Long parkId);

    /**
     * Looks a lock up by lockCode. The next method instead posts a field named code to a different
     * path and returns the same HikLock type.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getLockDetailInfo")
    Observable<ApiResponse<HikLock>> getLockDetailInfo(@Field("token") String token, @Field("lockCode") String lockCode);

    @FormUrlEncoded
    @POST("v1/mobile/getLockInfoByCode")
    Observable<ApiResponse<HikLock>> getLockInfoByCode(@Field("token") String token, @Field("code") String code);

    /**
     * Returns the beneficiary share info for one lockCode. The configuration that governs sharing
     * is read and written by getLockShareConfiguration and setLockShareConfiguration.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getLockShareInfo")
    Observable<ApiResponse<HikLockBeneficiaryShareInfo>> getLockShareInfo(@Field("token") String token, @Field("lockCode") String lockCode);

    /**
     * Takes requestType as a String, unlike the Integer requestType of the order and coupon lists,
     * and has no paging fields.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getUserLockList")
    Observable<ApiResponse<CloudApi<HikLock>>> getUserLockList(@Field("token") String token, @Field("requestType") String requestType);

    @FormUrlEncoded
    @POST("v1/mobile/getLockShareConfiguration")
    Observable<ApiResponse<HikLockConfigureInfo>> getLockShareConfiguration(@Field("token") String token, @Field("lockCode") String lockCode);

    /**
     * Adds a beneficiary by phone number for a lockCode, returning only a BaseBean, so any
     * resulting beneficiary id must come from a later query.
     */
    @FormUrlEncoded
    @POST("v1/mobile/addLockBeneficiaryByPhone")
    Observable<ApiResponse<BaseBean>> addLockBeneficiaryByPhone(@Field("token") String token,
                                                       @Field("phone") String phone, @Field("lockCode") String lockCode);


    @FormUrlEncoded
    @POST("v1/mobile/deleteLockBeneficiary")
    Observable<ApiResponse<BaseBean>> deleteLockBeneficiary(@Field("token") String token,
                                                   @Field("lockCode") String lockCode, @Field("beneficinayId") Integer beneficiaryId);

    /**
     * shareLimit and shareState are boxed and may be omitted. endValidDate is a String whose
     * format is the caller's responsibility.
     */
    @FormUrlEncoded
    @POST("v1/mobile/setLockShareConfiguration")
    Observable<ApiResponse<BaseBean>> setLockShareConfiguration(@Field("token") String token, @Field("lockCode") String lockCode,
                                                       @Field("shareLimit") Integer shareLimit, @Field("shareState") Integer shareState,
                                                       @Field("endValidDate") String endValidDate);

    /**
     * Sends lockAlias and lockAddr together. If either is left null, that key is absent rather
     * than sent as an empty string.
     */
    @FormUrlEncoded
    @POST("v1/mobile/changeLockInfo")
    Observable<ApiResponse<BaseBean>> changeLockInfo(@Field("token") String token, @Field("lockCode") String lockCode,
                                            @Field("lockAlias") String lockAlias, @Field("lockAddr") String lockAddr);

    /**
     * parkId is a primitive long here, so it can never be omitted, whereas most other calls
     * declare parkId as a nullable Long.
     */
    @FormUrlEncoded
    @POST("v1/mobile/deleteParkRecord")
    Observable<ApiResponse<BaseBean>> deleteParkRecord(@Field("token") String token,
                                              @Field("uniqueId") String uniqueId,
                                              @Field("parkId") long parkId);

    /**
     * Pages with two cursor values, lastId and lastPlateState, plus pageSize. It also takes a
     * requestType filter and a searchKey text, and any of these left null is dropped.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getMonitoredPlateList")
    Observable<ApiResponse<CloudApi<MonitoredVehicleInfo>>> getMonitoredPlateList(@Field("token") String token, @Field("lastId") Integer lastId,
                                                                         @Field("lastPlateState") Integer lastPlateState, @Field("pageSize") Integer pageSize,
                                                                         @Field("requestType") Integer requestType, @Field("searchKey") String searchKey);

    @FormUrlEncoded
    @POST("v1/mobile/cancelMonitored")
    Observable<ApiResponse<BaseBean>> cancelMonitored(@Field("token") String token,
                                             @Field("parkId") Long parkId, @Field("plateNo") String plateNo);

    /**
     * Fetches the detail of one activity by a Long activityId. The list below pages with a Long
     * lastId.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getActivityCodeDetail")
    Observable<ApiResponse<ActivityCodeDetailInfo>> getActivityCodeDetail(@Field("token") String token, @Field("activityId") Long activityId);

    @FormUrlEncoded
    @POST("v1/mobile/getActivityCodes")
    Observable<ApiResponse<CloudApi<ActivityCodeInfo>>> getActivityCodes(@Field("token") String token, @Field("lastId") Long lastId,
                                                                @Field("pageSize") Integer pageSize, @Field("requestType") Integer requestType);

    /**
     * verifyActivityCode and chargeOffActivityCode both take the code as a String activityCode.
     * The first returns an ActivityCodeInfo, and the second only a BaseBean.
     */
    @FormUrlEncoded
    @POST("v1/mobile/verifyActivityCode")
    Observable<ApiResponse<ActivityCodeInfo>> verifyActivityCode(@Field("token") String token, @Field("activityCode") String activityCode);

    /**
     * queryTime is sent as caller-formatted text, and the result is a ConsumedActivityCodeList
     * rather than CloudApi.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getConsumedActivityCodes")
    Observable<ApiResponse<ConsumedActivityCodeList>> getConsumedActivityCodes(@Field("token") String token, @Field("queryTime") String queryTime);

    /**
     * Returns BasePackage entries for one parkId, nested in CloudApi.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getBookPackageInfo")
    Observable<ApiResponse<CloudApi<BasePackage>>> getBookPackageInfo(@Field("token") String token, @Field("parkId") Long parkId);

    /**
     * year and month are primitive ints, so both are always written, even when 0. Paging still
     * uses the boxed lastId and pageSize, which may be omitted.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getFinishedParkingRecordsByMonth")
    Observable<ApiResponse<CloudApi<ParkRecordInfo>>> getFinishedParkingRecordsByMonth(@Field("token") String token,
                                                                              @Field("lastId") Integer lastId, @Field("pageSize") Integer pageSize,
                                                                              @Field("year") int year, @Field("month") int month);

    /**
     * Any of nickName, userName, birthday or gender left null is omitted from the body rather than
     * sent empty, so one call can carry only the fields the caller sets.
     */
    @FormUrlEncoded
    @POST("v1/mobile/changeUserInfo")
    Observable<ApiResponse<BaseBean>> changeUserInfo(@Field("token") String token,
                                            @Field("nickName") String nickName, @Field("userName") String userName,
                                            @Field("birthday") String birthday, @Field("gender") Integer gender);

    /**
     * Sends the new phone with a verificationCode, alongside the token.
     */
    @FormUrlEncoded
    @POST("v1/mobile/changePhone")
    Observable<ApiResponse<BaseBean>> changePhone(@Field("token") String token,
                                         @Field("phone") String phone, @Field("verificationCode") String verificationCode);

    /**
     * Sends both originalPassword and newPassword in the same form body.
     */
    @FormUrlEncoded
    @POST("v1/mobile/changePassword")
    Observable<ApiResponse<BaseBean>> changePassword(@Field("token") String token,
                                            @Field("originalPassword") String originalPassword, @Field("newPassword") String newPassword);

    /**
     * Registers a lock by lockCode with a boxed roleType and optional lockAddr and lockAlias.
     * changeLockInfo later edits the same alias and address keys.
     */
    @FormUrlEncoded
    @POST("v1/mobile/addLock")
    Observable<ApiResponse<BaseBean>> addLock(@Field("token") String token,
                                     @Field("lockCode") String lockCode, @Field("roleType") Integer roleType,
                                     @Field("lockAddr") String lockAddr, @Field("lockAlias") String lockAlias);

    @FormUrlEncoded
    @POST("v1/mobile/deleteLock")
    Observable<ApiResponse<BaseBean>> deleteLock(@Field("token") String token,
                                        @Field("lockCode") String lockCode);

    /**
     * Takes only the token and returns BagableParkingGroup entries inside CloudApi.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getBagableParkingGroups")
    Observable<ApiResponse<CloudApi<BagableParkingGroup>>> getBagableParkingGroups(@Field("token") String token);

    /**
     * Returns BagPlateInfo entries for one parkId.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getBagPlateSelectionList")
    Observable<ApiResponse<CloudApi<BagPlateInfo>>> getBagPlateSelectionList(@Field("token") String token, @Field("parkId") Long parkId);

    /**
     * Posts to a v2 path. parkingGroupId and plateColor are primitives that are always sent, while
     * bagId and plateNo are Strings dropped when null.
     */
    @FormUrlEncoded
    @POST("v2/mobile/getBagPackagesByParkingGroupId")
    Observable<ApiResponse<CloudApi<BagPackage>>> getBagPackagesByParkingGroupId(@Field("token") String token,
                                                                        @Field("bagId") String bagId,
                                                                        @Field("parkingGroupId") long parkingGroupId,
                                                                        @Field("plateNo") String plateNo, @Field("plateColor") int plateColor);

    /**
     * Binds a plate under the v2 path and returns the resulting PlateInfo. A null plateColor
     * leaves that key out.
     */
    @FormUrlEncoded
    @POST("v2/mobile/bindLicensePlate")
    Observable<ApiResponse<PlateInfo>> bindLicensePlate(@Field("token") String token,
                                               @Field("plateNo") String plateNo, @Field("plateColor") Integer plateColor);

    /**
     * plateIds is one String field, so multiple ids must be joined by the caller before sending.
     */
    @FormUrlEncoded
    @POST("v2/mobile/deleteLicensePlate")
    Observable<ApiResponse<BaseBean>> deleteLicensePlate(@Field("token") String token,
                                                @Field("plateIds") String plateIds);

    /**
     * Addresses a plate by Integer plateId and sends plateNo, plateColor and isDefault. Any of the
     * three left null is omitted.
     */
    @FormUrlEncoded
    @POST("v2/mobile/changeLicensePlate")
    Observable<ApiResponse<PlateInfo>> changeLicensePlate(@Field("token") String token,
                                                 @Field("plateId") Integer plateId, @Field("plateNo") String plateNo,
                                                 @Field("plateColor") Integer plateColor, @Field("isDefault") Integer isDefault);

    /**
     * This and the next five endpoints live under the v1/mobile/ocs/ subpath. They use the NingGuo
     * invoice bean types rather than the InvoiceInfo family used above.
     */
    @FormUrlEncoded
    @POST("v1/mobile/ocs/getInvoiceTitles")
    Observable<ApiResponse<CloudApi<NingGuoInvoiceDetailInfo>>> getOcsInvoiceTitles(@Field("token") String token);

    @FormUrlEncoded
    @POST("v1/mobile/ocs/getInvoiceDetail")
    Observable<ApiResponse<NingGuoInvoiceDetailInfo>> getOcsInvoiceDetail(@Field("token") String token,
                                                                 @Field("applyId") Long applyId);

    /**
     * Pages with a Long lastId, matching the Long applyId and invoiceId types used by the other
     * ocs calls.
     */
    @FormUrlEncoded
    @POST("v1/mobile/ocs/getInvoiceRecords")
    Observable<ApiResponse<CloudApi<NingGuoInvoiceRecordInfo>>> getOcsInvoiceRecords(@Field("token") String token, @Field("lastId") Long lastId,
                                                                            @Field("pageSize") Integer pageSize);

    /**
     * Resends to a phone value with a Long invoiceId, whereas resendInvoice above takes an eMail
     * and a String invoiceId.
     */
    @FormUrlEncoded
    @POST("v1/mobile/ocs/resendInvoice")
    Observable<ApiResponse<BaseBean>> resendOcsInvoice(@Field("token") String token,
                                              @Field("phone") String phone, @Field("invoiceId") Long invoiceId);

    /**
     * Takes fourteen fields. busiType is a String here but an Integer in the bill coupon and pay
     * calls. invoiceAmount is a boxed Integer, so no fractional amount can be sent.
     */
    @FormUrlEncoded
    @POST("v1/mobile/ocs/invoice")
    Observable<ApiResponse<BaseBean>> submitOcsInvoice(@Field("token") String token, @Field("invoiceTitleType") Integer invoiceTitleType,
                                              @Field("invoiceAmount") Integer invoiceAmount, @Field("invoiceTitle") String invoiceTitle,
                                              @Field("taxpayerId") String taxpayerId, @Field("billNo") String billNo, @Field("busiType") String busiType,
                                              @Field("phone") String phone, @Field("taxpayerAddr") String taxpayerAddr,
                                              @Field("taxpayerAccount") String taxpayerAccount, @Field("remark") String remark,
                                              @Field("invoiceId") Long invoiceId, @Field("invoiceSubjectId") Long invoiceSubjectId,
                                              @Field("busiTypeText") String busiTypeText);

    @FormUrlEncoded
    @POST("v1/mobile/ocs/getInvoiceableBillRecord")
    Observable<ApiResponse<CloudApi<NingGuoInvoiceOrder>>> getOcsInvoiceableBillRecord(@Field("token") String token, @Field("lastId") Long lastId,
                                                                              @Field("pageSize") Integer pageSize);

    /**
     * Posted under the v2 path. parkId and orderType are boxed and dropped when null.
     */
    @FormUrlEncoded
    @POST("v2/mobile/getPaymentCapacity")
    Observable<ApiResponse<PaymentCapacity>> getPaymentCapacity(@Field("token") String token,
                                                       @Field("parkId") Long parkId, @Field("orderType") Integer orderType);

    @FormUrlEncoded
    @POST("v1/mobile/getOrderedDeductionList")
    Observable<ApiResponse<DeductionSortInfo>> getOrderedDeductionList(@Field("token") String token,
                                                              @Field("plateId") Integer plateId);

    /**
     * The deduction order is passed as a single String field named order, with a boxed isActive
     * flag, for one Integer plateId.
     */
    @FormUrlEncoded
    @POST("v1/mobile/setCustomDeductionOrder")
    Observable<ApiResponse<BaseBean>> setCustomDeductionOrder(@Field("token") String token,
                                                     @Field("plateId") Integer plateId, @Field("isActive") Integer isActive,
                                                     @Field("order") String order);

    /**
     * Filters by openId and a boxed deductionType, returning PlateDeductionInfo entries inside
     * CloudApi.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getAllPlateDeductionInfo")
    Observable<ApiResponse<CloudApi<PlateDeductionInfo>>> getAllPlateDeductionInfo(@Field("token") String token,
                                                                          @Field("openId") String openId, @Field("deductionType") Integer deductionType);

    /**
     * Addresses the vehicle by plateNo text, while the other deduction and vehicle calls here use
     * an Integer plateId.
     */
    @FormUrlEncoded
    @POST("v1/mobile/changeBalanceAutoDeductionState")
    Observable<ApiResponse<AutoDeductionState>> changeBalanceAutoDeductionState(@Field("token") String token,
                                                                       @Field("plateNo") String plateNo, @Field("deductionState") Integer deductionState);

    @FormUrlEncoded
    @POST("v1/mobile/getUserVehicleDetailInfo")
    Observable<ApiResponse<VehicleInfo>> getUserVehicleDetailInfo(@Field("token") String token, @Field("plateId") Integer plateId);

    /**
     * Under the v2 path, returns all PlateInfo entries filtered by a boxed type code.
     */
    @FormUrlEncoded
    @POST("v2/mobile/getAllPlateInfo")
    Observable<ApiResponse<CloudApi<PlateInfo>>> getAllPlateInfo(@Field("token") String token,
                                                        @Field("type") Integer type);

    /**
     * parkingGroupId is a primitive long and always sent. This is the same primitive type used by
     * the bag package and bag order calls that take a group id.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getParkingListByParkingGroupId")
    Observable<ApiResponse<CloudApi<ParkingInfo>>> getParkingListByParkingGroupId(@Field("token") String token,
                                                                         @Field("parkingGroupId") long parkingGroupId);

    /**
     * Takes nine fields. berthType, berthNo and alipayAuthCode are optional at the client level
     * because a null in any of them is not written, while parkId and plateNo are boxed too and
     * share that behaviour.
     */
    @FormUrlEncoded
    @POST("v1/mobile/createBookOrder")
    Observable<ApiResponse<OrderBean>> createBookOrder(@Field("token") String token,
                                              @Field("parkId") Long parkId, @Field("plateNo") String plateNo,
                                              @Field("plateColor") Integer plateColor, @Field("duration") Integer duration,
                                              @Field("payType") Integer payType, @Field("berthType") Integer berthType,
                                              @Field("berthNo") String berthNo, @Field("alipayAuthCode") String alipayAuthCode);

    /**
     * plateColor and parkingGroupId are primitives here and always sent. They have the same types
     * as in createBagOrderByParkingGroupId, so the same values can be passed to both.
     */
    @FormUrlEncoded
    @POST("v1/mobile/checkVehicleBagConditions")
    Observable<ApiResponse<VehicleBagCondition>> checkVehicleBagConditions(@Field("token") String token,
                                                                  @Field("plateNo") String plateNo,
                                                                  @Field("plateColor") int plateColor,
                                                                  @Field("parkingGroupId") long parkingGroupId);

    /**
     * Takes eleven fields. parkingGroupId, ruleId and plateColor are primitives and always
     * written, while profitParkId, duration, payType and the String fields are dropped when null.
     * startTime is caller-formatted text.
     */
    @FormUrlEncoded
    @POST("v1/mobile/createBagOrderByParkingGroupId")
    Observable<ApiResponse<OrderBean>> createBagOrderByParkingGroupId(@Field("token") String token,
                                                             @Field("parkingGroupId") long parkingGroupId,
                                                             @Field("profitParkId") Integer profitParkId,
                                                             @Field("ruleId") long ruleId,
                                                             @Field("startTime") String startTime,
                                                             @Field("duration") Integer duration,
                                                             @Field("payType") Integer payType,
                                                             @Field("bagId") String bagId,
                                                             @Field("plateNo") String plateNo,
                                                             @Field("plateColor") int plateColor,
                                                             @Field("alipayAuthCode") String alipayAuthCode);

    /**
     * feedbackId is a String and parkId a Long, while feedbackType is a boxed code.
     */
    @FormUrlEncoded
    @POST("v1/mobile/feedbackForBussiness")
    Observable<ApiResponse<BaseBean>> feedbackForBusiness(@Field("token") String token,
                                                  @Field("feedbackType") Integer feedbackType,
                                                  @Field("feedbackId") String feedbackId,
                                                  @Field("parkId") Long parkId,
                                                  @Field("content") String content);

    /**
     * Uses the same uniqueId and parkId pair as createBillPayOrder, plus busiType and payType. Its
     * ChooseCouponListInfo result holds the coupons relevant to that bill.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getBillUsableCouponList")
    Observable<ApiResponse<ChooseCouponListInfo>> getBillUsableCouponList(@Field("token") String token,
                                                                 @Field("uniqueId") String uniqueId, @Field("parkId") Long parkId,
                                                                 @Field("busiType") Integer busiType, @Field("payType") Integer payType);

    /**
     * parkStartTime and parkEndTime are Strings, so the caller controls their format. The
     * complaint is tied to a bill through uniqueId and parkId.
     */
    @FormUrlEncoded
    @POST("v1/mobile/submitBillComplain")
    Observable<ApiResponse<BaseBean>> submitBillComplain(@Field("token") String token,
                                                @Field("uniqueId") String uniqueId, @Field("parkId") Long parkId,
                                                @Field("complainType") Integer complainType, @Field("parkStartTime") String parkStartTime,
                                                @Field("parkEndTime") String parkEndTime, @Field("complainContent") String complainContent);

    /**
     * getBillComplainInfo and getBillComplainDetailInfo take identical parameters and return the
     * same BillComplainInfo type, and they differ only in path.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getBillComplainInfo")
    Observable<ApiResponse<BillComplainInfo>> getBillComplainInfo(@Field("token") String token,
                                                         @Field("uniqueId") String uniqueId, @Field("parkId") Long parkId);

    @FormUrlEncoded
    @POST("v1/mobile/getBillComplainDetailInfo")
    Observable<ApiResponse<BillComplainInfo>> getBillComplainDetailInfo(@Field("token") String token,
                                                               @Field("uniqueId") String uniqueId, @Field("parkId") Long parkId);

    /**
     * couponCode and alipayAuthCode are optional. A null couponCode sends no key at all, which
     * differs from sending an empty code.
     */
    @FormUrlEncoded
    @POST("v1/mobile/createBillPayOrder")
    Observable<ApiResponse<OrderBean>> createBillPayOrder(@Field("token") String token,
                                                 @Field("uniqueId") String uniqueId, @Field("parkId") Long parkId,
                                                 @Field("payType") Integer payType, @Field("couponCode") String couponCode,
                                                 @Field("busiType") Integer busiType, @Field("alipayAuthCode") String alipayAuthCode);

    /**
     * arrearsIds is a List written as repeated keys in element order. For example, ids x and y
     * give arrearsIds=x&arrearsIds=y, and an empty list contributes no key.
     */
    @FormUrlEncoded
    @POST("v1/mobile/createBatchBillPayOrder")
    Observable<ApiResponse<OrderBean>> createBatchBillPayOrder(@Field("token") String token,
                                                      @Field("arrearsIds") List<String> arrearsIds, @Field("payType") Integer payType,
                                                      @Field("couponCode") String couponCode, @Field("busiType") Integer busiType,
                                                      @Field("alipayAuthCode") String alipayAuthCode);

    /**
     * Takes only the token and has no paging fields. The detail call below addresses one record by
     * its String bagId.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getUserBagRecords")
    Observable<ApiResponse<CloudApi<BagOrderInfo>>> getUserBagRecords(@Field("token") String token);

    @FormUrlEncoded
    @POST("v1/mobile/getUserBagRecordDetail")
    Observable<ApiResponse<BagOrderDetail>> getUserBagRecordDetail(@Field("token") String token,
                                                          @Field("bagId") String bagId);

    /**
     * Sends the position under the keys latitude and longitude, not the destLat and destLng keys
     * used by the map searches, as Strings alongside a berthNo.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getParkingListByBerthNum")
    Observable<ApiResponse<CloudApi<ParkingInfo>>> getParkingListByBerthNum(@Field("token") String token,
                                                                   @Field("berthNo") String berthNo, @Field("latitude") String latitude,
                                                                   @Field("longitude") String longitude);

    /**
     * plateColorList is a List of Strings sent as repeated plateColorList keys. The same parameter
     * shape is used by getRecommendBerthInfo and getBerthInfo, which follow.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getParkingBerthType")
    Observable<ApiResponse<ParkingBookOrBagCapacity>> getParkingBerthType(@Field("token") String token,
                                                                 @Field("parkId") Long parkId, @Field("plateColorList") List<String> plateColorList,
                                                                 @Field("businessType") Integer businessType);

    @FormUrlEncoded
    @POST("v1/mobile/getRecommendBerthInfo")
    Observable<ApiResponse<Berth>> getRecommendBerthInfo(@Field("token") String token,
                                                @Field("parkId") Long parkId, @Field("plateColorList") List<String> plateColorList,
                                                @Field("businessType") Integer businessType);

    /**
     * Adds a boxed berthType to the shared parkId, plateColorList and businessType inputs, and
     * returns ParkingFloorInfo entries inside CloudApi.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getBerthInfo")
    Observable<ApiResponse<CloudApi<ParkingFloorInfo>>> getBerthInfo(@Field("token") String token,
                                                            @Field("parkId") Long parkId, @Field("berthType") Integer berthType,
                                                            @Field("plateColorList") List<String> plateColorList,
                                                            @Field("businessType") Integer businessType);

    /**
     * isForce is a boxed flag that is omitted when null. The call returns a BerthState, while
     * registerBerthByInput returns a ParkInResult.
     */
    @FormUrlEncoded
    @POST("v1/mobile/registerBerthByLocate")
    Observable<ApiResponse<BerthState>> registerBerthByLocate(@Field("token") String token,
                                                     @Field("berthNo") String berthNo, @Field("plateNo") String plateNo,
                                                     @Field("plateColor") Integer plateColor, @Field("parkId") Long parkId,
                                                     @Field("isForce") Integer isForce);

    /**
     * Takes the berth and plate as typed inputs plus a boxed alarmType, and returns a
     * ParkInResult.
     */
    @FormUrlEncoded
    @POST("v1/mobile/registerBerthByInput")
    Observable<ApiResponse<ParkInResult>> registerBerthByInput(
            @Field("token") String token,
            @Field("parkId") Long parkId, @Field("berthNo") String berthNo, @Field("plateNo") String plateNo,
            @Field("plateColor") Integer plateColor, @Field("alarmType") Integer alarmType);

    /**
     * Sends only the token. The accountDeleteCheckList and accountDeleteCheckResult endpoints
     * further down return AccountDeleteCheckList for the same token.
     */
    @FormUrlEncoded
    @POST("v1/mobile/deleteAccount")
    Observable<ApiResponse<BaseBean>> deleteAccount(@Field("token") String token);

    @FormUrlEncoded
    @POST("v1/mobile/hasRegisteredBerth")
    Observable<ApiResponse<RegisteredBerthInfo>> hasRegisteredBerth(@Field("token") String token);

    /**
     * Forwards the raw scanned text as the qrCode field and returns a QRCodeResultBean.
     */
    @FormUrlEncoded
    @POST("v1/mobile/extractQRCode")
    Observable<ApiResponse<QRCodeResultBean>> extractQRCode(@Field("token") String token,
                                                   @Field("qrCode") String qrCode);

    /**
     * giveTarget is a String and giveNumber a boxed Integer. The call returns the MerchantCoupon
     * for the batch identified by batchId.
     */
    @FormUrlEncoded
    @POST("v1/mobile/giveCoupon")
    Observable<ApiResponse<MerchantCoupon>> giveCoupon(@Field("token") String token,
                                              @Field("batchId") Integer batchId, @Field("giveTarget") String giveTarget,
                                              @Field("giveNumber") Integer giveNumber, @Field("remark") String remark);

    /**
     * This and the next two calls each take only token and batchId and return a MerchantCoupon.
     * Only the path decides which values the server fills in.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getMerchantCouponIssueInfo")
    Observable<ApiResponse<MerchantCoupon>> getMerchantCouponIssueInfo(@Field("token") String token,
                                                              @Field("batchId") Integer batchId);

    @FormUrlEncoded
    @POST("v1/mobile/getMerchantCouponPurchaseableQty")
    Observable<ApiResponse<MerchantCoupon>> getMerchantCouponPurchaseableQty(@Field("token") String token,
                                                                    @Field("batchId") Integer batchId);

    @FormUrlEncoded
    @POST("v1/mobile/getMerchantCouponRemainingQty")
    Observable<ApiResponse<MerchantCoupon>> getMerchantCouponRemainingQty(@Field("token") String token,
                                                                 @Field("batchId") Integer batchId);

    @FormUrlEncoded
    @POST("v1/mobile/getMerchantCouponPurchaseableList")
    Observable<ApiResponse<CloudApi<MerchantCoupon>>> getMerchantCouponPurchaseableList(@Field("token") String token,
                                                                               @Field("lastId") Integer lastId, @Field("pageSize") Integer pageSize);

    /**
     * Returns UnusableMerchantCouponList parameterised by MerchantCoupon rather than CloudApi, and
     * filters with a boxed requestType on top of the paging fields.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getMerchantCouponBatchList")
    Observable<ApiResponse<UnusableMerchantCouponList<MerchantCoupon>>> getMerchantCouponBatchList(@Field("token") String token,
                                                                                          @Field("lastId") Integer lastId, @Field("pageSize") Integer pageSize,
                                                                                          @Field("requestType") Integer requestType);

    /**
     * count is a boxed Integer. alipayAuthCode is optional, following the same pattern as the
     * other order creation calls.
     */
    @FormUrlEncoded
    @POST("v1/mobile/createMerchantCouponOrder")
    Observable<ApiResponse<OrderBean>> createMerchantCouponOrder(@Field("token") String token,
                                                        @Field("batchId") Integer batchId, @Field("count") Integer count,
                                                        @Field("payType") Integer payType, @Field("alipayAuthCode") String alipayAuthCode);

    /**
     * amount is a boxed Integer, so only whole values in the server's unit can be requested.
     */
    @FormUrlEncoded
    @POST("v1/mobile/rechargeOrder")
    Observable<ApiResponse<OrderBean>> rechargeOrder(@Field("token") String token,
                                            @Field("amount") Integer amount, @Field("payType") Integer payType,
                                            @Field("alipayAuthCode") String alipayAuthCode);

    /**
     * Forwards an accessToken and openId as plain form fields together with the app token and a
     * plateNo.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getWXCarServiceMiniProgramReqParams")
    Observable<ApiResponse<WxMiniProgramReqParam>> getWXCarServiceMiniProgramReqParams(@Field("token") String token,
                                                                              @Field("accessToken") String accessToken, @Field("openId") String openId,
                                                                              @Field("plateNo") String plateNo);

    @FormUrlEncoded
    @POST("v1/mobile/chargeOffActivityCode")
    Observable<ApiResponse<BaseBean>> chargeOffActivityCode(@Field("token") String token,
                                                   @Field("activityCode") String activityCode);

    /**
     * Takes fifteen fields describing the device and network. os, network and operator are boxed
     * Integer codes and height and width boxed Integers, and a null in any of them drops that key.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getCFAdverts")
    Observable<ApiResponse<CloudApi<CFAdInfo>>> getCFAdverts(@Field("token") String token,
                                                    @Field("parkId") Long parkId, @Field("typeEvent") Integer typeEvent,
                                                    @Field("ip") String ip, @Field("height") Integer height,
                                                    @Field("width") Integer width, @Field("imei") String imei, @Field("oaid") String oaid,
                                                    @Field("androidId") String androidId, @Field("vendor") String vendor,
                                                    @Field("model") String model, @Field("os") Integer os,
                                                    @Field("osVersion") String osVersion, @Field("network") Integer network,
                                                    @Field("operator") Integer operator);

    @FormUrlEncoded
    @POST("v1/mobile/getCFNews")
    Observable<ApiResponse<CloudApi<CFNewsInfo>>> getCFNews(@Field("token") String token);

    /**
     * Reads the lock state for one berth, identified by parkId and berthNo.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getZigbeeLockState")
    Observable<ApiResponse<ZigbeeState>> getZigbeeLockState(@Field("token") String token, @Field("parkId") Long parkId, @Field("berthNo") String berthNo);

    /**
     * cmd is a boxed Integer command code sent for the berth given by parkId and berthNo. A null
     * cmd leaves the key out.
     */
    @FormUrlEncoded
    @POST("v1/mobile/controlZigbeeLock")
    Observable<ApiResponse<BaseBean>> controlZigbeeLock(@Field("token") String token, @Field("parkId") Long parkId,
                                               @Field("berthNo") String berthNo, @Field("cmd") Integer cmd);

    /**
     * Sends only the account, without a token, and returns a RegisteredState.
     */
    @FormUrlEncoded
    @POST("v1/mobile/isAccountRegistered")
    Observable<ApiResponse<RegisteredState>> isAccountRegistered(@Field("account") String account);

    /**
     * Takes the licence and vehicle images as URL Strings rather than file parts. Any upload of
     * the image files must happen in a separate request before this call.
     */
    @FormUrlEncoded
    @POST("v1/mobile/submitVehicleCertification")
    Observable<ApiResponse<PlateInfo>> submitVehicleCertification(@Field("token") String token, @Field("plateId") Integer plateId,
                                                         @Field("plateNo") String plateNo, @Field("plateColor") Integer plateColor,
                                                         @Field("name") String name, @Field("phone") String phone,
                                                         @Field("idCardNum") String idCardNum, @Field("drivingLicenseFrontUrl") String drivingLicenseFrontUrl,
                                                         @Field("drivingLicenseBackUrl") String drivingLicenseBackUrl, @Field("carHeadUrl") String carHeadUrl);

    /**
     * reset is a boxed flag that is omitted when null.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getLockShareCode")
    Observable<ApiResponse<HikLockShareCodeInfo>> getLockShareCode(@Field("token") String token, @Field("lockCode") String lockCode,
                                                          @Field("reset") Integer reset);

    @FormUrlEncoded
    @POST("v1/mobile/submitVerificationCode")
    Observable<ApiResponse<BaseBean>> submitVerificationCode(@Field("phone") String phone,
                                                    @Field("verificationCode") String verificationCode);

    /**
     * accountDeleteCheckResult and accountDeleteCheckList take only the token and return the same
     * AccountDeleteCheckList type on different paths.
     */
    @FormUrlEncoded
    @POST("v1/mobile/accountDeleteCheckResult")
    Observable<ApiResponse<AccountDeleteCheckList>> accountDeleteCheckResult(@Field("token") String token);

    @FormUrlEncoded
    @POST("v1/mobile/accountDeleteCheckList")
    Observable<ApiResponse<AccountDeleteCheckList>> accountDeleteCheckList(@Field("token") String token);

    /**
     * plateNoList and plateColorList are each written as their own run of repeated keys in element
     * order. Retrofit neither interleaves the two lists nor checks that they have the same length.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getBagVehicleArrearsRecords")
    Observable<ApiResponse<CloudApi<ParkRecordInfo>>> getBagVehicleArrearsRecords(@Field("token") String token,
                                                                         @Field("lastId") Long lastId,
                                                                         @Field("pageSize") Integer pageSize,
                                                                         @Field("plateNoList") List<String> plateNoList,
                                                                         @Field("plateColorList") List<Integer> plateColorList);

    /**
     * Takes only the token and returns a VariousInfo bean.
     */
    @FormUrlEncoded
    @POST("v1/mobile/getUserVariousInfo")
    Observable<ApiResponse<VariousInfo>> getUserVariousInfo(@Field("token") String token);


    @Multipart
    @POST("v1/mobile/uploadPicture")
    Observable<ApiResponse<PicInfo>> uploadPicture(@Part("token") RequestBody token, @Part("ts") RequestBody timestamp,
                                          @Part("sr") RequestBody sr, @Part("sign") RequestBody sign, @Part MultipartBody.Part filedata);

    /**
     * Has the same five-part shape as uploadPicture, differing only in path and in returning a
     * BaseBean instead of a PicInfo.
     */
    @Multipart
    @POST("v1/mobile/changeAvatar")
    Observable<ApiResponse<BaseBean>> changeAvatar(@Part("token") RequestBody token, @Part("ts") RequestBody timestamp,
                                          @Part("sr") RequestBody sr, @Part("sign") RequestBody sign, @Part MultipartBody.Part filedata);

}
