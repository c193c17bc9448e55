package com.cloud.api;

import android.content.Context;
import android.os.Build;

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
import com.cloud.api.response.CloudApi;
import com.cloud.api.sign.RequestSigner;
import com.hikvision.common.util.AppUtils;
import com.hikvision.common.util.NetworkUtils;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Thin wrapper over MobileApiService. Each public method passes its arguments to one service call
 * and returns the resulting Observable after applying a transformer from BaseApiClient. Wrapper names and
 * service names often differ. The service method being called, not the wrapper's name, decides
 * which request is sent.
 */
public class CloudApiClient extends BaseApiClient {

    /**
     * Set once by getInstance and never cleared, so it lives for the whole process along with the
     * context it holds.
     */
    private static CloudApiClient instance;

    /**
     * When built through getInstance this is the application context. It is used to read the
     * token, to sign parts and to gather device details.
     */
    private final Context context;
    /**
     * Built once in the constructor. Every wrapper goes through this single service object.
     */
    protected MobileApiService api;

    public Observable<VariousInfo> getVariousInfo() {
        return api.getUserVariousInfo(getToken()).compose(defaultTransformer());
    }

    public Observable<UnusableMerchantCouponList<MerchantCoupon>> getUnusableCoupons(Integer parking_id, Integer car_type, Integer count) {
        return api.getMerchantCouponBatchList(getToken(), parking_id, car_type, count).compose(defaultTransformer());
    }

    public Observable<AutoDeductionState> getAutoDeductionState(String plate_num, Integer car_type) {
        return api.changeBalanceAutoDeductionState(getToken(), plate_num, car_type).compose(defaultTransformer());
    }

    public Observable<AccountDeleteCheckList> getAccountDeleteCheckList() {
        return api.accountDeleteCheckList(getToken()).compose(defaultTransformer());
    }

    public Observable<AccountDeleteCheckList> getAccountDeleteStatus() {
        return api.accountDeleteCheckResult(getToken()).compose(defaultTransformer());
    }

    /**
     * All four login wrappers share login, which takes fourteen arguments by position. The same
     * slot holds different values depending on the first argument. For example, wxId is the sixth
     * argument here but the fourth in loginByThirdParty and loginByPassword. The 2 near the end is
     * the same in every login call.
     */
    public Observable<LoginInfo> loginByPlateAndPhone(Integer wxId, String plate_num, String code, String phone, String sms_code, String push_token, String open_id, Integer client_type, String imei, String ext) {
        return api.login(3, code, null, null, phone, wxId, plate_num, sms_code, push_token, open_id, client_type, 2, imei, ext).compose(defaultTransformer());
    }

    public Observable<LoginInfo> loginByThirdParty(String wx_open_id, String wx_union_id, Integer wxId, String push_token, Integer client_type, String imei, String ext) {
        // This is the only login path that applies thirdPartyLoginTransformer instead of
        // defaultTransformer. It sends the same first argument as loginByPassword, with the open
        // id and union id in the slots that carry plate number and password there.
        return api.login(1, wx_open_id, wx_union_id, wxId, null, null, null, null, null, push_token, client_type, 2, imei, ext).compose(thirdPartyLoginTransformer());
    }

    public Observable<LoginInfo> loginByPhone(String code, String phone, String push_token, Integer client_type, String imei, String ext) {
        // The phone goes in the fifth slot, the same slot loginByPlateAndPhone uses. No WeChat id
        // or plate is sent.
        return api.login(2, code, null, null, phone, null, null, null, null, push_token, client_type, 2, imei, ext).compose(defaultTransformer());
    }

    public Observable<BaseBean> unbindBean() {
        return api.deleteAccount(getToken()).compose(defaultTransformer());
    }

    /**
     * Uploads one picture. The four signed parts go to the service in the order buildSignedParts
     * returns them: token, timestamp, nonce, signature. The service takes them by position, so
     * both orders must stay the same.
     */
    public Observable<PicInfo> buildTokenWithSignature(File file) {
        // No extra keys are passed, so only sr, ts and token are signed. The picture part is not
        // covered by the signature.
        RequestBody[] params = buildSignedParts(new String[]{}, new String[]{});
        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("picture", file.getName(), RequestBody.create(file, MediaType.parse("image/*")));
        return api.uploadPicture(params[0], params[1], params[2], params[3], multipartBody).compose(defaultTransformer());
    }

    public Observable<BaseBean> changePassword(String phoneNum, String password, String vCode) {
        // Sent without a token, so it can be used before login.
        return api.register(phoneNum, password, vCode).compose(defaultTransformer());
    }

    public Observable<LoginInfo> loginByPassword(String plate_num, String password, Integer wxId, String push_token, Integer client_type, String imei, String ext) {
        return api.login(1, plate_num, password, wxId, null, null, null, null, null, push_token, client_type, 2, imei, ext).compose(defaultTransformer());
    }

