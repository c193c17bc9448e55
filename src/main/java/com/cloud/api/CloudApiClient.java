/*
 * Wraps each server endpoint as an RxJava Observable. Almost every public method reads the stored
 * token, passes it with its own arguments to one MobileApiService call, and composes the result
 * with a transformer inherited from BaseApiClient. The service proxy is built once per instance in
 * the constructor through createService, and getInstance keeps one lazily created shared instance
 * bound to the application context. The token is read from TokenStore each time a wrapper is
 * called, so an Observable carries the token stored when it was built, not when it is subscribed.
 * Multipart endpoints instead send four signed parts from buildSignedParts, and callers read those
 * parts by index.
 */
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
 * and returns the resulting Observable after applying a transformer from BaseApiClient. A wrapper is
 * named for its service method or for what it returns; the service method it calls, not the
 * wrapper's name, decides which request is sent.
 */
public class CloudApiClient extends BaseApiClient {

    /**
     * Lazily created shared client, assigned only inside the synchronized getInstance. A client
     * built directly through the public constructor is never stored here, so it does not become
     * the shared one.
     */
    private static CloudApiClient instance;

    /**
     * The context given to the constructor, which is the application context when the client comes
     * from getInstance. getToken uses it to reach TokenStore, buildSignedParts uses it for
     * signing, and getCFAdverts uses it to read device and network data.
     */
    private final Context context;
    /**
     * Service proxy created once in the constructor and used by every wrapper. It is protected and
     * not final, so a subclass can replace it after construction.
     */
    protected MobileApiService api;

    /**
     * Token-bearing call with no other arguments. The result type is VariousInfo, and the service
     * method is getUserVariousInfo.
     */
    public Observable<VariousInfo> getVariousInfo() {
        return api.getUserVariousInfo(getToken()).compose(defaultTransformer());
    }

    /**
     * The return type names unusable coupons, but the request goes to getMerchantCouponBatchList.
     * lastId, pageSize and requestType are forwarded in the order they arrive.
     */
    public Observable<UnusableMerchantCouponList<MerchantCoupon>> getUnusableCoupons(Integer lastId, Integer pageSize, Integer requestType) {
        return api.getMerchantCouponBatchList(getToken(), lastId, pageSize, requestType).compose(defaultTransformer());
    }

    /**
     * Both plateNo and deductionState go to the service as given; this method checks no range.
     */
    public Observable<AutoDeductionState> changeBalanceAutoDeductionState(String plateNo, Integer deductionState) {
        return api.changeBalanceAutoDeductionState(getToken(), plateNo, deductionState).compose(defaultTransformer());
    }

    /**
     * Returns the same type as getAccountDeleteCheckList's neighbour getAccountDeleteStatus, but
     * calls accountDeleteCheckList, so the two requests differ.
     */
    public Observable<AccountDeleteCheckList> getAccountDeleteCheckList() {
        return api.accountDeleteCheckList(getToken()).compose(defaultTransformer());
    }

    /**
     * Same result type as getAccountDeleteCheckList but a different service call,
     * accountDeleteCheckResult, so the two wrappers are not interchangeable.
     */
    public Observable<AccountDeleteCheckList> getAccountDeleteStatus() {
        return api.accountDeleteCheckResult(getToken()).compose(defaultTransformer());
    }

    /**
     * All four login wrappers share login, which takes fourteen arguments by position. The same
     * slot holds different values depending on the first argument. For example, the fourth slot
     * holds loginByThirdParty's wxId and loginByPassword's passwordType, and authType is the sixth
     * argument here. The 2 near the end is the same in every login call.
     */
    public Observable<LoginInfo> loginByAuthAndPhone(Integer authType, String authId, String account, String verificationCode, String avatarUrl, String push_token, String open_id, Integer loginType, String deviceId, String deviceName) {
        // Here slot nine carries push_token and slot ten carries open_id. loginByThirdParty,
        // loginByPhone and loginByPassword put push_token in slot ten and leave slot nine null, so
        // any edit to these slots must keep all four wrappers in step.
        return api.login(3, account, null, null, verificationCode, authType, authId, avatarUrl, push_token, open_id, loginType, 2, deviceId, deviceName).compose(defaultTransformer());
    }

    public Observable<LoginInfo> loginByThirdParty(String wx_open_id, String wx_union_id, Integer wxId, String push_token, Integer loginType, String deviceId, String deviceName) {
        // This is the only login path that applies thirdPartyLoginTransformer instead of
        // defaultTransformer. It sends the same first argument as loginByPassword, with the open
        // id and union id in the slots that carry account and password there.
        return api.login(1, wx_open_id, wx_union_id, wxId, null, null, null, null, null, push_token, loginType, 2, deviceId, deviceName).compose(thirdPartyLoginTransformer());
    }

    public Observable<LoginInfo> loginByPhone(String account, String verificationCode, String push_token, Integer loginType, String deviceId, String deviceName) {
        // The verification code goes in the fifth slot, the same slot loginByAuthAndPhone uses. No
        // auth type or id is sent.
        return api.login(2, account, null, null, verificationCode, null, null, null, null, push_token, loginType, 2, deviceId, deviceName).compose(defaultTransformer());
    }

    /**
     * Sends only the token. The caller decides what to do with local state after the result
     * arrives.
     */
    public Observable<BaseBean> deleteAccount() {
        return api.deleteAccount(getToken()).compose(defaultTransformer());
    }

    /**
     * Builds the four signed parts with no extra keys, wraps the file as a form part and passes
     * both to uploadPicture. The signature covers only sr, ts and token, not the file contents.
     */
    public Observable<PicInfo> uploadPicture(File file) {
        // Empty key and value arrays mean the signed map holds just the nonce, timestamp and
        // token.
        RequestBody[] params = buildSignedParts(new String[]{}, new String[]{});
        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("picture", file.getName(), RequestBody.create(file, MediaType.parse("image/*")));
        // Indexes 0 to 3 are token, timestamp, nonce and signature, following the fixed order that
        // buildSignedParts returns.
        return api.uploadPicture(params[0], params[1], params[2], params[3], multipartBody).compose(defaultTransformer());
    }

    /**
     * Sent without a token. Phone, password and verification code go to the service unchanged.
     */
    public Observable<BaseBean> register(String phone, String password, String verificationCode) {
        return api.register(phone, password, verificationCode).compose(defaultTransformer());
    }

