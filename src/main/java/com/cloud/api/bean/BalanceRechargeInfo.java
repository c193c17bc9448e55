/*
 * Holds recharge data: an explanation text, a balance, a custom-amount switch, recharge packages
 * and a tip string, with plain getters and setters.
 */
package com.cloud.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BalanceRechargeInfo extends BaseBean{
	/**
	 * 说明
	 */
	private String explain;
	/**
	 * 余额
	 */
	@SerializedName("amount")
	private Integer balance;
	/**
	 * 是否支持自定义充值，1：支持，0：不支持
	 */
	private Integer isSupportCustom;
	/**
	 * 充值套餐
	 */
	private List<RechargePackage> list;
	/**
	 * 充值提示
	 */
	private String useLimitTip;

	/**
	 * Returns the value Gson read from the JSON key "amount", not "balance"; it may be null.
	 */
	public Integer getBalance() {
		return balance;
	}

	public String getExplain() {
		return explain;
	}

	public Integer getIsSupportCustom() {
		return isSupportCustom;
	}

	/**
	 * Never null: an unset list gives a fresh empty ArrayList that is not stored back.
	 */
	public List<RechargePackage> getList() {
		return list == null ? new ArrayList<>() : list;
	}

	public String getUseLimitTip() {
		return useLimitTip;
	}

	public void setBalance(Integer balance) {
		this.balance = balance;
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}

	public void setIsSupportCustom(Integer isSupportCustom) {
		this.isSupportCustom = isSupportCustom;
	}

	public void setList(List<RechargePackage> list) {
		this.list = list;
	}

	public void setUseLimitTip(String useLimitTip) {
		this.useLimitTip = useLimitTip;
	}
}