    public Observable<BaseBean> getVerificationCode(String plate_num) {
        // Sent without a token, so it can be used before login.
        return api.getVerificationCode(plate_num).compose(defaultTransformer());
    }

    public Observable<BaseBean> deleteAccount(String plate_num, String v_code) {
        return api.cancelBookOrder(getToken(), plate_num, v_code).compose(defaultTransformer());
    }

    public Observable<BaseBean> fixPlate(String orderId, String plate_num, String plate_color, Integer car_type) {
        return api.changeUserInfo(getToken(), orderId, plate_num, plate_color, car_type).compose(defaultTransformer());
    }

    public Observable<BaseBean> replyBill(Integer parking_id, String plate_num, Long invoice_id, String remark) {
        return api.feedbackForBussiness(getToken(), parking_id, plate_num, invoice_id, remark).compose(defaultTransformer());
    }

    public Observable<PaymentCapacity> getPaymentCapacity(Long parking_id, Integer car_type) {
        return api.getPaymentCapacity(getToken(), parking_id, car_type).compose(defaultTransformer());
    }

    public Observable<OrderBean> payForMonthCard(Integer card_id, Integer pay_type, String wxAppId) {
        return api.rechargeOrder(getToken(), card_id, pay_type, wxAppId).compose(defaultTransformer());
    }

    public Observable<BaseBean> receiveSMS(String old_pwd, String newPhone, String v_code) {
        return api.changeLockInfo(getToken(), old_pwd, newPhone, v_code).compose(defaultTransformer());
    }

    public Observable<ActivityCodeDetailInfo> getActivityCodeDetail(Long plate_num) {
        return api.getActivityCodeDetail(getToken(), plate_num).compose(defaultTransformer());
    }

    public Observable<BaseBean> proveMsg(String new_pwd, String confirm_new_pwd) {
        return api.changePassword(getToken(), new_pwd, confirm_new_pwd).compose(defaultTransformer());
    }

    public Observable<ChooseCouponListInfo> getChooseCouponList(String order_id, Long manager_parking_id, Integer version_code, Integer car_type) {
        return api.getBillUsableCouponList(getToken(), order_id, manager_parking_id, version_code, car_type).compose(defaultTransformer());
    }

    public Observable<BaseBean> submitFeedBack(Integer order_no, String plate_no, String balance, String remark, Integer car_type) {
        return api.requestWithdrawal(getToken(), order_no, plate_no, balance, remark, car_type).compose(defaultTransformer());
    }

    public Observable<OrderBean> payForBill(String plate_num, Long cancel_order_id, Integer code_type, String code, Integer payment_type, String type) {
        return api.createBillPayOrder(getToken(), plate_num, cancel_order_id, code_type, code, payment_type, type).compose(defaultTransformer());
    }

    public Observable<OrderBean> createOrderByPlates(List<String> plate_nums, Integer payment_int, String wx_open_id, Integer parking_ids, String car_type) {
        return api.createBatchBillPayOrder(getToken(), plate_nums, payment_int, wx_open_id, parking_ids, car_type).compose(defaultTransformer());
    }

    public Observable<InvoiceURL> getInvoiceUrl(String order_id, Integer order_type, String title_id, String email) {
        return api.getInvoiceURL(getToken(), order_id, order_type, title_id, email).compose(defaultTransformer());
    }

    public Observable<OrderBean> createOrder(Long parking_id, String plate_num, Integer plate_color, Integer car_type, Integer package_id, Integer count, String wx_app_id, String remark) {
        return api.createBookOrder(getToken(), parking_id, plate_num, plate_color, car_type, package_id, count, wx_app_id, remark).compose(defaultTransformer());
    }

    public Observable<OrderBean> createRechargeOrder(Integer package_id, Integer payment_type) {
        return api.createCouponOrder(getToken(), package_id, payment_type).compose(defaultTransformer());
    }

    public Observable<OrderBean> createPackageOrder(Integer package_id, Integer count, Integer payment_type, String wx_app_id) {
        return api.createMerchantCouponOrder(getToken(), package_id, count, payment_type, wx_app_id).compose(defaultTransformer());
    }

    public Observable<Feedback> getFeedback(Long id) {
        return api.getFeedbackRecordDetailInfo(getToken(), id).compose(defaultTransformer());
    }

    /**
     * Pages by the id of the last record already received rather than by page number.
     */
    public Observable<CloudApi<Feedback>> getFeedbackList(long last_id, int size) {
        return api.getFeedbackRecordList(getToken(), last_id, size).compose(defaultTransformer());
    }