    /**
     * Shares its first argument of 1 with loginByThirdParty. Here slots two and three carry
     * account and password, and no verification code is sent.
     */
    public Observable<LoginInfo> loginByPassword(String account, String password, Integer passwordType, String push_token, Integer loginType, String deviceId, String deviceName) {
        return api.login(1, account, password, passwordType, null, null, null, null, null, push_token, loginType, 2, deviceId, deviceName).compose(defaultTransformer());
    }

    /**
     * Sent without a token; only the phone number is passed.
     */
    public Observable<BaseBean> getVerificationCode(String phone) {
        return api.getVerificationCode(phone).compose(defaultTransformer());
    }

    /**
     * cancelTime is a caller-formatted string that goes out unchanged. cancelBag follows the same
     * pattern with a bagId.
     */
    public Observable<BaseBean> cancelBookOrder(String orderNo, String cancelTime) {
        return api.cancelBookOrder(getToken(), orderNo, cancelTime).compose(defaultTransformer());
    }

    /**
     * All four profile fields are forwarded in order. This method neither checks nor drops any of
     * them.
     */
    public Observable<BaseBean> changeUserInfo(String nickName, String userName, String birthday, Integer gender) {
        return api.changeUserInfo(getToken(), nickName, userName, birthday, gender).compose(defaultTransformer());
    }

    /**
     * feedbackId is a String and parkId a Long, both passed through with the feedback type and
     * content.
     */
    public Observable<BaseBean> feedbackForBusiness(Integer feedbackType, String feedbackId, Long parkId, String content) {
        return api.feedbackForBusiness(getToken(), feedbackType, feedbackId, parkId, content).compose(defaultTransformer());
    }

    /**
     * Passes the park and the order type so the service can report payment options for that
     * combination.
     */
    public Observable<PaymentCapacity> getPaymentCapacity(Long parkId, Integer orderType) {
        return api.getPaymentCapacity(getToken(), parkId, orderType).compose(defaultTransformer());
    }

    /**
     * amount is forwarded without conversion, so the caller must already use the unit the service
     * expects. alipayAuthCode is the last argument, as in the other order-creating wrappers that
     * take it.
     */
    public Observable<OrderBean> rechargeOrder(Integer amount, Integer payType, String alipayAuthCode) {
        return api.rechargeOrder(getToken(), amount, payType, alipayAuthCode).compose(defaultTransformer());
    }

    /**
     * Alias comes before address here. addLock takes them in the reverse order, lockAddr before
     * lockAlias.
     */
    public Observable<BaseBean> changeLockInfo(String lockCode, String lockAlias, String lockAddr) {
        return api.changeLockInfo(getToken(), lockCode, lockAlias, lockAddr).compose(defaultTransformer());
    }

    public Observable<ActivityCodeDetailInfo> getActivityCodeDetail(Long activityId) {
        return api.getActivityCodeDetail(getToken(), activityId).compose(defaultTransformer());
    }

    /**
     * Both passwords are passed to the service exactly as received.
     */
    public Observable<BaseBean> changePassword(String originalPassword, String newPassword) {
        return api.changePassword(getToken(), originalPassword, newPassword).compose(defaultTransformer());
    }

    /**
     * Calls getBillUsableCouponList. It takes the same uniqueId and parkId pair used by
     * createBillPayOrder, getParkRecordDetail, submitBillComplain and getBillComplain.
     */
    public Observable<ChooseCouponListInfo> getChooseCouponList(String uniqueId, Long parkId, Integer busiType, Integer payType) {
        return api.getBillUsableCouponList(getToken(), uniqueId, parkId, busiType, payType).compose(defaultTransformer());
    }

    /**
     * The amount, account, real name and password strings are forwarded exactly as received, with
     * requestType last.
     */
    public Observable<BaseBean> requestWithdrawal(Integer amount, String account, String realName, String password, Integer requestType) {
        return api.requestWithdrawal(getToken(), amount, account, realName, password, requestType).compose(defaultTransformer());
    }

    /**
     * The arguments reach the service in the order they arrive. couponCode may be any string the
     * caller supplies; this method does not check it.
     */
    public Observable<OrderBean> createBillPayOrder(String uniqueId, Long parkId, Integer payType, String couponCode, Integer busiType, String alipayAuthCode) {
        return api.createBillPayOrder(getToken(), uniqueId, parkId, payType, couponCode, busiType, alipayAuthCode).compose(defaultTransformer());
    }

    /**
     * The batch form replaces the single uniqueId and parkId pair with a list of arrears ids, sent
     * as one list argument.
     */
    public Observable<OrderBean> createBatchBillPayOrder(List<String> arrearsIds, Integer payType, String couponCode, Integer busiType, String alipayAuthCode) {
        return api.createBatchBillPayOrder(getToken(), arrearsIds, payType, couponCode, busiType, alipayAuthCode).compose(defaultTransformer());
    }

    /**
     * orderNos is a single String, so the caller must combine several numbers into it. merchantId
     * and groupIdStr are forwarded unchanged.
     */
    public Observable<InvoiceURL> getInvoiceUrl(String orderNos, Integer orderType, String merchantId, String groupIdStr) {
        return api.getInvoiceURL(getToken(), orderNos, orderType, merchantId, groupIdStr).compose(defaultTransformer());
    }

    /**
     * Eight caller values go out in order. berthType and berthNo select the berth, and duration
     * and payType are forwarded as given.
     */
    public Observable<OrderBean> createBookOrder(Long parkId, String plateNo, Integer plateColor, Integer duration, Integer payType, Integer berthType, String berthNo, String alipayAuthCode) {
        return api.createBookOrder(getToken(), parkId, plateNo, plateColor, duration, payType, berthType, berthNo, alipayAuthCode).compose(defaultTransformer());
    }

    /**
     * This is the only order-creating wrapper without an alipayAuthCode parameter. Only couponId
     * and payType follow the token.
     */
    public Observable<OrderBean> createCouponOrder(Integer couponId, Integer payType) {
        return api.createCouponOrder(getToken(), couponId, payType).compose(defaultTransformer());
    }

    /**
     * batchId and count choose the merchant coupon batch and quantity, forwarded with payType and
     * alipayAuthCode.
     */
    public Observable<OrderBean> createMerchantCouponOrder(Integer batchId, Integer count, Integer payType, String alipayAuthCode) {
        return api.createMerchantCouponOrder(getToken(), batchId, count, payType, alipayAuthCode).compose(defaultTransformer());
    }

