package com.cloud.api.bean;

public class BillComplainInfo extends BaseBean {
}
