package com.zalnovia.appold.net.changepwd;

import com.zalnovia.appold.net.base.BaseResponse;

/**
 * The answer to a legacy password change.
 */
public class ChangePasswordResponse extends BaseResponse {
}