    /**
     * Calls getFeedbackRecordDetailInfo with the recordId as given.
     */
    public Observable<Feedback> getFeedback(Long recordId) {
        return api.getFeedbackRecordDetailInfo(getToken(), recordId).compose(defaultTransformer());
    }

    /**
     * lastId and pageSize are primitives, so this paging call cannot send null. The Integer-typed
     * paging wrappers can.
     */
    public Observable<CloudApi<Feedback>> getFeedbackList(long lastId, int pageSize) {
        return api.getFeedbackRecordList(getToken(), lastId, pageSize).compose(defaultTransformer());
    }

    /**
     * queryTime is a caller-formatted string passed through.
     */
    public Observable<ConsumedActivityCodeList> getConsumedActivityCodes(String queryTime) {
        return api.getConsumedActivityCodes(getToken(), queryTime).compose(defaultTransformer());
    }

    /**
     * Calls isOrderEffect. orderType lets the same endpoint check different kinds of order
     * numbers.
     */
    public Observable<OrderState> getOrderState(String orderNo, Integer orderType) {
        return api.isOrderEffect(getToken(), orderNo, orderType).compose(defaultTransformer());
    }

    /**
     * Sent without a token. The request goes to isAccountRegistered with only the account.
     */
    public Observable<RegisteredState> getRegisteredState(String account) {
        return api.isAccountRegistered(account).compose(defaultTransformer());
    }

    /**
     * Fetches a cancel preview for a bag. cancelBag is the call that actually cancels.
     */
    public Observable<BagOrderCancelPreviewInfo> previewBagOrderCancel(String bagId) {
        return api.previewBagOrderCancelInfo(getToken(), bagId).compose(defaultTransformer());
    }

    /**
     * Returns the updated PlateInfo. isDefault is an Integer flag forwarded as given.
     */
    public Observable<PlateInfo> changeLicensePlate(Integer plateId, String plateNo, Integer plateColor, Integer isDefault) {
        return api.changeLicensePlate(getToken(), plateId, plateNo, plateColor, isDefault).compose(defaultTransformer());
    }

    /**
     * authId, authType and bindState go out in that order. This differs from loginByAuthAndPhone,
     * which takes authType first.
     */
    public Observable<BaseBean> changeAuthBindState(String authId, Integer authType, Integer bindState) {
        return api.changeAuthBindState(getToken(), authId, authType, bindState).compose(defaultTransformer());
    }

    /**
     * Sends both the invoice id and the invoice number. getInvoiceDetailInfo sends only the id.
     */
    public Observable<InvoiceInfo> getInvoiceDetailWithNo(String invoiceId, String invoiceNo) {
        return api.getInvoiceDetailWithNo(getToken(), invoiceId, invoiceNo).compose(defaultTransformer());
    }

    /**
     * The NingGuo wrappers call the Ocs service methods. lastId is a Long here.
     */
    public Observable<CloudApi<NingGuoInvoiceOrder>> getNingGuoInvoiceOrders(Long lastId, Integer pageSize) {
        return api.getOcsInvoiceableBillRecord(getToken(), lastId, pageSize).compose(defaultTransformer());
    }

    /**
     * parkId and berthNo identify the berth, and cmd is forwarded without any check on its value.
     */
    public Observable<BaseBean> controlZigbeeLock(Long parkId , String berthNo , Integer cmd) {
        return api.controlZigbeeLock(getToken(), parkId, berthNo, cmd).compose(defaultTransformer());
    }

    /**
     * year and month are primitive ints forwarded as is. This method validates neither of them.
     */
    public Observable<CloudApi<ParkRecordInfo>> getFinishedParkingRecordsByMonth(Integer lastId, Integer pageSize, int year, int month) {
        return api.getFinishedParkingRecordsByMonth(getToken(), lastId, pageSize, year, month).compose(defaultTransformer());
    }

    /**
     * Uses the same parkId and berthNo pair as controlZigbeeLock and reads the lock state through
     * getZigbeeLockState.
     */
    public Observable<ZigbeeState> getZigbeeState(Long parkId, String berthNo) {
        return api.getZigbeeLockState(getToken(), parkId, berthNo).compose(defaultTransformer());
    }
    /**
     * applyId goes to getOcsInvoiceDetail.
     */
    public Observable<NingGuoInvoiceDetailInfo> getNingGuoInvoiceDetail(Long applyId) {
        return api.getOcsInvoiceDetail(getToken(), applyId).compose(defaultTransformer());
    }
    /**
     * Calls getBookOrderDetailInfo with the order number.
     */
    public Observable<BookOrderInfo> getBookOrder(String orderNo) {
        return api.getBookOrderDetailInfo(getToken(), orderNo).compose(defaultTransformer());
    }
    /**
     * Returns a preview only. cancelBookOrder performs the cancellation.
     */
    public Observable<BookOrderCancelPreviewInfo> previewBookOrderCancel(String orderNo) {
        return api.previewBookOrderCancelResult(getToken(), orderNo).compose(defaultTransformer());
    }
    /**
     * plateIds is one String, so the caller builds whatever combined form the service expects.
     */
    public Observable<BaseBean> deleteLicensePlate(String plateIds) {
        return api.deleteLicensePlate(getToken(), plateIds).compose(defaultTransformer());
    }
    /**
     * Looks up by invoice id alone; getInvoiceDetailWithNo also sends the invoice number.
     */
    public Observable<InvoiceInfo> getInvoiceDetailInfo(String invoiceId) {
        return api.getInvoiceDetailInfo(getToken(), invoiceId).compose(defaultTransformer());
    }