    public Observable<ConsumedActivityCodeList> getConsumedActivityCodes(String plate_num) {
        return api.getConsumedActivityCodes(getToken(), plate_num).compose(defaultTransformer());
    }

    public Observable<OrderState> getOrderState(String order_id, Integer payment_int) {
        return api.isOrderEffect(getToken(), order_id, payment_int).compose(defaultTransformer());
    }

    /**
     * Sent without a token, so it can be checked before login.
     */
    public Observable<RegisteredState> getRegisteredState(String phone) {
        return api.isAccountRegistered(phone).compose(defaultTransformer());
    }

    public Observable<BagOrderCancelPreviewInfo> previewBagOrderCancel(String order_id) {
        return api.previewBagOrderCancelInfo(getToken(), order_id).compose(defaultTransformer());
    }

    public Observable<PlateInfo> getPlateByNumber(Integer wx_id, String plate_num, Integer client_type, Integer car_type) {
        return api.changeLicensePlate(getToken(), wx_id, plate_num, client_type, car_type).compose(defaultTransformer());
    }

    public Observable<BaseBean> updateBookOrder(String order_id, Integer bag_id, Integer car_type) {
        return api.changeAuthBindState(getToken(), order_id, bag_id, car_type).compose(defaultTransformer());
    }

    public Observable<InvoiceInfo> getInvoiceDetail(String order_id, String invoice_id) {
        return api.getInvoiceDetailWithNo(getToken(), order_id, invoice_id).compose(defaultTransformer());
    }

    public Observable<CloudApi<NingGuoInvoiceOrder>> getNingGuoInvoiceOrders(Long bag_id, Integer car_type) {
        return api.getOcsInvoiceableBillRecord(getToken(), bag_id, car_type).compose(defaultTransformer());
    }

    public Observable<BaseBean> controlZigbeeLock(Long warn_id , String parking_group_id , Integer plate_type) {
        return api.controlZigbeeLock(getToken(), warn_id, parking_group_id, plate_type).compose(defaultTransformer());
    }

    public Observable<CloudApi<ParkRecordInfo>> getFinishedParkingRecordsByMonth(Integer bag, Integer bill, int id, int size) {
        return api.getFinishedParkingRecordsByMonth(getToken(), bag, bill, id, size).compose(defaultTransformer());
    }

    public Observable<ZigbeeState> getZigbeeState(Long lock_id, String mac) {
        return api.getZigbeeLockState(getToken(), lock_id, mac).compose(defaultTransformer());
    }
    public Observable<NingGuoInvoiceDetailInfo> getNingGuoInvoiceDetail(Long order_id) {
        return api.getOcsInvoiceDetail(getToken(), order_id).compose(defaultTransformer());
    }
    public Observable<BookOrderInfo> getBookOrder(String order_id) {
        return api.getBookOrderDetailInfo(getToken(), order_id).compose(defaultTransformer());
    }
    public Observable<BookOrderCancelPreviewInfo> previewBookOrderCancel(String order_id) {
        return api.previewBookOrderCancelResult(getToken(), order_id).compose(defaultTransformer());
    }
    public Observable<BaseBean> cancelBookOrder(String id) {
        return api.deleteLicensePlate(getToken(), id).compose(defaultTransformer());
    }
    public Observable<InvoiceInfo> getInvoiceByTitle(String order_id) {
        return api.getInvoiceDetailInfo(getToken(), order_id).compose(defaultTransformer());
    }

    public Observable<HikLock> getHikLock(String order_id) {
        return api.getLockDetailInfo(getToken(), order_id).compose(defaultTransformer());
    }
    public Observable<CloudApi<HikLock>> getHikLockList(String id) {
        return api.getUserLockList(getToken(), id).compose(defaultTransformer());
    }
    public Observable<CloudApi<NingGuoInvoiceRecordInfo>> getNingGuoInvoiceRecords(Long order_id, Integer bag_id) {
        return api.getOcsInvoiceRecords(getToken(), order_id, bag_id).compose(defaultTransformer());
    }
    public Observable<BaseBean> unbindHikLock(String id) {
        return api.deleteLock(getToken(), id).compose(defaultTransformer());
    }
    public Observable<BaseBean> bindHikLock(String id, Integer order_id) {
        return api.deleteLockBeneficiary(getToken(), id, order_id).compose(defaultTransformer());
    }
    public Observable<HikLockConfigureInfo> getHikLockConfig(String id) {
        return api.getLockShareConfiguration(getToken(), id).compose(defaultTransformer());
    }
    public Observable<HikLockBeneficiaryShareInfo> getHikLockBeneficiaryShare(String id) {
        return api.getLockShareInfo(getToken(), id).compose(defaultTransformer());
    }

