package com.hikvision.common.util;

import java.math.BigDecimal;

public class AmountUtils {

    /**
     * Amounts are held in fen and shown in yuan, without the currency sign: whole yuan without
     * decimals (12000 gives "120"), any other amount with two (1250 gives "12.50").
     */
    public static String fen2yuan(long fen) {
        BigDecimal yuan = BigDecimal.valueOf(fen, 2);
        return (fen % 100 == 0 ? yuan.setScale(0) : yuan).toPlainString();
    }
}