    /**
     * Calls getLockDetailInfo. getLockInfoByCode also returns a HikLock but uses a different
     * service call.
     */
    public Observable<HikLock> getHikLock(String lockCode) {
        return api.getLockDetailInfo(getToken(), lockCode).compose(defaultTransformer());
    }
    /**
     * requestType is a String here, unlike the Integer requestType in most list wrappers.
     */
    public Observable<CloudApi<HikLock>> getHikLockList(String requestType) {
        return api.getUserLockList(getToken(), requestType).compose(defaultTransformer());
    }
    /**
     * Same Long lastId and Integer pageSize paging as getNingGuoInvoiceOrders, but it calls
     * getOcsInvoiceRecords.
     */
    public Observable<CloudApi<NingGuoInvoiceRecordInfo>> getNingGuoInvoiceRecords(Long lastId, Integer pageSize) {
        return api.getOcsInvoiceRecords(getToken(), lastId, pageSize).compose(defaultTransformer());
    }
    /**
     * Sends only the token and the lock code.
     */
    public Observable<BaseBean> deleteLock(String lockCode) {
        return api.deleteLock(getToken(), lockCode).compose(defaultTransformer());
    }
    /**
     * beneficiaryId is an Integer that, together with lockCode, picks the entry to remove.
     */
    public Observable<BaseBean> deleteLockBeneficiary(String lockCode, Integer beneficiaryId) {
        return api.deleteLockBeneficiary(getToken(), lockCode, beneficiaryId).compose(defaultTransformer());
    }
    /**
     * Reads the share configuration that setLockShareConfiguration writes.
     */
    public Observable<HikLockConfigureInfo> getHikLockConfig(String lockCode) {
        return api.getLockShareConfiguration(getToken(), lockCode).compose(defaultTransformer());
    }
    /**
     * Calls getLockShareInfo with the lock code.
     */
    public Observable<HikLockBeneficiaryShareInfo> getHikLockBeneficiaryShare(String lockCode) {
        return api.getLockShareInfo(getToken(), lockCode).compose(defaultTransformer());
    }

    /**
     * parkId and plateNo identify the monitored vehicle to remove.
     */
    public Observable<BaseBean> cancelMonitored(Long parkId, String plateNo) {
        return api.cancelMonitored(getToken(), parkId, plateNo).compose(defaultTransformer());
    }
    /**
     * reset is forwarded as an Integer flag. The service decides whether a new code is issued.
     */
    public Observable<HikLockShareCodeInfo> getHikLockShareCode(String lockCode, Integer reset) {
        return api.getLockShareCode(getToken(), lockCode, reset).compose(defaultTransformer());
    }
    /**
     * plateNo and the primitive plateColor filter the page, and requestType comes first.
     */
    public Observable<CloudApi<ParkRecordInfo>> getParkRecordPage(Integer requestType, Integer lastId, Integer pageSize, String plateNo, int plateColor) {
        return api.getParkRecordList(getToken(), requestType, lastId, pageSize, plateNo, plateColor).compose(defaultTransformer());
    }

    public Observable<ParkRecordInfo> getParkRecordDetail(String uniqueId, Long recordId, Long parkId, Integer couponState, String couponCode, Integer payType) {
        // The service takes recordId before uniqueId, the reverse of this method's parameter
        // order. Keep the mapping in step when editing either side.
        return api.getParkRecordDetailInfo(getToken(), recordId, uniqueId, parkId, couponState, couponCode, payType).compose(defaultTransformer());
    }

    /**
     * lastId and lastPlateState are sent together as the position to page from, followed by
     * pageSize, requestType and searchKey.
     */
    public Observable<CloudApi<MonitoredVehicleInfo>> getMonitoredVehicles(Integer lastId, Integer lastPlateState, Integer pageSize, Integer requestType, String searchKey) {
        return api.getMonitoredPlateList(getToken(), lastId, lastPlateState, pageSize, requestType, searchKey).compose(defaultTransformer());
    }

    /**
     * code is passed to getLockInfoByCode, a different endpoint from getHikLock's
     * getLockDetailInfo.
     */
    public Observable<HikLock> getLockInfoByCode(String code) {
        return api.getLockInfoByCode(getToken(), code).compose(defaultTransformer());
    }
    /**
     * Resends by e-mail address. resendOcsInvoice uses a phone number and a Long invoice id
     * instead.
     */
    public Observable<BaseBean> resendInvoice(String eMail, String invoiceId) {
        return api.resendInvoice(getToken(), eMail, invoiceId).compose(defaultTransformer());
    }

    /**
     * order is one String describing the deduction order. isActive is forwarded with it.
     */
    public Observable<BaseBean> setCustomDeductionOrder(Integer plateId, Integer isActive, String order) {
        return api.setCustomDeductionOrder(getToken(), plateId, isActive, order).compose(defaultTransformer());
    }

    /**
     * Unlike resendInvoice, the target is a phone number and invoiceId is a Long.
     */
    public Observable<BaseBean> resendOcsInvoice(String phone, Long invoiceId) {
        return api.resendOcsInvoice(getToken(), phone, invoiceId).compose(defaultTransformer());
    }
    /**
     * Returns ParkInResult with parkId first. registerBerthByLocate returns BerthState and takes
     * parkId fourth, so the two argument orders must not be mixed up.
     */
    public Observable<ParkInResult> registerBerthByInput(long parkId, String berthNo, String plateNo, int plateColor, int alarmType) {
        return api.registerBerthByInput(getToken(), parkId, berthNo, plateNo, plateColor, alarmType).compose(defaultTransformer());
    }
    public Observable<BaseBean> resetPassword(String account, String newPassword) {
        // Sent without a token; only the account and newPassword are passed.
        return api.resetPassword(account, newPassword).compose(defaultTransformer());
    }

    /**
     * isForce is a primitive int forwarded without a check.
     */
    public Observable<BerthState> registerBerthByLocate(String berthNo, String plateNo, int plateColor, long parkId, int isForce) {
        return api.registerBerthByLocate(getToken(), berthNo, plateNo, plateColor, parkId, isForce).compose(defaultTransformer());
    }
    public Observable<BaseBean> submitFeedback(String content, List<String> picUrls, Long userId, Integer advisor) {
        // Sends no token. The service takes advisor before userId, the reverse of this method's
        // parameter order.
        return api.submitFeedback(content, picUrls, advisor, userId).compose(defaultTransformer());
    }
    /**
     * The raw scanned string goes to the service, and the service interprets it.
     */
    public Observable<QRCodeResultBean> extractQRCode(String qrCode) {
        return api.extractQRCode(getToken(), qrCode).compose(defaultTransformer());
    }
    /**
     * Calls hasRegisteredBerth with only the token.
     */
    public Observable<RegisteredBerthInfo> getRegisteredBerth() {
        return api.hasRegisteredBerth(getToken()).compose(defaultTransformer());
    }
    /**
     * Adds a single park to the user's collection. deleteParkingLotCollection removes it again.
     */
    public Observable<BaseBean> collectParkingLot(Long parkId) {
        return api.collectParkingLot(getToken(), parkId).compose(defaultTransformer());
    }
    /**
     * verifyActivityCode checks a code through a separate call; this one charges it off.
     */
    public Observable<BaseBean> chargeOffActivityCode(String activityCode) {
        return api.chargeOffActivityCode(getToken(), activityCode).compose(defaultTransformer());
    }
    /**
     * Returns the PlateInfo the service created for the number and color.
     */
    public Observable<PlateInfo> bindLicensePlate(String plateNo, Integer plateColor) {
        return api.bindLicensePlate(getToken(), plateNo, plateColor).compose(defaultTransformer());
    }
    /**
     * accessToken and openId are separate from the stored token, which is still sent first.
     */
    public Observable<WxMiniProgramReqParam> getWxMiniProgramParam(String accessToken, String openId, String plateNo) {
        return api.getWXCarServiceMiniProgramReqParams(getToken(), accessToken, openId, plateNo).compose(defaultTransformer());
    }