    public Observable<BaseBean> addCollection(Long orderId, String plate_num) {
        return api.cancelMonitored(getToken(), orderId, plate_num).compose(defaultTransformer());
    }
    public Observable<HikLockShareCodeInfo> getHikLockShareCode(String id, Integer order_id) {
        return api.getLockShareCode(getToken(), id, order_id).compose(defaultTransformer());
    }
    public Observable<CloudApi<ParkRecordInfo>> getParkRecordPage(Integer page, Integer size, Integer state, String plate_num, int car_type) {
        return api.getParkRecordList(getToken(), page, size, state, plate_num, car_type).compose(defaultTransformer());
    }

    public Observable<ParkRecordInfo> getParkRecordDetail(String plate_num, Long parking_id, Long record_id, Integer plate_color, String order_id, Integer car_type) {
        // The service takes parking_id before plate_num, the reverse of this method's parameter
        // order. Keep the mapping in step when editing either side.
        return api.getParkRecordDetailInfo(getToken(), parking_id, plate_num, record_id, plate_color, order_id, car_type).compose(defaultTransformer());
    }

    public Observable<CloudApi<MonitoredVehicleInfo>> getMonitoredVehicles(Integer page, Integer size, Integer state, Integer car_type, String plate_num) {
        return api.getMonitoredPlateList(getToken(), page, size, state, car_type, plate_num).compose(defaultTransformer());
    }

    public Observable<HikLock> getHikLockDetail(String id) {
        return api.getLockInfoByCode(getToken(), id).compose(defaultTransformer());
    }
    public Observable<BaseBean> bindAccountPhone(String order_id, String plate_code) {
        return api.resendInvoice(getToken(), order_id, plate_code).compose(defaultTransformer());
    }

    public Observable<BaseBean> payBagOrder(Integer order_id, Integer plate_num, String parking_id) {
        return api.setCustomDeductionOrder(getToken(), order_id, plate_num, parking_id).compose(defaultTransformer());
    }

    public Observable<BaseBean> cancelPlateBinding(String order_id, Long invoice_id) {
        return api.resendOcsInvoice(getToken(), order_id, invoice_id).compose(defaultTransformer());
    }
    public Observable<ParkInResult> parkIn(long com_id, String order_id, String plate_code, int parking_id, int car_type) {
        return api.registerBerthByInput(getToken(), com_id, order_id, plate_code, parking_id, car_type).compose(defaultTransformer());
    }
    public Observable<BaseBean> bindEmail(String phone, String code) {
        // Sent without a token; only the phone and code are passed.
        return api.resetPassword(phone, code).compose(defaultTransformer());
    }

    public Observable<BerthState> getBerthState(String order_id, String plate_code, int car_type, long parking_id, int parkin_type) {
        return api.registerBerthByLocate(getToken(), order_id, plate_code, car_type, parking_id, parkin_type).compose(defaultTransformer());
    }
    public Observable<BaseBean> bindBerth(String order_id, List<String> plate_num, Long flag, Integer car_type) {
        // Sends no token. The service takes car_type before flag, the reverse of this method's
        // parameter order.
        return api.submitFeedback(order_id, plate_num, car_type, flag).compose(defaultTransformer());
    }
    public Observable<QRCodeResultBean> getQrCode(String order_id) {
        return api.extractQRCode(getToken(), order_id).compose(defaultTransformer());
    }
    public Observable<RegisteredBerthInfo> getRegisteredBerth() {
        return api.hasRegisteredBerth(getToken()).compose(defaultTransformer());
    }
    public Observable<BaseBean> releaseBerth(Long id) {
        return api.collectParkingLot(getToken(), id).compose(defaultTransformer());
    }
    public Observable<BaseBean> removeBagPlate(String order_id) {
        return api.chargeOffActivityCode(getToken(), order_id).compose(defaultTransformer());
    }
    public Observable<PlateInfo> getPlateDetail(String plate_num, Integer order_id) {
        return api.bindLicensePlate(getToken(), plate_num, order_id).compose(defaultTransformer());
    }
    public Observable<WxMiniProgramReqParam> getWxMiniProgramParam(String order_id, String plate_code, String wx_open_id) {
        return api.getWXCarServiceMiniProgramReqParams(getToken(), order_id, plate_code, wx_open_id).compose(defaultTransformer());
    }


    public Observable<ActivityCodeInfo> getActivityCodeByCode(String code) {
        return api.verifyActivityCode(getToken(), code).compose(defaultTransformer());
    }

    public Observable<BaseBean> updateVehicleInfo(String plate_num , Integer car_type , String order_id, String owner_name) {
        return api.addLock(getToken(), plate_num, car_type, order_id, owner_name).compose(defaultTransformer());
    }

