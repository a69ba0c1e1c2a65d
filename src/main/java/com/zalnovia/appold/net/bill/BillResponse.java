package com.zalnovia.appold.net.bill;

import com.zalnovia.appold.net.base.BaseResponse;

/**
 * The text reply to a legacy bill command, e.g. "SUCCESS|42|MSG|Paid".
 */
public class BillResponse extends BaseResponse {
}