    public Observable<ActivityCodeInfo> verifyActivityCode(String activityCode) {
        return api.verifyActivityCode(getToken(), activityCode).compose(defaultTransformer());
    }

    /**
     * roleType is sent with the lock code, followed by the address before the alias.
     */
    public Observable<BaseBean> addLock(String lockCode , Integer roleType , String lockAddr, String lockAlias) {
        return api.addLock(getToken(), lockCode, roleType, lockAddr, lockAlias).compose(defaultTransformer());
    }

    /**
     * Calls checkVehicleBagConditions with plate number, primitive color and parking group id.
     */
    public Observable<VehicleBagCondition> getVehicleBagCondition(String plateNo , int plateColor, long parkingGroupId) {
        return api.checkVehicleBagConditions(getToken(), plateNo, plateColor, parkingGroupId).compose(defaultTransformer());
    }

    /**
     * type is a primitive int, so a value is always sent.
     */
    public Observable<SimpleDataResponse> getCFH5Url(int type) {
        return api.getCFH5Url(getToken(), type).compose(defaultTransformer());
    }

    /**
     * Same shape as cancelBookOrder: the token, an id, then a caller-formatted cancel time.
     */
    public Observable<BaseBean> cancelBag(String bagId, String cancelTime) {
        return api.cancelBag(getToken(), bagId, cancelTime).compose(defaultTransformer());
    }

    /**
     * Calls getBerthInfo. parkId, plateColorList and businessType are the same triple that
     * getBerth and getBookOrBagCapacity send.
     */
    public Observable<CloudApi<ParkingFloorInfo>> getParkingFloors(Long parkId, Integer berthType, List<String> plateColorList, int businessType) {
        return api.getBerthInfo(getToken(), parkId, berthType, plateColorList, businessType).compose(defaultTransformer());
    }

    /**
     * Calls getAllPlateInfo with a primitive type.
     */
    public Observable<CloudApi<PlateInfo>> getPlateList(int type) {
        return api.getAllPlateInfo(getToken(), type).compose(defaultTransformer());
    }

    /**
     * parkingGroupId is a primitive long.
     */
    public Observable<CloudApi<ParkingInfo>> getParkingListByParkingGroupId(long parkingGroupId) {
        return api.getParkingListByParkingGroupId(getToken(), parkingGroupId).compose(defaultTransformer());
    }

    /**
     * Calls getRecommendBerthInfo and returns a single Berth rather than a list.
     */
    public Observable<Berth> getBerth(Long parkId, List<String> plateColorList, int businessType) {
        return api.getRecommendBerthInfo(getToken(), parkId, plateColorList, businessType).compose(defaultTransformer());
    }

    /**
     * The four signed parts come from the caller rather than from buildSignedParts, so the caller
     * must supply them in the order token, ts, sr, sign.
     */
    public Observable<BaseBean> changeAvatar(RequestBody token, RequestBody ts, RequestBody sr, RequestBody sign, MultipartBody.Part image) {
        return api.changeAvatar( token, ts, sr, sign, image).compose(defaultTransformer());
    }

    /**
     * Calls getParkingBerthType with the same arguments as getBerth.
     */
    public Observable<ParkingBookOrBagCapacity> getBookOrBagCapacity(Long parkId, List<String> plateColorList, int businessType) {
        return api.getParkingBerthType(getToken(), parkId, plateColorList, businessType).compose(defaultTransformer());
    }

    /**
     * Sent without a token and with only the two coordinate strings. searchParking adds a token,
     * radius and filters.
     */
    public Observable<CloudApi<ParkingInfo>> mapNearbySearch(String destLat, String destLng) {
        return api.mapNearbySearch(destLat, destLng).compose(defaultTransformer());
    }
    /**
     * Sent without a token. parkIds is one String built by the caller.
     */
    public Observable<CloudApi<ParkingInfo>> getLeftParkingSpaceNum(String parkIds) {
        return api.getLeftParkingSpaceNum(parkIds).compose(defaultTransformer());
    }

    /**
     * Calls mapNearbySearchPro. radius, filter, requestSize and containsBerth are forwarded as
     * given.
     */
    public Observable<CloudApi<ParkingInfo>> searchParking(String destLat, String destLng, Integer radius, String filter, Integer requestSize, Integer containsBerth) {
        return api.mapNearbySearchPro(getToken(), destLat, destLng, radius, filter, requestSize, containsBerth).compose(defaultTransformer());
    }

    /**
     * Searches by berth number near the given latitude and longitude strings.
     */
    public Observable<CloudApi<ParkingInfo>> getParkingListByBerthNum(String berthNo, String latitude, String longitude) {
        return api.getParkingListByBerthNum(getToken(), berthNo, latitude, longitude).compose(defaultTransformer());
    }

    /**
     * Only the token is sent; the service chooses the parks.
     */
    public Observable<CloudApi<ParkingInfo>> getRecommendBookableParkingList() {
        return api.getRecommendBookableParkingList(getToken()).compose(defaultTransformer());
    }

    /**
     * Calls getMerchantCouponPurchaseableList with Integer paging arguments.
     */
    public Observable<CloudApi<MerchantCoupon>> getMerchantCoupons(Integer lastId, Integer pageSize) {
        return api.getMerchantCouponPurchaseableList(getToken(), lastId, pageSize).compose(defaultTransformer());
    }

    /**
     * This is one of three batchId lookups that return MerchantCoupon, along with
     * getMerchantCouponPurchaseableQty and getMerchantCouponStatus. Each calls a different
     * endpoint.
     */
    public Observable<MerchantCoupon> getMerchantCouponIssueInfo(Integer batchId) {
        return api.getMerchantCouponIssueInfo(getToken(), batchId).compose(defaultTransformer());
    }