    public Observable<VehicleBagCondition> getVehicleBagCondition(String plate_num , int order_id, long car_type) {
        return api.checkVehicleBagConditions(getToken(), plate_num, order_id, car_type).compose(defaultTransformer());
    }

    public Observable<SimpleDataResponse> getSimpleData(int type) {
        return api.getCFH5Url(getToken(), type).compose(defaultTransformer());
    }

    public Observable<BaseBean> deleteVehicle(String order_id, String phone_num) {
        return api.cancelBag(getToken(), order_id, phone_num).compose(defaultTransformer());
    }

    public Observable<CloudApi<ParkingFloorInfo>> getParkingFloors(Long order_id, Integer bag_id, List<String> plate_nums, int bill_id) {
        return api.getBerthInfo(getToken(), order_id, bag_id, plate_nums, bill_id).compose(defaultTransformer());
    }

    public Observable<CloudApi<PlateInfo>> getPlateList(int order_id) {
        return api.getAllPlateInfo(getToken(), order_id).compose(defaultTransformer());
    }

    public Observable<CloudApi<ParkingInfo>> getParkingByFloor(long order_id) {
        return api.getParkingListByParkingGroupId(getToken(), order_id).compose(defaultTransformer());
    }

    public Observable<Berth> getBerth(Long order_id, List<String> plate_nums, int bill_id) {
        return api.getRecommendBerthInfo(getToken(), order_id, plate_nums, bill_id).compose(defaultTransformer());
    }

    /**
     * The parts arrive already built and are passed on unchanged. No token or signature is added
     * here, so the caller must supply everything the call needs.
     */
    public Observable<BaseBean> uploadFeedbackImage(RequestBody user_id, RequestBody nonce, RequestBody phone_number, RequestBody v_code, MultipartBody.Part image) {
        return api.changeAvatar( user_id, nonce, phone_number, v_code, image).compose(defaultTransformer());
    }

    public Observable<ParkingBookOrBagCapacity> getBookOrBagCapacity(Long parking_id, List<String> plate_nums, int type) {
        return api.getParkingBerthType(getToken(), parking_id, plate_nums, type).compose(defaultTransformer());
    }

    /**
     * A public lookup with no token. It works the same whether or not a user is logged in.
     */
    public Observable<CloudApi<ParkingInfo>> getParkingList(String city_id, String bag_id) {
        return api.mapNearbySearch(city_id, bag_id).compose(defaultTransformer());
    }
    /**
     * Sent without a token.
     */
    public Observable<CloudApi<ParkingInfo>> getParkingByCode(String id) {
        return api.getLeftParkingSpaceNum(id).compose(defaultTransformer());
    }

    public Observable<CloudApi<ParkingInfo>> searchParking(String longitude, String latitude, Integer distance, String keyword, Integer page, Integer size) {
        return api.mapNearbySearchPro(getToken(), longitude, latitude, distance, keyword, page, size).compose(defaultTransformer());
    }

    public Observable<CloudApi<ParkingInfo>> searchParkingByLocation(String longitude, String latitude, String keyword) {
        return api.getParkingListByBerthNum(getToken(), longitude, latitude, keyword).compose(defaultTransformer());
    }

    public Observable<CloudApi<ParkingInfo>> getUserParkingList() {
        return api.getRecommendBookableParkingList(getToken()).compose(defaultTransformer());
    }

    public Observable<CloudApi<MerchantCoupon>> getMerchantCoupons(Integer parking_id, Integer bag_id) {
        return api.getMerchantCouponPurchaseableList(getToken(), parking_id, bag_id).compose(defaultTransformer());
    }

    public Observable<MerchantCoupon> getCouponDetail(Integer parking_id) {
        return api.getMerchantCouponIssueInfo(getToken(), parking_id).compose(defaultTransformer());
    }

    public Observable<CloudApi<Coupon>> getCoupons(String order_id, Integer bag_id, Integer bill_id) {
        return api.getUserCouponList(getToken(), order_id, bag_id, bill_id).compose(defaultTransformer());
    }

    public Observable<MerchantCoupon> getExchangeCoupon(Integer orderId) {
        return api.getMerchantCouponPurchaseableQty(getToken(), orderId).compose(defaultTransformer());
    }

    public Observable<MerchantCoupon> buyMerchantCoupon(Integer coupon_id, String plate_num, Integer count, String remark) {
        return api.giveCoupon(getToken(), coupon_id, plate_num, count, remark).compose(defaultTransformer());
    }

    /**
     * Sent without a token.
     */
    public Observable<CloudApi<CityInfo>> getCities(Integer sort_by) {
        return api.getCityList(sort_by).compose(defaultTransformer());
    }

    /**
     * Sent without a token.
     */
    public Observable<CloudApi<AdvertisingInfo>> getAdvertisements(String ad) {
        return api.getAdvertisingList(ad).compose(defaultTransformer());
    }

