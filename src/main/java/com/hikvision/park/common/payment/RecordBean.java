/*
 * Parking record payload with an id, address and plate, plus nullable type, state and duration
 * codes.
 */
package com.hikvision.park.common.payment;

public class RecordBean   extends BasePayment  {
    public Long recordId;
    public String address;
    public String plate;
    public Integer type;
    public Integer state;
    public Integer duration;

}