    /**
     * Pages with a String lastCode instead of a numeric lastId.
     */
    public Observable<CloudApi<Coupon>> getCoupons(String lastCode, Integer pageSize, Integer requestType) {
        return api.getUserCouponList(getToken(), lastCode, pageSize, requestType).compose(defaultTransformer());
    }

    /**
     * Calls getMerchantCouponPurchaseableQty with the batch id.
     */
    public Observable<MerchantCoupon> getMerchantCouponPurchaseableQty(Integer batchId) {
        return api.getMerchantCouponPurchaseableQty(getToken(), batchId).compose(defaultTransformer());
    }

    /**
     * giveTarget, giveNumber and remark follow batchId in the same order as the service
     * parameters.
     */
    public Observable<MerchantCoupon> giveCoupon(Integer batchId, String giveTarget, Integer giveNumber, String remark) {
        return api.giveCoupon(getToken(), batchId, giveTarget, giveNumber, remark).compose(defaultTransformer());
    }

    /**
     * Sent without a token; only signTrigger is passed.
     */
    public Observable<CloudApi<CityInfo>> getCities(Integer signTrigger) {
        return api.getCityList(signTrigger).compose(defaultTransformer());
    }

    /**
     * Sent without a token; the city name is passed as is.
     */
    public Observable<CloudApi<AdvertisingInfo>> getAdvertisements(String cityName) {
        return api.getAdvertisingList(cityName).compose(defaultTransformer());
    }

    /**
     * Calls getParkingLotCollectionList with Integer paging arguments.
     */
    public Observable<CloudApi<Collection>> getCollections(Integer lastId, Integer pageSize) {
        return api.getParkingLotCollectionList(getToken(), lastId, pageSize).compose(defaultTransformer());
    }

    /**
     * Sent without a token. requestType is a String here, and requestSize and containsBerth are
     * forwarded.
     */
    public Observable<CloudApi<ParkingInfo>> searchParkingListByKeyword(String cityName, String keyword, String requestType, Integer requestSize, Integer containsBerth) {
        return api.searchParkingListByKeyword(cityName, keyword, requestType, requestSize, containsBerth).compose(defaultTransformer());
    }

    /**
     * Primitive paging values, so null cannot be sent.
     */
    public Observable<CloudApi<InvoiceInfo>> getInvoiceRecords(int lastId, int pageSize) {
        return api.getUserInvoiceList(getToken(), lastId, pageSize).compose(defaultTransformer());
    }

    /**
     * Calls getUserVehicleDetailInfo with the plate id.
     */
    public Observable<VehicleInfo> getVehicleInfo(Integer plateId) {
        return api.getUserVehicleDetailInfo(getToken(), plateId).compose(defaultTransformer());
    }
    /**
     * Sends the fixed literal wingMan with no token. getCustomerServiceInfo sends the same
     * literal.
     */
    public Observable<AppConfigInfo> getAppConfig() {
        return api.getAppConfigInfo("wingMan").compose(defaultTransformer());
    }

    /**
     * Same fixed literal and no token, as in getAppConfig.
     */
    public Observable<CustomerServiceInfo> getCustomerServiceInfo() {
        return api.getCustomerServiceInfo("wingMan").compose(defaultTransformer());
    }

    /**
     * Calls getUserBargainList with the usual lastId, pageSize and requestType.
     */
    public Observable<CloudApi<BargainInfo>> getBargains(Integer lastId, Integer pageSize, Integer requestType) {
        return api.getUserBargainList(getToken(), lastId, pageSize, requestType).compose(defaultTransformer());
    }

    /**
     * Argument order is requestType, lastId, pageSize, which differs from most list wrappers,
     * where requestType comes last.
     */
    public Observable<FeedbackParkRecordList<ParkRecordInfo>> getFeedbackParkRecords(Integer requestType, Integer lastId, Integer pageSize) {
        return api.getParkRecordListForFeedback(getToken(), requestType, lastId, pageSize).compose(defaultTransformer());
    }

    /**
     * openId is sent alongside the stored token, with deductionType after it.
     */
    public Observable<CloudApi<PlateDeductionInfo>> getPlateDeductions(String openId, Integer deductionType) {
        return api.getAllPlateDeductionInfo(getToken(), openId, deductionType).compose(defaultTransformer());
    }

    /**
     * Reads the order that setCustomDeductionOrder writes, through getOrderedDeductionList.
     */
    public Observable<DeductionSortInfo> getDeductionSort(Integer plateId) {
        return api.getOrderedDeductionList(getToken(), plateId).compose(defaultTransformer());
    }

    /**
     * Calls getParkingDetailInfo for a single park.
     */
    public Observable<ParkingInfo> getParkingDetail(Long parkId) {
        return api.getParkingDetailInfo(getToken(), parkId).compose(defaultTransformer());
    }

    /**
     * Only the token is sent.
     */
    public Observable<WithdrawableAmountInfo> getWithdrawableAmount() {
        return api.getWithdrawableAmountInfo(getToken()).compose(defaultTransformer());
    }
    /**
     * This is the first of the invoice source lists: park bills here, then bag, book and
     * merchant-coupon orders below. All of them use Integer lastId and pageSize.
     */
    public Observable<CloudApi<InvoiceParkBillOrder>> getParkBillInvoiceOrders(Integer lastId, Integer pageSize) {
        return api.getParkRecordListForInvoice(getToken(), lastId, pageSize).compose(defaultTransformer());
    }

    /**
     * Calls getBagOrderListForInvoice.
     */
    public Observable<CloudApi<InvoiceBagOrder>> getBagInvoiceOrders(Integer lastId, Integer pageSize) {
        return api.getBagOrderListForInvoice(getToken(), lastId, pageSize).compose(defaultTransformer());
    }

    /**
     * Start and end times are strings formatted by the caller. complainType is a primitive int.
     */
    public Observable<BaseBean> submitBillComplain(String uniqueId, Long parkId, int complainType, String parkStartTime, String parkEndTime, String complainContent) {
        return api.submitBillComplain(getToken(), uniqueId, parkId, complainType, parkStartTime, parkEndTime, complainContent).compose(defaultTransformer());
    }

    /**
     * Calls getBookOrderListForInvoice.
     */
    public Observable<CloudApi<InvoiceBookOrder>> getBookInvoiceOrders(Integer lastId, Integer pageSize) {
        return api.getBookOrderListForInvoice(getToken(), lastId, pageSize).compose(defaultTransformer());
    }