    public Observable<CloudApi<Collection>> getCollections(Integer count, Integer page) {
        return api.getParkingLotCollectionList(getToken(), count, page).compose(defaultTransformer());
    }

    /**
     * Sent without a token. Unlike searchParking, it passes no coordinates.
     */
    public Observable<CloudApi<ParkingInfo>> getNearbyParking(String types, String id, String city_id, Integer count, Integer sort_by) {
        return api.searchParkingListByKeyword(types, id, city_id, count, sort_by).compose(defaultTransformer());
    }

    public Observable<CloudApi<InvoiceInfo>> getInvoiceRecords(int order_id, int bag_id) {
        return api.getUserInvoiceList(getToken(), order_id, bag_id).compose(defaultTransformer());
    }

    public Observable<VehicleInfo> getVehicleInfo(Integer order_id) {
        return api.getUserVehicleDetailInfo(getToken(), order_id).compose(defaultTransformer());
    }
    /**
     * Sends a fixed identifier and no token. getCustomerServiceInfo sends the same identifier, so
     * the two lookups stay paired.
     */
    public Observable<AppConfigInfo> getAppConfig() {
        return api.getAppConfigInfo("wingMan").compose(defaultTransformer());
    }

    public Observable<CustomerServiceInfo> getCustomerServiceInfo() {
        return api.getCustomerServiceInfo("wingMan").compose(defaultTransformer());
    }

    public Observable<CloudApi<BargainInfo>> getBargains(Integer index, Integer order_id, Integer bag_id) {
        return api.getUserBargainList(getToken(), index, order_id, bag_id).compose(defaultTransformer());
    }

    public Observable<FeedbackParkRecordList<ParkRecordInfo>> getFeedbackParkRecords(Integer startPage, Integer endPage, Integer c_type) {
        return api.getParkRecordListForFeedback(getToken(), startPage, endPage, c_type).compose(defaultTransformer());
    }

    public Observable<CloudApi<PlateDeductionInfo>> getPlateDeductions(String plate_num, Integer bag_id) {
        return api.getAllPlateDeductionInfo(getToken(), plate_num, bag_id).compose(defaultTransformer());
    }

    public Observable<DeductionSortInfo> getDeductionSort(Integer order_id) {
        return api.getOrderedDeductionList(getToken(), order_id).compose(defaultTransformer());
    }

    public Observable<ParkingInfo> getParkingDetail(Long count) {
        return api.getParkingDetailInfo(getToken(), count).compose(defaultTransformer());
    }

    public Observable<WithdrawableAmountInfo> getWithdrawableAmount() {
        return api.getWithdrawableAmountInfo(getToken()).compose(defaultTransformer());
    }
    public Observable<CloudApi<InvoiceParkBillOrder>> getParkBillInvoiceOrders(Integer offset, Integer page) {
        return api.getParkRecordListForInvoice(getToken(), offset, page).compose(defaultTransformer());
    }

    public Observable<CloudApi<InvoiceBagOrder>> getBagInvoiceOrders(Integer offset, Integer page) {
        return api.getBagOrderListForInvoice(getToken(), offset, page).compose(defaultTransformer());
    }

    //申请退款
    public Observable<BaseBean> applyBagRefund(String parkId, Long count, int bag_id, String order_id, String plate_num, String remark) {
        return api.submitBillComplain(getToken(), parkId, count, bag_id, order_id, plate_num, remark).compose(defaultTransformer());
    }

    public Observable<CloudApi<InvoiceBookOrder>> getBookInvoiceOrders(Integer offset, Integer page) {
        return api.getBookOrderListForInvoice(getToken(), offset, page).compose(defaultTransformer());
    }

    public Observable<BaseBean> submitInvoiceTitle(String order_id, Integer bag_id, Integer bill_id, String phone) {
        return api.setLockShareConfiguration(getToken(), order_id ,bag_id, bill_id, phone).compose(defaultTransformer());
    }

    public Observable<BaseBean> setDefaultPlate(String order_id, long parkId) {
        return api.deleteParkRecord(getToken(), order_id, parkId).compose(defaultTransformer());
    }

    /**
     * Sends no token; only the order id and code identify the request.
     */
    public Observable<BaseBean> bindWeChatAccount(String order_id, String verifyCode) {
        return api.submitVerificationCode(order_id, verifyCode).compose(defaultTransformer());
    }
    public Observable<CloudApi<InvoiceInfo>> getInvoiceList(int page, int size) {
        return api.getMerchantInvoiceList(getToken(), page, size).compose(defaultTransformer());
    }

    public Observable<CloudApi<InvoiceMerchantCouponOrder>> getCouponInvoiceOrders(Integer page, Integer size) {
        return api.getMerchantCouponOrderListForInvoice(getToken(), page, size).compose(defaultTransformer());
    }

