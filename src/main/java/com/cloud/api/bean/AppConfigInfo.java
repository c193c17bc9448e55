/*
 * Holds app configuration values, with plain getters and setters: a vehicle binding limit, plate
 * color options, three 0/1 switches, a privacy version and a feedback picture limit.
 */
package com.cloud.api.bean;

import java.util.ArrayList;
import java.util.List;

public class AppConfigInfo extends BaseBean{

	/**
	 * A primitive int, so it reads 0 when never set, while the Integer fields below read null.
	 */
	private int maxVehicleNum; //最大的车牌绑定数量

	private List<PlateInfo> plateColorList;

	/**
	 * 是否开启余额抵扣功能。 0：不开启，1：开启
	 */
	private Integer deductionEnable;

	/**
	 * 是否开启余额功能。 0：不开启，1：开启
	 */
	private Integer balanceEnable;

	/**
	 * 泊链卡是否开启余额功能。 0：不开启，1：开启
	 */
	private Integer ICBCEnable;

	/**
	 * 隐私版本号
	 */
	private Integer privacyVersion;
	/**
	 * Integer, so callers must check for null before unboxing it into an int.
	 */
	private Integer maxFeedbackPicNum;

	public Integer getBalanceEnable() {
		return balanceEnable;
	}

	public Integer getDeductionEnable() {
		return deductionEnable;
	}

	public Integer getICBCEnable() {
		return ICBCEnable;
	}

	public Integer getMaxFeedbackPicNum() {
		return maxFeedbackPicNum;
	}

	public int getMaxVehicleNum() {
		return maxVehicleNum;
	}

	/**
	 * Never returns null: an unset list yields a fresh empty ArrayList, so items added to that
	 * result are not kept in this object.
	 */
	public List<PlateInfo> getPlateColorList() {
		return plateColorList == null ? new ArrayList<>() : plateColorList;
	}

	public Integer getPrivacyVersion() {
		return privacyVersion;
	}

	public void setBalanceEnable(Integer balanceEnable) {
		this.balanceEnable = balanceEnable;
	}

	public void setDeductionEnable(Integer deductionEnable) {
		this.deductionEnable = deductionEnable;
	}

	public void setICBCEnable(Integer ICBCEnable) {
		this.ICBCEnable = ICBCEnable;
	}

	public void setMaxFeedbackPicNum(Integer maxFeedbackPicNum) {
		this.maxFeedbackPicNum = maxFeedbackPicNum;
	}

	public void setMaxVehicleNum(int maxVehicleNum) {
		this.maxVehicleNum = maxVehicleNum;
	}

	public void setPlateColorList(List<PlateInfo> plateColorList) {
		this.plateColorList = plateColorList;
	}

	public void setPrivacyVersion(Integer privacyVersion) {
		this.privacyVersion = privacyVersion;
	}
}