    /**
     * endValidDate is a caller-formatted string. shareLimit and shareState are forwarded
     * unchanged.
     */
    public Observable<BaseBean> setLockShareConfiguration(String lockCode, Integer shareLimit, Integer shareState, String endValidDate) {
        return api.setLockShareConfiguration(getToken(), lockCode ,shareLimit, shareState, endValidDate).compose(defaultTransformer());
    }

    /**
     * uniqueId and a primitive parkId identify the record.
     */
    public Observable<BaseBean> deleteParkRecord(String uniqueId, long parkId) {
        return api.deleteParkRecord(getToken(), uniqueId, parkId).compose(defaultTransformer());
    }

    /**
     * Sent without a token; only the phone and the code are passed.
     */
    public Observable<BaseBean> submitVerificationCode(String phone, String verificationCode) {
        return api.submitVerificationCode(phone, verificationCode).compose(defaultTransformer());
    }
    /**
     * Primitive paging values, like getInvoiceRecords, but this calls a different endpoint.
     */
    public Observable<CloudApi<InvoiceInfo>> getMerchantInvoiceList(int lastId, int pageSize) {
        return api.getMerchantInvoiceList(getToken(), lastId, pageSize).compose(defaultTransformer());
    }

    /**
     * Calls getMerchantCouponOrderListForInvoice.
     */
    public Observable<CloudApi<InvoiceMerchantCouponOrder>> getCouponInvoiceOrders(Integer lastId, Integer pageSize) {
        return api.getMerchantCouponOrderListForInvoice(getToken(), lastId, pageSize).compose(defaultTransformer());
    }

    /**
     * Phone comes before lockCode here. The service receives them in the same order.
     */
    public Observable<BaseBean> addLockBeneficiaryByPhone(String phone , String lockCode) {
        return api.addLockBeneficiaryByPhone(getToken(), phone, lockCode).compose(defaultTransformer());
    }

    /**
     * Calls getAuthBindInfo with only the token.
     */
    public Observable<CloudApi<AuthAccountInfo>> getAuthAccountInfo() {
        return api.getAuthBindInfo(getToken()).compose(defaultTransformer());
    }

    /**
     * Despite its name, this calls getMerchantCouponRemainingQty.
     */
    public Observable<MerchantCoupon> getMerchantCouponStatus(Integer batchId) {
        return api.getMerchantCouponRemainingQty(getToken(), batchId).compose(defaultTransformer());
    }

    /**
     * Calls getRechargePackageInfo with only the token.
     */
    public Observable<BalanceRechargeInfo> getBalanceRechargeInfo() {
        return api.getRechargePackageInfo(getToken()).compose(defaultTransformer());
    }

    /**
     * The image fields are URL strings, so this wrapper uploads no files itself. Nine caller
     * values go out in order.
     */
    public Observable<PlateInfo> submitVehicleCertification(Integer plateId, String plateNo, Integer plateColor, String name, String phone, String idCardNum, String drivingLicenseFrontUrl, String drivingLicenseBackUrl, String carHeadUrl) {
        return api.submitVehicleCertification(getToken(), plateId, plateNo, plateColor, name, phone, idCardNum, drivingLicenseFrontUrl, drivingLicenseBackUrl, carHeadUrl).compose(defaultTransformer());    }

    /**
     * busiType is a String here, with a separate busiTypeText. invoiceId and invoiceSubjectId are
     * Longs, and all thirteen values keep their order.
     */
    public Observable<BaseBean> submitOcsInvoice(Integer invoiceTitleType, Integer invoiceAmount, String invoiceTitle, String taxpayerId, String billNo, String busiType, String phone, String taxpayerAddr, String taxpayerAccount, String remark, Long invoiceId, Long invoiceSubjectId, String busiTypeText) {
        return api.submitOcsInvoice(getToken(), invoiceTitleType, invoiceAmount, invoiceTitle, taxpayerId, billNo, busiType, phone, taxpayerAddr, taxpayerAccount, remark, invoiceId, invoiceSubjectId, busiTypeText).compose(defaultTransformer());
    }

    /**
     * The new phone and its verification code go out with the token.
     */
    public Observable<BaseBean> changePhone(String phone, String verificationCode) {
        return api.changePhone(getToken(), phone, verificationCode).compose(defaultTransformer());
    }

    /**
     * parkingGroupId and ruleId are primitive longs while profitParkId is a boxed Integer, so only
     * profitParkId can be null.
     */
    public Observable<OrderBean> createBagOrderByParkingGroupId(long parkingGroupId, Integer profitParkId, long ruleId, String startTime, Integer duration, Integer payType, String bagId, String plateNo, int plateColor, String alipayAuthCode) {
        return api.createBagOrderByParkingGroupId(getToken(), parkingGroupId, profitParkId, ruleId, startTime, duration, payType, bagId, plateNo, plateColor, alipayAuthCode).compose(defaultTransformer());
    }

    /**
     * Calls getBookPackageInfo for one park.
     */
    public Observable<CloudApi<BasePackage>> getBasePackages(Long parkId) {
        return api.getBookPackageInfo(getToken(), parkId).compose(defaultTransformer());
    }

    /**
     * parkIds is a single Long despite the plural name.
     */
    public Observable<BaseBean> deleteParkingLotCollection(Long parkIds) {
        return api.deleteParkingLotCollection(getToken(), parkIds).compose(defaultTransformer());
    }

    /**
     * Only the token is sent.
     */
    public Observable<CloudApi<BagableParkingGroup>> getBagableParkingGroups() {
        return api.getBagableParkingGroups(getToken()).compose(defaultTransformer());
    }

    /**
     * Calls getBagPackagesByParkingGroupId with the bag id, group id and plate.
     */
    public Observable<CloudApi<BagPackage>> getBagPackages(String bagId, long parkingGroupId, String plateNo, int plateColor) {
        return api.getBagPackagesByParkingGroupId(getToken(), bagId, parkingGroupId, plateNo, plateColor).compose(defaultTransformer());
    }

