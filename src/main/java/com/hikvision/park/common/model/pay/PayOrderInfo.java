package com.hikvision.park.common.model.pay;

import com.cloud.api.bean.BagOrderInfo;
import com.cloud.api.bean.PlateInfo;

import java.util.List;

/**
 * What PayDialog shows and orders: a bag renewal with one package. The price is in fen.
 */
public class PayOrderInfo {
    public int price;
    public int duration;
    public int pkgType;
    public Integer parkId;
    public List<PlateInfo> plateInfos;
    public Integer berthCount;
    public String berthNo;
    public String parkName;
    public long ruleId;
    public String startTime;
    public BagOrderInfo bagOrderInfo;
}
