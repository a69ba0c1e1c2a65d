package com.zalnovia.appold.domain.qr;

import com.zalnovia.appold.domain.NewBalanceMessage;

/**
 * The answer to a paid QR purchase (WalletPurchasePay): the message and the new balance.
 */
public class QRPayResult extends NewBalanceMessage {
}