    /**
     * Splits the plates into two parallel lists, numbers and colors. Index i in each list belongs
     * to the same plate, and both lists have plates.size() entries. An empty plate list sends two
     * empty lists. A null list or a null element throws before any request is made.
     */
    public Observable<CloudApi<ParkRecordInfo>> getBagVehicleArrearsRecords(long lastId, int pageSize, List<PlateInfo> plates) {
        List<String> plateNums = new ArrayList();
        List<Integer> plateColors = new ArrayList();
        for (PlateInfo p : plates) {
            plateNums.add(p.getPlateNo());
            plateColors.add(p.getPlateColor());
        }
        // lastId and pageSize are primitives. The two parallel lists follow them in the order
        // numbers, then colors.
        return api.getBagVehicleArrearsRecords(getToken(), lastId, pageSize, plateNums, plateColors).compose(defaultTransformer());
    }

    /**
     * Reads TokenStore on every call, so a login or logout is seen by the next wrapper call. A
     * missing token becomes an empty string, so the service still receives a token argument.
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
        // The token is read once, so the signed map and part 0 hold the same value.
        String token = getToken();
        Map<String, String> params = new HashMap<>();
        // A fresh nonce is drawn on every call and sent as a decimal string.
        String nonce = String.valueOf(RequestSigner.randomNumber());
        // Milliseconds since the epoch as a decimal string. The same string is both signed and
        // sent.
        String timestamp = String.valueOf(System.currentTimeMillis());

        params.put("sr", nonce);
        params.put("ts", timestamp);

        params.put("token", token);
        // values must have at least keys.length entries, or this throws
        // ArrayIndexOutOfBoundsException. Extra values are ignored, and a repeated key keeps its
        // last value. A key of sr, ts or token replaces that entry in the signed map, while the
        // returned parts still carry the local token, timestamp and nonce.
        for(int i=0; i<keys.length; i++) {
            params.put(keys[i], values[i]);
        }
        
        // The signature covers every entry in the map, so any key added to the map changes the
        // signature.
        String signature = RequestSigner.sign(getContext(), params);

        // The order is fixed as token, timestamp, nonce, signature. Callers such as
        // uploadPicture read the parts by index, so reordering here changes what each
        // caller sends.
        return new RequestBody[]{
                RequestBody.create(MediaType.parse("multipart/form-data"), token),
                RequestBody.create(MediaType.parse("multipart/form-data"), timestamp),
                RequestBody.create(MediaType.parse("multipart/form-data"), nonce),
                RequestBody.create(MediaType.parse("multipart/form-data"), signature)
        };
    }

    /**
     * Synchronized, so only one instance is created. It stores the application context, and the
     * context passed on later calls is ignored.
     */
    public static synchronized CloudApiClient getInstance(Context context) {
        if (instance == null)
            instance = new CloudApiClient(context.getApplicationContext());
        return instance;
    }

    /**
     * Calls super first and then builds the service proxy with createService. Every wrapper uses
     * that proxy, so it must exist before any wrapper runs.
     */
    public CloudApiClient(Context context) {
        super(context);
        this.context = context;
        api = createService(MobileApiService.class);
    }

    /**
     * Returns the context from construction, which getCFAdverts and buildSignedParts use.
     */
    public Context getContext() {
        return context;
    }

    /**
     * Calls getBagPlateSelectionList for one park.
     */
    public Observable<CloudApi<BagPlateInfo>> getBagPlateInfo(Long parkId) {
        return api.getBagPlateSelectionList(getToken(), parkId).compose(defaultTransformer());
    }

    /**
     * Calls getOcsInvoiceTitles, but the list type is NingGuoInvoiceDetailInfo.
     */
    public Observable<CloudApi<NingGuoInvoiceDetailInfo>> getInvoiceTitleOcs(){
        return api.getOcsInvoiceTitles(getToken()).compose(defaultTransformer());
    }

    /**
     * Calls getBillComplainDetailInfo. getBillComplainInfo sends the same arguments to a different
     * endpoint.
     */
    public Observable<BillComplainInfo> getBillComplain(String uniqueId, Long parkId){
        return api.getBillComplainDetailInfo(getToken(), uniqueId, parkId).compose(defaultTransformer());
    }

    /**
     * Same uniqueId and parkId as getBillComplain, sent to getBillComplainInfo.
     */
    public Observable<BillComplainInfo> getBillComplainInfo(String uniqueId, Long parkId){
        return api.getBillComplainInfo(getToken(), uniqueId, parkId).compose(defaultTransformer());
    }

    /**
     * Calls getUserBagRecordDetail with the bag id.
     */
    public Observable<BagOrderDetail> getBagOrderDetail(String bagId){
        return api.getUserBagRecordDetail(getToken(), bagId).compose(defaultTransformer());
    }

    /**
     * Uses the usual Integer lastId, pageSize and requestType.
     */
    public Observable<CloudApi<BookOrderInfo>> getBookOrderList(Integer lastId, Integer pageSize, Integer requestType) {
        return api.getBookOrderList(getToken(), lastId, pageSize, requestType).compose(defaultTransformer());
    }

    /**
     * Calls getUserBagRecords with only the token, so there are no paging arguments.
     */
    public Observable<CloudApi<BagOrderInfo>> getBagOrderList(){
        return api.getUserBagRecords(getToken()).compose(defaultTransformer());
    }

    /**
     * Only the token is sent.
     */
    public Observable<CloudApi<CFNewsInfo>> getCFNews(){
        return api.getCFNews(getToken()).compose(defaultTransformer());
    }

    /**
     * imei and oaid come from the caller and are passed through unchanged. IP address, Android ID,
     * brand, model, OS release, network type and operator are read at call time, so they reflect
     * the device state when the request is built. The 1 among them is fixed.
     */
    public Observable<CloudApi<CFAdInfo>> getCFAdverts(long parkId, int typeEvent, int height, int width, String imei, String oaid) {
        // When the client comes from getInstance, getContext returns the application context, so
        // the IP address, Android ID, network type and operator are read through it.
        return api.getCFAdverts(getToken(), parkId, typeEvent, NetworkUtils.getIpAddress(getContext()), height, width, imei, oaid, AppUtils.getAndroidId(getContext()),
                Build.BRAND, Build.MODEL, 1, Build.VERSION.RELEASE, NetworkUtils.getNetworkType(getContext()),
                NetworkUtils.getOperator(getContext())).compose(defaultTransformer());
    }

    public Observable<CloudApi<ActivityCodeInfo>> getActivityCodeList(Long lastId, Integer pageSize, Integer requestType) {
        // lastId is a Long here, while pageSize and requestType are Integers.
        return api.getActivityCodes(getToken(), lastId , pageSize, requestType).compose(defaultTransformer());
    }

}