    public Observable<BaseBean> bindAccountInfo(String id , String phone) {
        return api.addLockBeneficiaryByPhone(getToken(), id, phone).compose(defaultTransformer());
    }

    public Observable<CloudApi<AuthAccountInfo>> getAuthAccountInfo() {
        return api.getAuthBindInfo(getToken()).compose(defaultTransformer());
    }

    public Observable<MerchantCoupon> getMerchantCouponStatus(Integer id) {
        return api.getMerchantCouponRemainingQty(getToken(), id).compose(defaultTransformer());
    }

    public Observable<BalanceRechargeInfo> getBalanceRechargeInfo() {
        return api.getRechargePackageInfo(getToken()).compose(defaultTransformer());
    }

    public Observable<PlateInfo> addPlate(Integer order_id, String plate_num, Integer code_type, String merchant_id, String openid, String plate_code, String arrival_time, String validity_time, String color) {
        return api.submitVehicleCertification(getToken(), order_id, plate_num, code_type, merchant_id, openid, plate_code, arrival_time, validity_time, color).compose(defaultTransformer());    }

    public Observable<BaseBean> submitApplication(Integer type, Integer car_type, String plate_num, String name, String phone, String id_card, String address, String company, String picture1, String picture2, Long start_time, Long end_time, String remark) {
        return api.submitOcsInvoice(getToken(), type, car_type, plate_num, name, phone, id_card, address, company, picture1, picture2, start_time, end_time, remark).compose(defaultTransformer());
    }

    public Observable<BaseBean> bindBean(String plate_num, String v_code) {
        return api.changePhone(getToken(), plate_num, v_code).compose(defaultTransformer());
    }

    public Observable<OrderBean> createParkOrder(long com_id, Integer bag_id, long parking_id, String plate_num, Integer car_type, Integer plan_type, String index_code, String holder, int wx_id, String open_id) {
        return api.createBagOrderByParkingGroupId(getToken(), com_id, bag_id, parking_id, plate_num, car_type, plan_type, index_code, holder, wx_id, open_id).compose(defaultTransformer());
    }

    public Observable<CloudApi<BasePackage>> getBasePackages(Long orderId) {
        return api.getBookPackageInfo(getToken(), orderId).compose(defaultTransformer());
    }

    public Observable<BaseBean> getRentFee(Long orderId) {
        return api.deleteParkingLotCollection(getToken(), orderId).compose(defaultTransformer());
    }

    public Observable<CloudApi<BagableParkingGroup>> getBagableParkingGroups() {
        return api.getBagableParkingGroups(getToken()).compose(defaultTransformer());
    }

    public Observable<CloudApi<BagPackage>> getBagPackages(String orderId, long parkingGroupId, String parkingId, int plateId) {
        return api.getBagPackagesByParkingGroupId(getToken(), orderId, parkingGroupId, parkingId, plateId).compose(defaultTransformer());
    }

    /**
     * Splits the plates into two parallel lists. Index i in each list belongs to the same plate,
     * and both lists have plates.size() entries. plateIds holds each plate's color value. An empty
     * plate list sends two empty lists. A null list or a null element throws before any request is
     * made.
     */
    public Observable<CloudApi<ParkRecordInfo>> getParkRecordsByPlates(long orderId, int bagId, List<PlateInfo> plates) {
        List<String> plateNums = new ArrayList();
        List<Integer> plateIds = new ArrayList();
        for (PlateInfo p : plates) {
            plateNums.add(p.getPlateNo());
            plateIds.add(p.getPlateColor());
        }
        return api.getBagVehicleArrearsRecords(getToken(), orderId, bagId, plateNums, plateIds).compose(defaultTransformer());
    }

    /**
     * Read afresh on every call, so a token stored or removed in TokenStore affects the next
     * request without rebuilding the client. A missing token is sent as an empty string and never
     * as null.
     */
    private String getToken() {
        String token = TokenStore.getInstance(context).getToken();
        return token == null ? "" : token;
    }

