/*
 * Declares two form-encoded POST calls on the shared endpoint. One fetches the debt list, and the
 * other sends a debt id and an unpaid value for that debt along with the map's extra pairs.
 */
package com.zalnovia.appold.network.debt;

import com.zalnovia.appold.domain.SuccessMessage;
import com.zalnovia.appold.domain.debt.DebtItem;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

@SuppressWarnings("unused")
public interface DebtManagerInterface {

    @FormUrlEncoded
    @POST("/web/bmb.asp")
    DebtItem.List getDebtData(@FieldMap Map<String, String> fieldMap);

    @FormUrlEncoded
    @POST("/web/bmb.asp")
    SuccessMessage markPaid(@Field("debt_id") String debtId,
                            @Field("unpaid") String unpaid,
                            @FieldMap Map<String, String> fieldMap);
}