    /**
     * Builds the signed multipart parts: token, timestamp, nonce and signature.
     *
     * @param keys    extra keys included in the signature
     * @param values  the value for each key, respectively
     */
    public RequestBody[] buildSignedParts(String keys[], String values[]) {
        // This token is signed and is also returned as the first part, so the signed value and the
        // sent value are always the same.
        String token = getToken();
        Map<String, String> params = new HashMap<>();
        // Each call makes a new nonce and a millisecond timestamp. Every returned array therefore
        // carries its own pair; build a new array per request rather than caching one.
        String nonce = String.valueOf(RequestSigner.randomNumber());
        String timestamp = String.valueOf(System.currentTimeMillis());

        // sr and ts hold the nonce and timestamp under the names the signature uses. The parts
        // returned carry the same strings.
        params.put("sr", nonce);
        params.put("ts", timestamp);

        params.put("token", token);
        // values needs at least keys.length entries, or this throws
        // ArrayIndexOutOfBoundsException; extra values are ignored. A repeated key keeps its last
        // value. A key named sr, ts or token replaces the generated value in the map. The
        // signature then covers a value that differs from the part returned. Extra pairs are only
        // signed and never returned, so the caller has to send them itself.
        for(int i=0; i<keys.length; i++) {
            params.put(keys[i], values[i]);
        }
        
        // The map has no defined order, so any ordering the signature depends on is left to
        // RequestSigner.sign.
        String signature = RequestSigner.sign(getContext(), params);

        // The order is fixed as token, timestamp, nonce, signature. Callers such as
        // buildTokenWithSignature read the parts by index, so reordering here changes what each
        // caller sends.
        return new RequestBody[]{
                RequestBody.create(MediaType.parse("multipart/form-data"), token),
                RequestBody.create(MediaType.parse("multipart/form-data"), timestamp),
                RequestBody.create(MediaType.parse("multipart/form-data"), nonce),
                RequestBody.create(MediaType.parse("multipart/form-data"), signature)
        };
    }

    /**
     * Synchronized, so concurrent first calls create only one instance. Only the application
     * context is kept, so a passed Activity is not retained. The context from the first call
     * serves the whole process. Later calls never touch their argument, not even to call
     * getApplicationContext.
     */
    public static synchronized CloudApiClient getInstance(Context context) {
        if (instance == null)
            instance = new CloudApiClient(context.getApplicationContext());
        return instance;
    }

    /**
     * Public, so separate instances can exist alongside the singleton. Such an instance keeps
     * whatever context it is given, including an Activity, and builds its own service.
     */
    public CloudApiClient(Context context) {
        super(context);
        this.context = context;
        // Runs after the context is assigned, so the service is ready before any wrapper can call
        // getToken.
        api = createService(MobileApiService.class);
    }

    public Context getContext() {
        return context;
    }

    public Observable<CloudApi<BagPlateInfo>> getBagPlateInfo(Long flag) {
        return api.getBagPlateSelectionList(getToken(), flag).compose(defaultTransformer());
    }

    public Observable<CloudApi<NingGuoInvoiceDetailInfo>> getInvoiceTitleOcs(){
        return api.getOcsInvoiceTitles(getToken()).compose(defaultTransformer());
    }

    public Observable<BillComplainInfo> getBillComplain(String id, Long parking_id){
        return api.getBillComplainDetailInfo(getToken(), id, parking_id).compose(defaultTransformer());
    }

    public Observable<BillComplainInfo> createBillComplain(String id, Long parking_id){
        return api.getBillComplainInfo(getToken(), id, parking_id).compose(defaultTransformer());
    }

    public Observable<BagOrderDetail> getBagOrderDetail(String id){
        return api.getUserBagRecordDetail(getToken(), id).compose(defaultTransformer());
    }

    public Observable<CloudApi<BookOrderInfo>> getBookOrderList(Integer page, Integer size, Integer timeRange) {
        return api.getBookOrderList(getToken(), page, size, timeRange).compose(defaultTransformer());
    }

    public Observable<CloudApi<BagOrderInfo>> getBagOrderList(){
        return api.getUserBagRecords(getToken()).compose(defaultTransformer());
    }

    public Observable<CloudApi<CFNewsInfo>> getCFNews(){
        return api.getCFNews(getToken()).compose(defaultTransformer());
    }

    /**
     * ts and nonce come from the caller and are passed through unchanged; this method does not
     * generate them the way buildSignedParts does. IP address, Android ID, brand, model, OS
     * release, network type and operator are read at call time, so they reflect the device state
     * when the request is built. The 1 among them is fixed.
     */
    public Observable<CloudApi<CFAdInfo>> getCFAdverts(long order_id, int bag_id, int vCode, int delta, String ts, String nonce) {
        return api.getCFAdverts(getToken(), order_id, bag_id, NetworkUtils.getIpAddress(getContext()), vCode, delta, ts, nonce, AppUtils.getAndroidId(getContext()),
                Build.BRAND, Build.MODEL, 1, Build.VERSION.RELEASE, NetworkUtils.getNetworkType(getContext()),
                NetworkUtils.getOperator(getContext())).compose(defaultTransformer());
    }

    public Observable<CloudApi<ActivityCodeInfo>> getActivityCodeList(Long order_id, Integer bag_id, Integer bill_id) {
        return api.getActivityCodes(getToken(), order_id , bag_id, bill_id).compose(defaultTransformer());
    }

}
